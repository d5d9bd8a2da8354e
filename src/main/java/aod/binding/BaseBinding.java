package aod.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/** Binding of layout_aod_detail_bottom_info (the download-info line of the edit page); its Impl is SimpleTextBinding. */
public abstract class BaseBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final TextView infoText;

    protected BaseBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout container, TextView infoText) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.infoText = infoText;
    }
}
