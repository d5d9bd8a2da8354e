/*
 * Binds an already inflated page layout: the root is taken as the content LinearLayout, then a
 * frame, a recycler view, a header row and a footer are looked up by id in that order. The header
 * view is handed to ItemViews.bind, so a header missing any of its own children throws from there
 * with that child's id. The first missing page view stops the lookups and produces a
 * NullPointerException naming its id.
 */
package aod.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.COUIRecyclerView;

import aod.resources.AodResourceIds;
import androidx.viewbinding.ViewBindings;

public final class PageViews {
    private final LinearLayout root;

    /**
     * Same view as the private root.
     */
    public final LinearLayout content;

    public final FrameLayout frame;

    public final COUIRecyclerView recyclerView;

    public final ItemViews header;

    public final LinearLayout footer;

    private PageViews(LinearLayout root, LinearLayout content,
            FrameLayout frame, COUIRecyclerView recyclerView,
            ItemViews header, LinearLayout footer) {
        this.root = root;
        this.content = content;
        this.frame = frame;
        this.recyclerView = recyclerView;
        this.header = header;
        this.footer = footer;
    }

    public static PageViews bind(View rootView) {
        int id;
        missingId: {
            // The root needs no lookup, so it cannot reach the missing-id path, though a root that
            // is not a LinearLayout fails the cast.
            LinearLayout content = (LinearLayout) rootView;

            id = AodResourceIds.pageFrame;
            FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }

            id = AodResourceIds.pageRecyclerView;
            COUIRecyclerView recyclerView = (COUIRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = AodResourceIds.pageHeader;
            // Only checked for presence here; its children are validated by ItemViews.bind.
            View header = (View) ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            // Runs before the footer lookup, so a broken header is reported even when the footer
            // is missing as well.
            ItemViews binding__item = ItemViews.bind(header);


            id = AodResourceIds.pageFooter;
            LinearLayout footer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            return new PageViews((LinearLayout) rootView, content, frame, recyclerView, binding__item, footer);
        }
        // id holds the last id tried, which is the one that came back null.
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
