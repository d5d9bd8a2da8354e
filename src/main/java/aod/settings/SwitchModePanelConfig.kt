package aod.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import aod.res.StringRes
import com.coui.appcompat.button.COUIButton

/** The content of the display-mode panel: the two ways the AOD can show, each handed to the listener. */
class SwitchModePanelConfig : Fragment() {
    interface OnModeSwitchListener {
        fun onFirstOption()

        fun onSecondOption()
    }

    private var listener: OnModeSwitchListener? = null

    fun setListener(listener: OnModeSwitchListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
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
}
