package editfragment

import com.oplus.aod.editpage.fragment.AodBaseEditFragment

/**
 * The page of a text (signature) style: the text is typed in the panel's input, with its size, colour, alignment
 * and spacing. The input's floating copy lies over the whole page (the activity gives the panel its root).
 */
class TopBarFragment : AodBaseEditFragment() {
    override val logTag: String?
        get() = "AodTextEditFragment"

    override fun getWindowFlags(): Int = 128 or 4 or 64 or 4096

    override fun bindListeners() {
        operationContainer.setupInputListener()
    }

    /** The text is the page's one part: the input takes the focus when it is still empty. */
    override fun onFragmentShown() {
        operationContainer.focusInput()
    }
}
