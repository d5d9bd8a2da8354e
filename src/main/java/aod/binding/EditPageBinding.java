/*
 * Base holder for the edit page layout, with eight public view references assigned once in the
 * constructor. They include a draggable vertical layout, a nested scroll view and a coordinator
 * layout. It declares no variables or inflate helpers, and EditPageBindingImpl finds the views and
 * passes them in.
 */
package aod.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.coui.appcompat.button.COUIButton;
import com.oplus.aod.editpage.widget.DraggableVerticalLayout;
import com.oplus.aod.view.EditNestedScrollView;

public abstract class EditPageBinding extends ViewDataBinding {
    public final COUIButton button;
    public final RelativeLayout headerLayout;
    public final View dividerTop;
    public final View dividerBottom;
    public final LinearLayout actionLayout;
    public final DraggableVerticalLayout draggableLayout;
    public final CoordinatorLayout coordinatorLayout;
    public final EditNestedScrollView scrollView;
/**
 * The parameter order is the contract with EditPageBindingImpl's casts. dividerTop and
 * dividerBottom share the View type, so swapping them would compile but bind the wrong views.
 */
protected EditPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
 COUIButton button,
 RelativeLayout headerLayout,
 View dividerTop,
 View dividerBottom,
 LinearLayout actionLayout,
 DraggableVerticalLayout draggableLayout,
 CoordinatorLayout coordinatorLayout,
 EditNestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.headerLayout = headerLayout;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.actionLayout = actionLayout;
    this.draggableLayout = draggableLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.scrollView = scrollView;
}
}
