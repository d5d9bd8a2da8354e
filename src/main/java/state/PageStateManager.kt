package state

import android.content.Context

/** Whether the user is on a page of the AOD editor, for the parts of the app that behave differently meanwhile. */
class PageStateManager private constructor() {
    var isInEditPage = false
        private set

    fun setInEditPage(inEditPage: Boolean) {
        isInEditPage = inEditPage
    }

    companion object {
        private val instance = PageStateManager()

        @JvmStatic
        fun getInstance(context: Context) = instance
    }
}
