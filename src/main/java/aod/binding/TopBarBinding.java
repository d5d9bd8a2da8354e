/*
 * View-binding holder for the hand-paint top bar. bind looks up each required child by id below
 * the given root, fails at once if any is missing, and wraps the results in one immutable object.
 * The tool row's clear label and auto-draw icon are grouped in the nested Tools holder, and
 * getRoot returns the same view that was passed to bind.
 */
package aod.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import aod.resources.AodResourceIds;

/**
 * Holds views of the {@code aod_hand_paint_top_bar} layout: the tool row, the tab list and the panel host of the
 * hand-paint screen.
 */
public final class TopBarBinding {
    /**
     * Kept private and reached only through getRoot.
     */
    private final LinearLayout rootView;

    public final LinearLayout operationLayout;

    public final Tools toolsBinding;

    public final LinearLayout fragmentContainer;

    public final LinearLayout fragmentHost;

    public final RecyclerView selectList;

    /** The clear label and the auto-draw icon of the tool row. */
    public static final class Tools {
        public final TextView clearLabel;

        public final ImageView autoDrawIcon;

        Tools(TextView clearLabel, ImageView autoDrawIcon) {
            this.clearLabel = clearLabel;
            this.autoDrawIcon = autoDrawIcon;
        }
    }

    private TopBarBinding(LinearLayout rootView, LinearLayout operationLayout, Tools toolsBinding,
            LinearLayout fragmentContainer, LinearLayout fragmentHost, RecyclerView selectList) {
        this.rootView = rootView;
        this.operationLayout = operationLayout;
        this.toolsBinding = toolsBinding;
        this.fragmentContainer = fragmentContainer;
        this.fragmentHost = fragmentHost;
        this.selectList = selectList;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static TopBarBinding bind(View view) {
        // findChildViewById searches the views below the root, so views with the same ids
        // elsewhere in the window are not picked up.
        LinearLayout operationLayout = ViewBindings.findChildViewById(view, AodResourceIds.operation_layout);
        TextView clearLabel = ViewBindings.findChildViewById(view, AodResourceIds.clear_label);
        ImageView autoDrawIcon = ViewBindings.findChildViewById(view, AodResourceIds.auto_draw_icon);
        LinearLayout fragmentContainer = ViewBindings.findChildViewById(view, AodResourceIds.fragment_container);
        LinearLayout fragmentHost = ViewBindings.findChildViewById(view, AodResourceIds.fragment_host);
        RecyclerView selectList = ViewBindings.findChildViewById(view, AodResourceIds.select_list);
        // All six children are required; a single null stops the bind with the root's resource
        // name in the message, so a half-filled binding is never returned.
        if (operationLayout == null || clearLabel == null || autoDrawIcon == null || fragmentContainer == null
                || fragmentHost == null || selectList == null) {
            throw new NullPointerException("Missing required view in " + view.getResources().getResourceName(view.getId()));
        }
        // The root is cast to LinearLayout without a check, so any other root type throws
        // ClassCastException here, after the lookups succeed; the label and icon go into Tools, so
        // callers reach them as toolsBinding.clearLabel and toolsBinding.autoDrawIcon.
        return new TopBarBinding((LinearLayout) view, operationLayout, new Tools(clearLabel, autoDrawIcon),
                fragmentContainer, fragmentHost, selectList);
    }
}
