package app.download

/** A caller's listener for one download, kept with it by the download manager. */
interface DownloadListener
