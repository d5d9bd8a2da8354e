/*
 * Fills and sizes the content of a tooltip inflated from a fixed layout, in one of two looks
 * chosen by the style passed to initialize: 0 gives the tooltip look with a cancel button, and any
 * other value gives the detail-floating look without it. initialize must come first, since every
 * resource lookup uses the context it stores. getStyleAttrs then picks the style and its light or
 * dark default, and bindViews reads them to set margins, gravity, font size and color on the
 * scroll and text views. Text set before bindViews is held and applied there.
 */
package app.tooltip;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.ViewGroupUtils;

import app.res.ColorResIds;
import app.res.DimenResIds;
import app.res.LayoutResIds;
import app.res.StyleResIds;
import app.res.StyleableAttrs;
import app.res.ViewResIds;
import app.display.DisplayScale;
import app.utils.ColorUtils;

public class ToolTipViewImpl implements ToolTipLayout {
    private TextView textView;
    private CharSequence text;
    private ImageView arrowView;
    private ScrollView scrollView;
    private Context context;
    private TipActionListener listener;
    private int style;
    /**
     * Index 0 is passed as the default style attribute and index 1 as the default style resource
     * in bindViews; both are written only by getStyleAttrs.
     */
    private int[] styleAttrs = new int[2];
    /**
     * Only the text comes from the builder; context, listener and style stay unset until
     * initialize.
     */
    private ToolTipViewImpl(Builder builder) {
        text = builder.text;
    }
    @Override
    public void dismiss() {
    }
    @Override
    public int getMaxWidth() {
        // Needs initialize to have run, because context is null before that.
        return context.getResources().getDimensionPixelSize(DimenResIds.tool_tips_max_width);
    }
    @Override
    public void setText(CharSequence text) {
        // Until bindViews has found the text view, the text is kept in the field, and bindViews
        // shows it if it is not empty.
        if (null != textView) {
            textView.setText(text);
        } else {
            this.text = text;
        }
    }
    @Override
    public void updateMaxWidth(final ViewGroup view, int maxWidth) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) scrollView.getLayoutParams();
        // The text gets what is left after the container's horizontal padding and the scroll
        // view's side margins. For example, 600 minus padding 20 and 20 and margins 16 and 16
        // gives 528. This needs bindViews first, since it sets scrollView and textView.
        int maxTextWidth = maxWidth - view.getPaddingLeft() - view.getPaddingRight() -
                params.leftMargin - params.rightMargin;
        textView.setMaxWidth(maxTextWidth);
    }
    @Override
    public void initialize(TipActionListener listener, Context context, int style) {
        this.listener = listener;
        this.context = context;
        this.style = style;
    }
    @Override
    public int getLayoutId() {
        return LayoutResIds.toolTipsLayout;
    }
    @Override
    public int[] getStyleAttrs() {
        // The dark-mode check runs on every call, so a later call picks up a theme change; the
        // same array is returned each time.
        if (0 == style) {
            styleAttrs[0] = StyleResIds.toolTipsStyle;
            styleAttrs[1] = ColorUtils.isDarkMode(context) ? ColorResIds.toolTipsDark : ColorResIds.toolTipsDefault;
        } else {
            styleAttrs[0] = StyleResIds.detailFloatingStyle;
            styleAttrs[1] = ColorUtils.isDarkMode(context) ? ColorResIds.detailFloatingDark : ColorResIds.detailFloatingDefault;
        }
        return styleAttrs;
    }
    @Override
    public void bindViews(ViewGroup view) {
        // Relies on getStyleAttrs having filled styleAttrs; every value is read before the typed
        // array is recycled.
        TypedArray a = context.obtainStyledAttributes(null, StyleableAttrs.toolTips, styleAttrs[0], styleAttrs[1]);
        int layoutGravity = a.getInt(StyleableAttrs.toolTipsGravity, Gravity.NO_GRAVITY);
        int marginLeft = a.getDimensionPixelSize(StyleableAttrs.toolTipsMarginStart, 0);
        int marginTop = a.getDimensionPixelSize(StyleableAttrs.toolTipsMarginTop, 0);
        int marginRight = a.getDimensionPixelSize(StyleableAttrs.toolTipsMarginEnd, 0);
        int marginBottom = a.getDimensionPixelSize(StyleableAttrs.toolTipsMarginBottom, 0);
        ColorStateList titleColor = a.getColorStateList(StyleableAttrs.toolTipsTextColor);
        a.recycle();
        textView = view.findViewById(ViewResIds.contentText);
        // Lets links in the text respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        scrollView = view.findViewById(ViewResIds.scrollView);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) scrollView.getLayoutParams();
        params.gravity = layoutGravity;
        // The styled start and end margins are set both as left and right and as start and end, so
        // they apply in either layout direction.
        params.setMargins(marginLeft, marginTop, marginRight, marginBottom);
        params.setMarginStart(marginLeft);
        params.setMarginEnd(marginRight);
        scrollView.setLayoutParams(params);
        Configuration configuration = context.getResources().getConfiguration();
        float scale = configuration.fontScale;
        int contentTextSize = context.getResources().getDimensionPixelSize(0 == style ?
                DimenResIds.tool_tips_content_text_size : DimenResIds.detail_floating_content_text_size);
        // The pixel size from the dimen is rescaled by the system font scale, then applied in
        // pixels.
        contentTextSize = (int) DisplayScale.scaleFontSize(contentTextSize, (float)scale, 4);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
        if (null != titleColor) {
            textView.setTextColor(titleColor);
        }
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
        arrowView = view.findViewById(ViewResIds.cancelButton);
        // Style 0 shows the cancel button and forwards its clicks to the listener from initialize;
        // other styles hide it.
        if (0 == style) {
            arrowView.setVisibility(View.VISIBLE);
            arrowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCancelClicked();
                }
            });
        } else {
            arrowView.setVisibility(View.GONE);
        }
        int insects = context.getResources().getDimensionPixelOffset(DimenResIds.couiToolTipsCancelButtonInsects);
        // Posted to run after the current layout work: the rect filled by ViewGroupUtils.a is
        // grown by the inset on every side and handed to a touch delegate on the container, so
        // taps just outside the button still reach it.
        arrowView.post(new Runnable() {
            @Override
            public void run() {
                Rect r = new Rect();
                ViewGroupUtils.a(view, arrowView, r);
                r.inset(-insects, -insects);
                view.setTouchDelegate(new TouchDelegate(r, arrowView));
            }
        });
    }
    @Override
    public int measureWidth(int maxWidth, ViewGroup textView) {
        // Uses the given view's last measured width, capped at maxWidth, so that view must already
        // have been measured.
        return Math.min(textView.getMeasuredWidth(), maxWidth);
    }
    /**
     * The private constructor makes build the only way to create an instance.
     */
    public static class Builder {
        private CharSequence text;
        public ToolTipViewImpl build() {
            return new ToolTipViewImpl(this);
        }
    }
}
