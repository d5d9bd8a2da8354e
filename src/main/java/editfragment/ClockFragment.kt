package editfragment

import com.oplus.aod.editpage.fragment.AodBaseEditFragment

/** The page of an Omoji clock style: the avatar comes with the style; the panel sets the clock's colour and size. */
class ClockFragment : AodBaseEditFragment() {
    override val logTag: String?
        get() = "AodOmojiEditFragment"

    override fun getWindowFlags(): Int = 64 or 4
}
