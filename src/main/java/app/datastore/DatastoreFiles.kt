/*
 * Builds the path of a named file inside a datastore folder under the app's private files
 * directory.
 */
package app.datastore

import android.content.Context
import java.io.File

fun getDatastoreFile(context: Context, fileName: String): File =
    File(context.applicationContext.filesDir, "datastore/${fileName}")
