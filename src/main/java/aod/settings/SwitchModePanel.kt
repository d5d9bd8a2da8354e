package aod.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDialogFragment

/** The panel that offers the AOD display modes; it shows its [SwitchModePanelConfig]. */
class SwitchModePanel : AppCompatDialogFragment() {
    private var config: SwitchModePanelConfig? = null

    fun setConfig(config: SwitchModePanelConfig) {
        this.config = config
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val host = FrameLayout(requireContext())
        host.id = View.generateViewId()
        return host
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        config?.let { childFragmentManager.beginTransaction().replace(view.id, it).commit() }
    }
}
