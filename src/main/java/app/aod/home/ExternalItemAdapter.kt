package app.aod.home

/** The creation entries of the cover screen, shown as the phone's. */
class ExternalItemAdapter(clickListener: HomeListAdapter.AlbumClickListener?) : InternalItemAdapter(clickListener)
