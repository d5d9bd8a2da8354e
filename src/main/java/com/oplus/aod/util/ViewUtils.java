/*
 * Static helpers for Android views that set text direction from the device language, write
 * dp-based margins and sizes into a view's MarginLayoutParams, apply a font-scaled text size, lay
 * out a button label with a leading icon, look up drawables by name and test vertical on-screen
 * overlap. Each method works only on the arguments it is given. The class holds no mutable state.
 */
package com.oplus.aod.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import aod.res.DimenIds;
import aod.res.ResourceIds;

import text.TextScaleUtils;

public class ViewUtils
{
    /**
     * The MARGIN_* values match the case labels in setMargin.
     */
    public static final int MARGIN_LEFT = 1;
    public static final int MARGIN_TOP = 2;
    public static final int MARGIN_RIGHT = 3;
    public static final int MARGIN_BOTTOM = 4;
    public static final int MARGIN_START = 5;
    public static final int MARGIN_END = 6;
    public static final int TEXT_DRAWABLE_AREA_MARGIN_SIZE = 5;
    private static final String TAG = "ViewUtils";

    public static void setTextRTL(TextView ppsTextView, Context ppsContext)
    {
        String lang = DeviceInfoUtilKt.getLanguage(ppsContext);
        LogUtil.normal("AodApk--", "ViewUtils", "setTextRtl ---> language code is " + lang);
        // Codes are matched exactly. Any other language leaves the current text direction
        // unchanged rather than resetting it.
        if ((lang.equals("ar-AR")) || (lang.equals("ug-CN")) || (lang.equals("iw-IL")) || (lang.equals("fa-IR"))) {
            ppsTextView.setTextDirection(2);
        }
    }

    /**
     * Converts yourValue from dp to pixels and writes it to one side. An unknown side code changes
     * no margin, but the params are still reapplied.
     */
    public static void setMargin(View ppsView, int ppsSide, int yourValue)
    {
        int px = (int)CommonUtils.dpToPixels(ppsView.getContext(), yourValue);
        ViewGroup.MarginLayoutParams params;
        if (ppsView.getLayoutParams() == null) {
            params = new ViewGroup.MarginLayoutParams(-2, -2);
        } else {
            // Existing params must be MarginLayoutParams, or this cast throws ClassCastException.
            params = (ViewGroup.MarginLayoutParams)ppsView.getLayoutParams();
        }
        switch (ppsSide)
        {
            case 1:
                params.leftMargin= px;
                break;
            case 3:
                params.rightMargin = px;
                break;
            case 4:
                params.bottomMargin = px;
                break;
            case 2:
                params.topMargin = px;
                break;
            case 5:
                params.setMarginStart(px);
                break;
            case 6:
                params.setMarginEnd(px);
                break;
            default:
                break;
        }
        // Reassigning the params makes a freshly created object take effect and requests a new
        // layout after an in-place change.
        ppsView.setLayoutParams(params);
    }

    /**
     * Width and height pass through getCustomLayoutParams. For example, width -1 stays -1, while
     * 48 becomes dpToPixels(48).
     */
    public static void setSize(View ppsView, int width, int height)
    {
        ViewGroup.MarginLayoutParams params;
        if (ppsView.getLayoutParams() == null)
        {
            params = new ViewGroup.MarginLayoutParams(getCustomLayoutParams(ppsView.getContext(), width), getCustomLayoutParams(ppsView.getContext(), height));
            ppsView.setLayoutParams(params);
        }
        else
        {
            params = (ViewGroup.MarginLayoutParams)ppsView.getLayoutParams();
            params.width = getCustomLayoutParams(ppsView.getContext(), width);
            params.height = getCustomLayoutParams(ppsView.getContext(), height);
        }
        ppsView.setLayoutParams(params);
    }

    public static void setTextSizeFollowGSize(Float ppsSizePx, TextView ppsView)
    {
        float fontScale = ppsView.getContext().getResources().getConfiguration().fontScale;
        // Unit 0 is pixels, so the resource dimension is scaled by the user's font scale without a
        // second density conversion.
        ppsView.setTextSize(0, TextScaleUtils.getScaledTextSize(ppsSizePx.floatValue(), fontScale, 3));
    }

