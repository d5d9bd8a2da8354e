package editfragment

import android.net.Uri
import com.oplus.aod.editpage.fragment.AodBaseEditFragment
import com.oplus.aod.util.AodFileUtils
import java.io.File

/** The page of an Omoji clock style: the avatar comes with the style; the panel sets the clock's colour and size. */
class ClockFragment : AodBaseEditFragment() {
    override val logTag: String?
        get() = "AodOmojiEditFragment"

    override fun getWindowFlags(): Int = 64 or 4

    /**
     * The avatar's animation that the Omoji app handed over goes into the style's folder, for SystemUI to play: its
     * content URI, or from another app (AodExternalEditActivity) its key, the same URI without the scheme.
     */
    override fun setFolder(folder: String) {
        val avatar = viewModel.homeUri?.let { if (it.scheme == null) Uri.parse("content://$it") else it } ?: return
        AodFileUtils.copy(requireContext().contentResolver.openFileDescriptor(avatar, "r"), folder + File.separator + AodFileUtils.OMOJI_RES_FILE_NAME)
    }
}
