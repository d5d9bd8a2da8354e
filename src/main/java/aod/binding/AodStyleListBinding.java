/*
 * Holds the style list views of a LinearLayout-rooted layout. inflate creates the layout and
 * always delegates to bind. bind looks up the recycler view and the title and throws, naming the
 * first one that is missing.
 */
package aod.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import aod.res.LayoutIds;
import aod.res.ViewIds;
import androidx.viewbinding.ViewBindings;

import com.oplus.aod.view.aod.AodStyleRecycleView;

public final class AodStyleListBinding {

    private final LinearLayout rootLayout;

    public final AodStyleRecycleView recycleView;

    public final TextView tvTitle;

    private AodStyleListBinding(LinearLayout rootView, AodStyleRecycleView recycleView,
                               TextView tvTitle) {
        this.rootLayout = rootView;
        this.recycleView = recycleView;
        this.tvTitle = tvTitle;
    }

    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with attachToRoot set to false and adds the view itself. parent must therefore be
     * non-null when attachToParent is true; when attachToParent is false, parent only supplies
     * layout params.
     */
    public static AodStyleListBinding inflate(LayoutInflater inflater,
                                             ViewGroup parent, boolean attachToParent) {
        View root =
                inflater.inflate(LayoutIds.aod_style_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id tracks the lookup in progress, so the exception can name the missing view. rootView must
     * be a LinearLayout, or the final cast throws ClassCastException.
     */
    public static AodStyleListBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = ViewIds.style_recycle_view;
            AodStyleRecycleView recycleView = ViewBindings.findChildViewById(rootView, id);
            if (recycleView != null) {
                id = ViewIds.style_title;
                TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                if (tvTitle != null) {
                    return new AodStyleListBinding((LinearLayout) rootView, recycleView, tvTitle);
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources()
                .getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
                .concat(missingId));
    }
}
