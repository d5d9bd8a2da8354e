/*
 * Dialog fragment that shows a SwitchModePanelConfig inside a COUI bottom sheet. The config must
 * be set before onCreate, since onCreate reads its cancelable flag. onViewCreated places the
 * config in a host view with a generated id, and dismissing the dialog notifies the config's panel
 * callback.
 */
package aod.settings

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDialogFragment
import com.coui.appcompat.panel.COUIBottomSheetDialog

/** The panel that offers the AOD display modes; it shows its [SwitchModePanelConfig]. */
class SwitchModePanel : AppCompatDialogFragment() {
    private var config: SwitchModePanelConfig? = null
    /**
     * Must be set before the dialog is created, because onCreateDialog reads it only once.
     */
    private var showInMaxHeight = false

    fun setConfig(config: SwitchModePanelConfig) {
        this.config = config
    }

    /** The panel opens at its full height. */
    fun setIsShowInMaxHeight(showInMaxHeight: Boolean) {
        this.showInMaxHeight = showInMaxHeight
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = config?.isCancelable ?: true
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = COUIBottomSheetDialog(requireContext(), theme)
        dialog.setIsShowInMaxHeight(showInMaxHeight)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val host = FrameLayout(requireContext())
        // The generated id gives the child transaction a container to target.
        host.id = View.generateViewId()
        return host
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no config set, the host stays empty.
        config?.let { childFragmentManager.beginTransaction().replace(view.id, it).commit() }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        config?.panelCallback?.onPanelDismiss()
    }
}