    public static void setBottomButtonTextStyleNotInstalled(TextView ppsTextView, String buttonText)
    {
        // Text and size are set before measuring, because measureText uses the view's paint.
        ppsTextView.setText(buttonText);
        Context ppsContext = ppsTextView.getContext();
        setTextSizeFollowGSize(Float.valueOf(ppsContext.getResources().getDimension(DimenIds.aod_clock_summary_text_size)), ppsTextView);
        Drawable mDrawable = ResourcesCompat.getDrawable(ppsContext.getResources(), ResourceIds.GOOGLE_PLAY_ICON, null);
        if (mDrawable != null)
        {
            float measureLogoutWidth = ppsTextView.getPaint().measureText(ppsTextView.getText().toString());
            // Available width is aod_clock_dp_220 minus the start padding, five text paddings and
            // the icon's width.
            float mLogoutTextDrawableAreaWidth = ppsContext.getResources().getDimensionPixelSize(DimenIds.aod_clock_dp_220) - ppsContext.getResources().getDimensionPixelSize(DimenIds.spotify_google_play_icon_padding_start) - ppsContext.getResources().getDimensionPixelSize(DimenIds.spotify_google_play_icon_padding_with_text) - ppsContext.getResources().getDimensionPixelSize(DimenIds.spotify_google_play_icon_padding_with_text) - ppsContext.getResources().getDimensionPixelSize(DimenIds.spotify_google_play_icon_padding_with_text) - ppsContext.getResources().getDimensionPixelSize(DimenIds.spotify_google_play_icon_padding_with_text) - ppsContext.getResources().getDimensionPixelSize(DimenIds.spotify_google_play_icon_padding_with_text) -mDrawable.getIntrinsicWidth();
            if (measureLogoutWidth > mLogoutTextDrawableAreaWidth)
            {
                // Shift the icon left by the overflow, but never past the start padding
                float mLogoutWidthDiff = measureLogoutWidth - mLogoutTextDrawableAreaWidth;
                // Example with start padding 20 and text padding 4. An overflow of 10 keeps diff
                // at 10, giving a left bound of 10. An overflow of 30 caps diff at 16, giving a
                // left bound of 4.
                if (mLogoutWidthDiff > ppsContext.getResources().getDimensionPixelSize(DimenIds.spotify_google_play_icon_padding_start)) {
                    mLogoutWidthDiff = ppsContext.getResources().getDimensionPixelSize(DimenIds.spotify_google_play_icon_padding_start) - ppsContext.getResources().getDimensionPixelSize(DimenIds.spotify_google_play_icon_padding_with_text);
                }
                mDrawable.setBounds((int)(ppsContext.getResources().getDimensionPixelSize(DimenIds.spotify_google_play_icon_padding_start) - mLogoutWidthDiff), 0, (int)(mDrawable.getIntrinsicWidth() + ppsContext.getResources().getDimensionPixelSize(DimenIds.spotify_google_play_icon_padding_start) - mLogoutWidthDiff), mDrawable.getIntrinsicHeight());
            }
            else
            {
                mDrawable.setBounds(ppsContext.getResources().getDimensionPixelSize(DimenIds.spotify_google_play_icon_padding_start), 0, mDrawable.getIntrinsicWidth() + ppsContext.getResources().getDimensionPixelSize(DimenIds.spotify_google_play_icon_padding_start), mDrawable.getIntrinsicHeight());
            }
        }
        // setCompoundDrawables draws using the bounds set above. A null drawable clears the left
        // icon.
        ppsTextView.setCompoundDrawables(mDrawable, null, null, null);
        ppsTextView.setCompoundDrawablePadding(ppsContext.getResources().getDimensionPixelSize(DimenIds.spotify_google_play_icon_padding_with_text));
    }

    // WRAP_CONTENT and MATCH_PARENT pass through, other sizes are converted from dp
    private static int getCustomLayoutParams(Context context, int size)
    {
        int result;
        switch (size)
        {
            case -2:
                result = -2;
                break;
            case -1:
                result = -1;
                break;
            default:
                result = (int)CommonUtils.dpToPixels(context, size);
                break;
        }
        return result;
    }

    /**
     * Resources.getIdentifier returns 0 when no drawable with that name exists in this package.
     */
    public static int getResourceId(Context context, String imageName)
    {
        return context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
    }

    /**
     * Checks only the container's own visibility and whether the two views overlap vertically on
     * screen. Horizontal position and innerView's visibility are ignored.
     */
    public static boolean isViewVisible(View container, View innerView)
    {
        if ((container == null) || (innerView == null)) {
            return false;
        }
        if (container.getVisibility() != 0) {
            return false;
        }
        int[] containerLocation = new int[2];
        container.getLocationOnScreen(containerLocation);
        int[] innerViewLocation = new int[2];
        innerView.getLocationOnScreen(innerViewLocation);
        // The comparisons are strict. With the container at y=100 and height 200 it spans 100 to
        // 300, so an inner view at y=290 with height 50 counts as visible, but one starting at
        // y=300 does not.
        return innerViewLocation[1] + innerView.getHeight() > containerLocation[1] && innerViewLocation[1] < containerLocation[1] + container.getHeight();
    }
}
