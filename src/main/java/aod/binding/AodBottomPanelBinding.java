/*
 * Holds the views of a bottom panel whose root is a LinearLayout. bind looks up twenty-four child
 * views by ID in a fixed order and stops at the first one that is missing, then throws an
 * exception carrying that view's resource name. Only when every lookup succeeds does it build an
 * instance through the private constructor. The result only keeps references and sets no listeners
 * or state, so callers read the public fields and wire up behaviour themselves.
 */
package aod.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import aod.res.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class AodBottomPanelBinding {

    /**
     * This is the view passed to bind, cast to LinearLayout.
     */
    private final LinearLayout rootLayout;

    /**
     * Each public field is filled from the bottom_* ID of the matching name in bind. No field is
     * ever null on an instance, because bind refuses to build one when any view is missing.
     */
    public final RadioButton radioButtonFirst;

    /**
     * Dividers are kept as plain View, so callers that need a specific class must cast them.
     */
    public final View dividerFirst;

    public final RadioButton radioButtonSecond;

    public final View dividerSecond;

    public final RadioButton radioButtonThird;

    public final View dividerThird;

    public final ImageView ivFirst;

    public final RelativeLayout layoutFirst;

    public final RelativeLayout layoutSecond;

    /**
     * This is one of three LinearLayout fields, with layoutEighth and layoutNinth; every other
     * layoutX field is a RelativeLayout.
     */
    public final LinearLayout layoutThird;

    public final TextView tvThird;

    public final ImageView ivThird;

    public final RelativeLayout layoutFourth;

    public final RelativeLayout layoutFifth;

    public final TextView tvFourth;

    public final ImageView ivFourth;

    public final ImageView ivFifth;

    public final ImageView ivSixth;

    public final RelativeLayout layoutSixth;

    public final RelativeLayout layoutSeventh;

    public final LinearLayout layoutEighth;

    public final ImageView ivSeventh;

    public final TextView tvFifth;

    public final LinearLayout layoutNinth;

    /**
     * Arguments are stored as given, with no checks. Many parameters share a type (six
     * RelativeLayouts, six ImageViews, three TextViews), so passing them in the wrong order still
     * compiles but silently fills the wrong fields.
     */
    private AodBottomPanelBinding(LinearLayout rootView, RadioButton radioButtonFirst,
                                  View dividerFirst, RadioButton radioButtonSecond,
                                  View dividerSecond, RadioButton radioButtonThird,
                                  View dividerThird, ImageView ivFirst,
                                  RelativeLayout layoutFirst,
                                  RelativeLayout layoutSecond, LinearLayout layoutThird,
                                  TextView tvThird, ImageView ivThird,
                                  RelativeLayout layoutFourth,
                                  RelativeLayout layoutFifth, TextView tvFourth,
                                  ImageView ivFourth, ImageView ivFifth,
                                  ImageView ivSixth,
                                  RelativeLayout layoutSixth, RelativeLayout layoutSeventh,
                                  LinearLayout layoutEighth, ImageView ivSeventh,
                                  TextView tvFifth,
                                  LinearLayout layoutNinth) {
        this.rootLayout = rootView;
        this.radioButtonFirst = radioButtonFirst;
        this.dividerFirst = dividerFirst;
        this.radioButtonSecond = radioButtonSecond;
        this.dividerSecond = dividerSecond;
        this.radioButtonThird = radioButtonThird;
        this.dividerThird = dividerThird;
        this.ivFirst = ivFirst;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.layoutThird = layoutThird;
        this.tvThird = tvThird;
        this.ivThird = ivThird;
        this.layoutFourth = layoutFourth;
        this.layoutFifth = layoutFifth;
        this.tvFourth = tvFourth;
        this.ivFourth = ivFourth;
        this.ivFifth = ivFifth;
        this.ivSixth = ivSixth;
        this.layoutSixth = layoutSixth;
        this.layoutSeventh = layoutSeventh;
        this.layoutEighth = layoutEighth;
        this.ivSeventh = ivSeventh;
        this.tvFifth = tvFifth;
        this.layoutNinth = layoutNinth;
    }

    /**
     * Returns a binding only if all twenty-four IDs resolve under rootView; otherwise it throws
     * NullPointerException naming the first missing ID. Lookups go through
     * ViewBindings.findChildViewById, which searches the children of rootView rather than rootView
     * itself. For example, if bottom_radio_button_first and bottom_divider_first are found but
     * bottom_radio_button_second is not, id still holds bottom_radio_button_second when the
     * nesting unwinds, and the message ends with that resource's name.
     */
    public static AodBottomPanelBinding bind(View rootView) {
        // Always holds the ID of the lookup in progress. It is read after the labeled block to
        // name the missing view.
        int id;
        // Label of the block that is left when a lookup fails. Java keeps labels and local
        // variables in separate namespaces, so the String missingId declared below does not clash
        // with it.
        missingId:
        {
            // Each step assigns id before calling findChildViewById. Keep that order when adding a
            // view, or a failure will be reported under the previous view's name.
            id = ViewIds.bottom_radio_button_first;
            // The generic return value is cast to RadioButton at this assignment. A view of
            // another class with this ID therefore throws ClassCastException instead of the
            // missing-view error.
            RadioButton radioButtonFirst = ViewBindings.findChildViewById(rootView, id);
            if (radioButtonFirst != null) {
                id = ViewIds.bottom_divider_first;
                // Because dividers are typed as View, this check only tests that the view is
                // present, never its class.
                View dividerFirst = ViewBindings.findChildViewById(rootView, id);
                if (dividerFirst != null) {
                    id = ViewIds.bottom_radio_button_second;
                    RadioButton radioButtonSecond = ViewBindings.findChildViewById(rootView, id);
                    if (radioButtonSecond != null) {
                        id = ViewIds.bottom_divider_second;
                        View dividerSecond = ViewBindings.findChildViewById(rootView, id);
                        if (dividerSecond != null) {
                            id = ViewIds.bottom_radio_button_third;
                            RadioButton radioButtonThird = ViewBindings.findChildViewById(rootView, id);
                            if (radioButtonThird != null) {
                                id = ViewIds.bottom_divider_third;
                                View dividerThird = ViewBindings.findChildViewById(rootView, id);
                                if (dividerThird != null) {
                                    id = ViewIds.bottom_iv_first;
                                    ImageView ivFirst = ViewBindings.findChildViewById(rootView, id);
                                    if (ivFirst != null) {
                                        id = ViewIds.bottom_layout_first;
                                        RelativeLayout layoutFirst = ViewBindings.findChildViewById(rootView, id);
                                        if (layoutFirst != null) {
                                            id = ViewIds.bottom_layout_second;
                                            RelativeLayout layoutSecond = ViewBindings.findChildViewById(rootView, id);
                                            if (layoutSecond != null) {
                                                id = ViewIds.bottom_layout_third;
                                                // The declared type must match the class of the view
                                                // found with this ID. Here that is LinearLayout,
                                                // unlike the RelativeLayout lookups before and after
                                                // it.
                                                LinearLayout layoutThird = ViewBindings.findChildViewById(rootView, id);
                                                if (layoutThird != null) {
                                                    id = ViewIds.bottom_tv_third;
                                                    // Any TextView subclass with this ID also satisfies
                                                    // the assignment.
                                                    TextView tvThird = ViewBindings.findChildViewById(rootView, id);
                                                    if (tvThird != null) {
                                                        id = ViewIds.bottom_iv_third;
                                                        ImageView ivThird = ViewBindings.findChildViewById(rootView, id);
                                                        if (ivThird != null) {
                                                            id = ViewIds.bottom_layout_fourth;
                                                            RelativeLayout layoutFourth = ViewBindings.findChildViewById(rootView, id);
                                                            if (layoutFourth != null) {
                                                                id = ViewIds.bottom_layout_fifth;
                                                                RelativeLayout layoutFifth = ViewBindings.findChildViewById(rootView, id);
                                                                if (layoutFifth != null) {
                                                                    id = ViewIds.bottom_tv_fourth;
                                                                    TextView tvFourth = ViewBindings.findChildViewById(rootView, id);
                                                                    if (tvFourth != null) {
                                                                        id = ViewIds.bottom_iv_fourth;
                                                                        // The search order, not the numbering in the names,
                                                                        // decides which missing view is reported first. For
                                                                        // example, bottom_tv_fourth is checked only after
                                                                        // bottom_layout_fifth.
                                                                        ImageView ivFourth = ViewBindings.findChildViewById(rootView, id);
                                                                        if (ivFourth != null) {
                                                                            id = ViewIds.bottom_iv_fifth;
                                                                            ImageView ivFifth = ViewBindings.findChildViewById(rootView, id);
                                                                            if (ivFifth != null) {
                                                                                id = ViewIds.bottom_iv_sixth;
                                                                                ImageView ivSixth = ViewBindings.findChildViewById(rootView, id);
                                                                                if (ivSixth != null) {
                                                                                    id = ViewIds.bottom_layout_sixth;
                                                                                    RelativeLayout layoutSixth = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (layoutSixth != null) {
                                                                                        id = ViewIds.bottom_layout_seventh;
                                                                                        RelativeLayout layoutSeventh = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (layoutSeventh != null) {
                                                                                            id = ViewIds.bottom_layout_eighth;
                                                                                            LinearLayout layoutEighth = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (layoutEighth != null) {
                                                                                                id = ViewIds.bottom_iv_seventh;
                                                                                                ImageView ivSeventh = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (ivSeventh != null) {
                                                                                                    id = ViewIds.bottom_tv_fifth;
                                                                                                    TextView tvFifth = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (tvFifth != null) {
                                                                                                        id = ViewIds.bottom_layout_ninth;
                                                                                                        // This is the last lookup. Reaching the return below
                                                                                                        // means none of the twenty-four views was null.
                                                                                                        LinearLayout layoutNinth = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (layoutNinth != null) {
                                                                                                            // Casting rootView throws ClassCastException when
                                                                                                            // the root is not a LinearLayout, even if every
                                                                                                            // child was found. The arguments follow the
                                                                                                            // constructor's parameter order, which is also the
                                                                                                            // lookup order.
                                                                                                            return new AodBottomPanelBinding((LinearLayout) rootView,
                                                                                                                    radioButtonFirst, dividerFirst, radioButtonSecond, dividerSecond,
                                                                                                                    radioButtonThird, dividerThird, ivFirst, layoutFirst, layoutSecond,
                                                                                                                    layoutThird, tvThird, ivThird, layoutFourth, layoutFifth,
                                                                                                                    tvFourth, ivFourth, ivFifth, ivSixth, layoutSixth,
                                                                                                                    layoutSeventh, layoutEighth, ivSeventh,
                                                                                                                    tvFifth, layoutNinth);
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // This line runs only after a failed check, because full success returns from inside
            // the nesting. It leaves the block with id still set to the missing view.
            break missingId;
        }
        // getResourceName returns the package:type/entry form of the ID. It throws
        // Resources.NotFoundException if the ID is not a resource.
        String missingId = rootView.getResources()
                .getResourceName(id);
        // Throwing here, rather than returning null, means a caller never receives a partly bound
        // panel.
        throw new NullPointerException("Missing required view with ID: "
                .concat(missingId));
    }
}
