/*
 * Gives each RecyclerView item an accessibility delegate that first fills node info the default
 * way, then lets the Preference at that adapter position add its own details. getItemDelegate
 * hands out this combined delegate, while actions pass straight to the default one. Items in an
 * adapter that is not a PreferenceGroupAdapter get the default behaviour only.
 */
package app.preference;

import android.os.Bundle;
import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroupAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate;

public class PreferenceAccessibilityDelegate extends RecyclerViewAccessibilityDelegate {

    /**
     * Initializers run after super(recyclerView) returns. The explicit super call picks the
     * parent's item delegate, not the override below that returns preferenceItemDelegate, so the
     * wrapper never calls itself.
     */
    final AccessibilityDelegateCompat defaultItemDelegate = super.getItemDelegate();
    final AccessibilityDelegateCompat preferenceItemDelegate;

    final RecyclerView recyclerView;

    public PreferenceAccessibilityDelegate(RecyclerView recyclerView) {
        super(recyclerView);
        // Inside this class, recyclerView is the constructor parameter rather than the field, so
        // it is usable even though the field is assigned only afterwards.
        preferenceItemDelegate = new AccessibilityDelegateCompat() {
            @Override // androidx.core.view.AccessibilityDelegateCompat
            public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat accessibilityNodeInfoCompat) {
                Preference preference;
                defaultItemDelegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoCompat);

                // The position is looked up on each call, so it reflects the view's current
                // binding rather than a cached value.
                int adapterPosition = recyclerView.getChildAdapterPosition(view);

                RecyclerView.Adapter adapter = recyclerView.getAdapter();

                if (!(adapter instanceof PreferenceGroupAdapter)) {
                    return;
                }

                PreferenceGroupAdapter preferenceGroupAdapter = (PreferenceGroupAdapter) adapter;
                preference = preferenceGroupAdapter.getItem(adapterPosition);
                // With no item at that position, the node keeps the default info only.
                if (preference == null) {
                    return;
                }

                // This runs after the default fill, so the preference's own info is applied on top
                // of it.
                preference.onInitializeAccessibilityNodeInfo(accessibilityNodeInfoCompat);
            }

            @Override // androidx.core.view.AccessibilityDelegateCompat
            public boolean performAccessibilityAction(View view, int i, Bundle bundle) {
                return defaultItemDelegate.performAccessibilityAction(view, i, bundle);
            }
        };
        this.recyclerView = recyclerView;
    }

    @Override // androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate, androidx.core.view.AccessibilityDelegateCompat
    public AccessibilityDelegateCompat getItemDelegate() {
        return preferenceItemDelegate;
    }
}
