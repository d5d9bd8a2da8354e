/*
 * Fragment content for the mode panel, which works in one of two ways depending on whether an
 * OnModeSwitchListener was set. With a listener, it builds two buttons in code that forward taps
 * to it. Without one, it inflates a layout, places an AodSwitchPreferenceFragment in it and wires
 * a confirm button that saves, notifies the callback and closes the parent dialog.
 */
package aod.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import aod.res.LayoutIds
import aod.res.StringRes
import aod.res.ViewIds
import com.coui.appcompat.button.COUIButton
import com.oplus.aod.util.AodExternalScreenSettingUtils

/**
 * The content of the display-mode panel: the two ways the AOD can show, each handed to the listener; or else the
 * display modes ([AodSwitchPreferenceFragment], the cover screen's while its settings are open) with a confirm button.
 */
class SwitchModePanelConfig : Fragment() {
    interface OnModeSwitchListener {
        fun onFirstOption()

        fun onSecondOption()
    }

    /** Told when the chosen mode is saved and when the panel closes. */
    interface Callback {
        fun onConfirm() {}

        fun onPanelDismiss() {}
    }

    private var listener: OnModeSwitchListener? = null
    /**
     * SwitchModePanel reads this and calls onPanelDismiss on it when the dialog is dismissed.
     */
    var panelCallback: Callback? = null
    /**
     * Read by SwitchModePanel.onCreate, so it must be set before the panel is created.
     */
    var isCancelable = true

    /**
     * Both overloads share one name and the argument type picks between them; only the mode
     * listener changes which layout is built.
     */
    fun setListener(listener: OnModeSwitchListener) {
        this.listener = listener
    }

    fun setListener(callback: Callback) {
        panelCallback = callback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // With no listener, the layout is the preference-based one, filled in onViewCreated.
        if (listener == null) {
            return inflater.inflate(LayoutIds.switchModePanel, container, false)
        }
        val context = requireContext()
        val first = COUIButton(context)
        first.setText(StringRes.switch_mode_first_option)
        first.setOnClickListener { listener?.onFirstOption() }
        val second = COUIButton(context)
        second.setText(StringRes.switch_mode_second_option)
        second.setOnClickListener { listener?.onSecondOption() }
        val content = LinearLayout(context)
        content.orientation = LinearLayout.VERTICAL
        content.addView(first)
        content.addView(second)
        return content
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The code-built button layout has no content or confirm views, so setup stops here.
        if (listener != null) return
        val external = AodExternalScreenSettingUtils.isFromExternalScreenSettings()
        val modes = AodSwitchPreferenceFragment.newInstance(external)
        modes.setExternal(external)
        childFragmentManager.beginTransaction().replace(ViewIds.switchModeContent, modes).commit()
        view.findViewById<View>(ViewIds.switchModeConfirm).setOnClickListener {
            // The settings are saved before onConfirm runs; the dismiss happens only when this
            // fragment sits inside a DialogFragment such as SwitchModePanel.
            modes.saveSettings()
            panelCallback?.onConfirm()
            (parentFragment as? DialogFragment)?.dismiss()
        }
    }
}
