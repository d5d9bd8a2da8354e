package aod.callback

/** Told when a style page has saved the pictures of its clock (thumbnail, personality picture). */
fun interface SaveCallback {
    fun onSaved()
}
