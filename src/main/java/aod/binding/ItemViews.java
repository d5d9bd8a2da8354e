/*
 * Binds an already inflated item row by looking up each required child view by id and bundling the
 * references in an immutable holder. bind checks the views one at a time; the first lookup that
 * returns null jumps out of the labeled block, and the id still held in id names the missing view
 * in the NullPointerException message. The root view is cast to LinearLayout and used both as the
 * private root and as the public actionContainer, so a root of another type fails with
 * ClassCastException.
 */
package aod.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import aod.resources.AodResourceIds;
import androidx.viewbinding.ViewBindings;

public final class ItemViews {
    /**
     * Kept privately; the same view is exposed as actionContainer.
     */
    private final LinearLayout root;

    public final ImageView icon;

    public final LinearLayout container;

    public final TextView title;

    public final ImageView leftIcon;

    public final ImageView rightIcon;

    public final LinearLayout actionLayout;

    public final LinearLayout actionContainer;

    public final ImageView badge;

    /**
     * Only bind calls this, after every lookup succeeded, so no field is null.
     */
    private ItemViews(LinearLayout root, ImageView icon,
            LinearLayout container, TextView title, ImageView leftIcon,
            ImageView rightIcon, LinearLayout actionLayout,
            LinearLayout actionContainer, ImageView badge) {
        this.root = root;
        this.icon = icon;
        this.container = container;
        this.title = title;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.actionLayout = actionLayout;
        this.actionContainer = actionContainer;
        this.badge = badge;
    }

    public static ItemViews bind(View rootView) {
        // Holds the id currently being looked up so the error path after the block can name it.
        int id;
        // Any missing view breaks out of this block; only the return inside it avoids the
        // exception below.
        missingId: {
            id = AodResourceIds.itemIcon;
            // findChildViewById searches the descendants of rootView and yields null when none has
            // this id; a view of another type fails the cast.
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = AodResourceIds.itemContainer;
            LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = AodResourceIds.itemTitle;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = AodResourceIds.itemLeftIcon;
            ImageView leftIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (leftIcon == null) {
                break missingId;
            }

            id = AodResourceIds.itemRightIcon;
            ImageView rightIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }

            id = AodResourceIds.itemActionLayout;
            LinearLayout actionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (actionLayout == null) {
                break missingId;
            }

            // No lookup is needed here because the root itself serves as the action container.
            LinearLayout actionContainer = (LinearLayout) rootView;

            id = AodResourceIds.itemBadge;
            ImageView badge = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }

            return new ItemViews((LinearLayout) rootView, icon, container, title, leftIcon,
                    rightIcon, actionLayout, actionContainer, badge);
        }
        // Example: if itemTitle is absent, id still equals itemTitle and the message ends with
        // that id's full resource name; getResourceName throws its own NotFoundException for an id
        // the resources do not know.
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
