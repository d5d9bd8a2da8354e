/*
 * Abstract data-binding base that exposes a COUISeekBar, its LinearLayout panel and a TextView
 * label as public final fields. A subclass supplies the views, and the third constructor argument
 * is passed straight to ViewDataBinding.
 */
package aod.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.coui.appcompat.seekbar.COUISeekBar;

public abstract class SeekBarPanelBinding extends ViewDataBinding {
    public final COUISeekBar seekBar;
    public final LinearLayout layoutPanel;
    public final TextView tvLabel;
    protected SeekBarPanelBinding(Object bindingComponent, View view, int localFieldCount, COUISeekBar seekBar, LinearLayout layoutPanel, TextView tvLabel) {
        super(bindingComponent, view, localFieldCount);
        this.seekBar = seekBar;
        this.layoutPanel = layoutPanel;
        this.tvLabel = tvLabel;
    }
}
