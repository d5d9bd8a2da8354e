package com.oplus.aod.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorSpace;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.oplus.aod.AodApplication;
import com.oplus.aod.bean.HomeItemBean;
import com.oplus.aod.uiengine.UIEngineManager;
import com.oplus.aod.view.PreviewRootLayout;

import java.util.ArrayList;
import java.util.List;

import aod.res.DimenIds;

/**
 * Singleton that crops an AOD preview screenshot to the bounds of its visible customizable views.
 * The rect lists are shared and cleared on every call, so calls must not overlap across threads.
 */
public class AodPersonalBitmapUtils {

    private static final String TAG = "AodPersonalBitmapUtils";
    private static final float AOD_EXTERNAL_SCREEN_THUMBNAIL_SCALE_RATE = 0.71f;
    private static final int TEXT_ALIGNMENT_LEFT = 3;
    private static final int TEXT_ALIGNMENT_CENTER = 4;
    private static final int TEXT_ALIGNMENT_RIGHT = 5;
    private static final int AOD_WIDTH_DIFFERENCE = 198;


    private List<Rect> mTotalRectList = new ArrayList<>();
    private List<Rect> mCustomizeRectList = new ArrayList<>();
    private final static AodPersonalBitmapUtils ourInstance = new AodPersonalBitmapUtils();

    /**
     * this method get bitmap from different PreviewRootLayout is personality or preset
     * @param rootView root view of this AOD item
     * @param screenshotBitmap shot of AOD item
     * @param homeItemBean data bean of this AOD item
     * @param isPersonality identify current is personality or system aod item
     * @return the bitmap of this AOD item
     */
    public Bitmap getPersonalBitmapFromRootView(PreviewRootLayout rootView, Bitmap screenshotBitmap,
                                                HomeItemBean homeItemBean, Boolean isPersonality) {
        return getPersonalBitmapFromRootView(rootView, screenshotBitmap, homeItemBean, false, isPersonality);
    }



    /**
     * this method get bitmap from different PreviewRootLayout is personality or preset
     * @param rootView root view of this AOD item
     * @param screenshotBitmap shot of AOD item
     * @param homeItemBean data bean of this AOD item
     * @param isExternalScreen identify current is on external screen
     * @param isPersonality identify current is personality or system aod item
     * @return the bitmap of this AOD item
     */
    public Bitmap getPersonalBitmapFromRootView(PreviewRootLayout rootView, Bitmap screenshotBitmap,
                                                HomeItemBean homeItemBean, boolean isExternalScreen,
                                                Boolean isPersonality) {
        // The first child's global rect is the screenshot origin. Every other rect is global too,
        // so subtracting its left and top gives bitmap coordinates.
        View screenshotRectView = rootView.getChildAt(0);
        if (screenshotBitmap == null || screenshotRectView == null) {
            LogUtil.error("AodApk--", TAG, "screenshotBitmap is null or screenshotRectView is null");
            return null;
        }
        try {
            Rect rootRect = new Rect();
            screenshotRectView.getGlobalVisibleRect(rootRect);
            Rect aodTotalRect = getAodTotalRect(screenshotRectView);
            // An AOD type of 5 switches traversCustomizeRect to using group rects around text
            // views.
            Rect aodCustomizeRect = getAodCustomizeRect(screenshotRectView, isPersonality, homeItemBean.getAodType() == 5);
            LogUtil.normal("AodApk--", TAG, "aodTotalRect:" + aodTotalRect.left + "--" + aodTotalRect.top + "--"
                    + aodTotalRect.right + "--" + aodTotalRect.bottom);
            LogUtil.normal("AodApk--", TAG, "aodCustomizeRect:" + aodCustomizeRect.left + "--" + aodCustomizeRect.top + "--"
                    + aodCustomizeRect.right + "--" + aodCustomizeRect.bottom);
            LogUtil.normal("AodApk--", TAG, "rootRect:" + rootRect.left + "--" + rootRect.top + "--"
                    + rootRect.right + "--" + rootRect.bottom);
            // No visible customizable view was found, so there is nothing to crop.
            if (aodCustomizeRect.isEmpty()) {
                LogUtil.error("AodApk--", TAG, "aodCustomizeRect is null");
                return null;
            }
            // widen the crop to the horizontal bounds of the AOD item when no text alignment is set
            if (isPersonality && homeItemBean.getTextAlignment() < TEXT_ALIGNMENT_LEFT) {
                int windowWidth = AodApplication.Companion.getContext().getResources().getDisplayMetrics().widthPixels;
                // For example, with a width of 1080 and a margin of 40: aodItemWidth = 777 - 40 =
                // 737 and gap = 171. The crop then spans at least 171..909.
                int aodItemWidth = (int)(windowWidth * 0.72F) -
                        AodApplication.Companion.getContext().getResources().getDimensionPixelSize(DimenIds.aod_classics_margin_horizontal);
                int gap = (windowWidth - aodItemWidth) / 2;
                aodCustomizeRect.left = Math.min(aodCustomizeRect.left, gap);
                aodCustomizeRect.right = Math.max(aodCustomizeRect.right, windowWidth-gap);
            }
            // The external screen path ignores both text alignment and the personality/preset
            // split.
            return isExternalScreen ? convertBitmapForExternalScreen(screenshotBitmap, rootRect, aodTotalRect, aodCustomizeRect)
                    : convertBitmap(rootView, screenshotBitmap, rootRect,
                    aodTotalRect, aodCustomizeRect, isPersonality, homeItemBean.getTextAlignment());
        } catch (Exception e) {
            // Any failure while cropping, such as a crop outside the bitmap, ends in a logged
            // null.
            LogUtil.error("AodApk--", TAG, "convertBitmap e:" + e.getMessage());
        }
        return null;
    }

    private AodPersonalBitmapUtils() {
    }

    /**
     * Get AOD's utilities instance.
     * @return singleton instance
     */
    public static AodPersonalBitmapUtils getInstance() {
        return ourInstance;
    }

    /**
     * crop the customize part out of the screenshot and, for preset items, draw it into a square thumbnail
     * @param screenshotRectView root view of this AOD item
     * @param screenshotBitmap shot of AOD item
     * @param aodRectShot rect of the root view
     * @param aodTotalRect rect of all date and hand paint views
     * @param aodPartRectShot rect of all customize views
     * @param isPersonality identify current is personality or system aod item
     * @param textAlignment text alignment left/center/right
     * @return the bitmap of this AOD item
     */
    private static Bitmap convertBitmap(PreviewRootLayout screenshotRectView, Bitmap screenshotBitmap,
                                        Rect aodRectShot, Rect aodTotalRect, Rect aodPartRectShot,
                                        Boolean isPersonality, int textAlignment) {
        // Offsets are clamped at zero, and the crop size is trimmed so the crop stays inside the
        // screenshot.
        int singleWidth = Math.max(aodPartRectShot.left - aodRectShot.left, 0);
        int top = Math.max(aodPartRectShot.top - aodRectShot.top, 0);
        int width = aodPartRectShot.width();
        int height = aodPartRectShot.height();
        LogUtil.normal("AodApk--", TAG, "convertBitmap width:" + width + ",x:" + singleWidth
                + ",height:" + height + ",y:" + top
                + ",screenShotBitmap w:" + screenshotBitmap.getWidth() + ",screenShotBitmap h:" + screenshotBitmap.getHeight());

        int wd = width;
        // For example, a bitmap 1080 wide with x 900 and width 300 gives wd = 180.
        if (singleWidth + width > screenshotBitmap.getWidth()){
            wd = screenshotBitmap.getWidth() - singleWidth;
        }

        int hd = height;
        if (top + height > screenshotBitmap.getHeight()){
            hd = screenshotBitmap.getHeight() - top;
        }
        Bitmap partShotBitmap = Bitmap.createBitmap(screenshotBitmap, singleWidth, top, wd, hd);
        LogUtil.normal("AodApk--", TAG, "textAlignment:" + textAlignment);
        // Alignment values of 3 and above place the crop on a row 72% as wide as the root.
        if (textAlignment >= TEXT_ALIGNMENT_LEFT) {
            partShotBitmap = getTextAlignmentBitmap(partShotBitmap, aodRectShot, textAlignment);
        }
        // Personality items get the crop itself, not the square thumbnail.
        if (isPersonality) {
            return partShotBitmap;
        }
        LogUtil.normal("AodApk--", TAG, "getColorSpace:" + (screenshotBitmap.getColorSpace() == ColorSpace.get(ColorSpace.Named.DISPLAY_P3)));
        Bitmap thumbnail;
        // The thumbnail keeps DISPLAY_P3 when the screenshot uses it, so both share one colour
        // space.
        if (screenshotBitmap.getColorSpace() == ColorSpace.get(ColorSpace.Named.DISPLAY_P3)) {
            thumbnail = Bitmap.createBitmap(Math.round(500.0F),
                    Math.round(500.0F), Bitmap.Config.ARGB_8888, true,
                    ColorSpace.get(ColorSpace.Named.DISPLAY_P3));
        } else {
            thumbnail = Bitmap.createBitmap(Math.round(500.0F),
                    Math.round(500.0F), Bitmap.Config.ARGB_8888);
        }
        // Black fills the margins left around the scaled crop.
        thumbnail.eraseColor(Color.BLACK);
        Canvas canvas = new Canvas(thumbnail);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG));
        Matrix matrix = new Matrix();
        // The longer side is scaled to 480 and centred in 500, leaving at least a 10 px border.
        // For example, 960x480 scales by 0.5 to 480x240, drawn at (10, 130).
        float scale = 480.0F / Math.max(partShotBitmap.getWidth(), partShotBitmap.getHeight());
        float bmWidth = scale * (float)partShotBitmap.getWidth();
        float bmHeight = scale * (float)partShotBitmap.getHeight();
        float left = (500.0F - bmWidth) / 2.0f;
        float top2 = (500.0F - bmHeight) / 2.0f;
        matrix.postScale(scale, scale);
        matrix.postTranslate(left, top2);
        canvas.drawBitmap(partShotBitmap, matrix, new Paint(Paint.ANTI_ALIAS_FLAG));
        canvas.save();
        return thumbnail;
    }

    /**
     * 将传入得bitmap转成适配外屏得比例（0.71）
     * @param screenshotBitmap shot of AOD item
     * @param aodRectShot rect of the root view
     * @param aodTotalRect rect of all date and hand paint views
     * @param aodPartRectShot rect of all customize views
     * @return the scaled bitmap for the external screen
     */
    private static Bitmap convertBitmapForExternalScreen(Bitmap screenshotBitmap, Rect aodRectShot,
                                                         Rect aodTotalRect, Rect aodPartRectShot) {
        // These offsets are not clamped. A crop reaching outside the screenshot throws, and the
        // caller turns that into null.
        int singleWidth = aodPartRectShot.left - aodRectShot.left;
        int top = aodPartRectShot.top - aodRectShot.top;
        int width = aodPartRectShot.width();
        int height = aodPartRectShot.height();

        Bitmap partShotBitmap = Bitmap.createBitmap(screenshotBitmap, singleWidth, top, width, height);
        // The thumbnail is 0.71 of the crop in each dimension. For example, 1000x500 gives
        // 710x355.
        Bitmap thumbnail = Bitmap.createBitmap(Math.round(partShotBitmap.getWidth() * AOD_EXTERNAL_SCREEN_THUMBNAIL_SCALE_RATE),
                Math.round(partShotBitmap.getHeight() * AOD_EXTERNAL_SCREEN_THUMBNAIL_SCALE_RATE),
                Bitmap.Config.ARGB_8888);
        thumbnail.eraseColor(Color.BLACK);
        Canvas canvas = new Canvas(thumbnail);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG));
        Matrix matrix = new Matrix();
        matrix.postTranslate(partShotBitmap.getWidth() * (1 - AOD_EXTERNAL_SCREEN_THUMBNAIL_SCALE_RATE) / 2,
                partShotBitmap.getHeight() * (1 - AOD_EXTERNAL_SCREEN_THUMBNAIL_SCALE_RATE) / 2);
        // setScale replaces the whole matrix, including the translation above. The scaled crop is
        // therefore drawn from the top-left corner and fills the thumbnail exactly.
        matrix.setScale(AOD_EXTERNAL_SCREEN_THUMBNAIL_SCALE_RATE, AOD_EXTERNAL_SCREEN_THUMBNAIL_SCALE_RATE);
        canvas.drawBitmap(partShotBitmap, matrix, new Paint(Paint.ANTI_ALIAS_FLAG));
        canvas.save();
        return thumbnail;
    }

    /**
     * get the union of all customize ui rects
     * @param mRootView AOD preview view
     * @param isPersonality identify current is personality or system aod item
     * @param isFiveType identify the AOD type is 5
     * @return union rect of all customize ui
     */
    private Rect getAodCustomizeRect(View mRootView, Boolean isPersonality, Boolean isFiveType) {
        // The first collected rect is the accumulator and is widened in place. An empty list gives
        // an empty Rect, which the caller rejects.
        Rect rect;
        mCustomizeRectList.clear();
        traversCustomizeRect(mRootView, isPersonality, isFiveType);
        rect = new Rect();
        if(mCustomizeRectList.size() > 0) {
            rect = mCustomizeRectList.get(0);
        }
        for (int i = 0; i < mCustomizeRectList.size(); i++) {
            Rect tempRect = mCustomizeRectList.get(i);
            rect.left = Math.min(rect.left, tempRect.left);
            rect.right = Math.max(rect.right, tempRect.right);
            rect.top = Math.min(rect.top, tempRect.top);
            rect.bottom = Math.max(rect.bottom, tempRect.bottom);
        }
        return rect;
    }


    /**
     * to check all the customize ui view in end,
     * and record all the rect of all customize ui
     * @param v AOD preview view
     * @param isPersonality identify current is personality or system aod item
     * @param isFiveType identify the AOD type is 5
     */
    private void traversCustomizeRect(View v, Boolean isPersonality, Boolean isFiveType) {
        // v must be a ViewGroup or the cast throws. View kinds are recognised by matching class
        // names inside toString().
        ViewGroup viewGroup = (ViewGroup) v;
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View childAt = viewGroup.getChildAt(i);
            // music scene views are skipped for personality items
            if (isPersonality && ((viewGroup.toString().contains("AodSceneMusicDefaultTimeViewGroup") ||
                    childAt.toString().contains("AodSceneMusicDefaultTimeViewGroup")) ||
                    (viewGroup.toString().contains("AodSceneMusicViewGroup") ||
                            childAt.toString().contains("AodSceneMusicViewGroup")))) {
                continue;
            }
            // A child counts only when both it and its parent are visible.
            if (childAt.getVisibility() == View.VISIBLE && viewGroup.getVisibility() == View.VISIBLE) {
                LogUtil.normal("AodApk--", TAG, "isPersonality,childAt:" + childAt + "ViewGroup:" + viewGroup);
                // Descendants are collected before the child's own rect is considered. Excluded
                // containers still contribute their visible content.
                if (childAt instanceof ViewGroup) {
                    traversCustomizeRect(childAt, isPersonality, isFiveType);
                }
                if (isPersonality) {
                    // For type 5, a text view inside a group layout contributes the whole group's
                    // rect. A group with several such text views adds duplicates, which do not
                    // change the union.
                    if (isFiveType && childAt.toString().contains("AodTextView")
                            && viewGroup.toString().contains("AodGroupLayout")) {
                        Rect rect = new Rect();
                        viewGroup.getGlobalVisibleRect(rect);
                        LogUtil.normal("AodApk--", TAG, "isPersonality-rect:" + rect + ",childAt:" + childAt + "ViewGroup:" + viewGroup);
                        if (rect.width() != 0 && rect.height() != 0) {
                            mCustomizeRectList.add(rect);
                        }
                    } else if (childAt.toString().contains("AodSceneView") ||
                            childAt.toString().contains("AodSceneMusicViewGroup")) {
                        // This returns from the whole loop, so siblings after a scene view are
                        // never scanned.
                        return;
                    } else if (!childAt.toString().contains("AodSceneMusicTextView") &&
                            !childAt.toString().contains("AodSceneMusicDefaultTimeViewGroup") &&
                            !childAt.toString().contains("AodGroupLayout") &&
                            !childAt.toString().contains("AodCropOperationView") &&
                            !childAt.toString().contains("AodCropLayout") &&
                            !childAt.toString().contains("AodCropView") &&
                            !childAt.toString().contains("PortraitLayout") &&
                            !childAt.toString().contains("PortraitImageView") &&
                            !childAt.toString().contains("LunarView") &&
                            !childAt.toString().contains("BatteryView") &&
                            !childAt.toString().contains("NotificationView")) {
                        Rect rect = new Rect();
                        childAt.getGlobalVisibleRect(rect);
                        LogUtil.normal("AodApk--", TAG, "isPersonality-end-rect:" + rect + ",childAt:" + childAt + "ViewGroup:" + viewGroup);
                        if (rect.width() != 0 && rect.height() != 0) {
                            mCustomizeRectList.add(rect);
                        }
                    }
                } else {
                    // Preset items take their rect from the UI engine. A null or zero-size rect is
                    // ignored.
                    Rect rect = UIEngineManager.getInstance().getCustomizeRect(childAt);
                    LogUtil.normal("AodApk--", TAG, "isPersonality_notrect:" + rect + ",childAt:" + childAt + "ViewGroup:" + viewGroup);
                    if (rect != null && rect.width() != 0 && rect.height() != 0) {
                        mCustomizeRectList.add(rect);
                    }
                }
            }
        }
    }

    /**
     * get the union of all date and hand paint view rects
     * @param mRootView AOD preview view
     * @return union rect
     */
    private Rect getAodTotalRect(View mRootView) {
        // Same union rule as getAodCustomizeRect, over date and hand paint views.
        Rect rect;
        mTotalRectList.clear();
        traversTotalRect(mRootView);
        rect = new Rect();
        if(mTotalRectList.size() > 0) {
            rect = mTotalRectList.get(0);
        }
        for (int i = 0; i < mTotalRectList.size(); i++) {
            Rect tempRect = mTotalRectList.get(i);
            rect.left = Math.min(rect.left, tempRect.left);
            rect.right = Math.max(rect.right, tempRect.right);
            rect.top = Math.min(rect.top, tempRect.top);
            rect.bottom = Math.max(rect.bottom, tempRect.bottom);
        }
        return rect;
    }

    /**
     * this method can check and get the text align with left/right
     * in the bitmap show to user, it will make the text align with
     * customize left/right text and icons.
     * @param bitmap customize bitmap of AOD
     * @param aodRectShot rect of whole aod view
     * @param textAlignment text alignment left/center/right
     * @return bitmap show with text align left or centre or right
     */
    private static Bitmap getTextAlignmentBitmap(Bitmap bitmap, Rect aodRectShot, int textAlignment) {
        // 72% of the root width, the same ratio used for the item width. For example, a root 1080
        // wide gives a 777 px row.
        int aodTotalWidth = (int) ((aodRectShot.right - aodRectShot.left) * 0.72F);
        // keep the size at least one pixel
        int targetBitmapWidth = Math.max(bitmap.getWidth(), 1);
        int targetBitmapHeight = Math.max(bitmap.getHeight(), 1);
        int space = 0;
        // Right alignment puts the crop at the row's right edge. For example, a 300 px crop gets
        // space 477, and centre gives 238. A crop wider than the row gives negative space and is
        // clipped on the left.
        if (textAlignment == TEXT_ALIGNMENT_RIGHT) {
            space = aodTotalWidth - targetBitmapWidth;
        } else if (textAlignment == TEXT_ALIGNMENT_CENTER) {
            space = (int) ((aodTotalWidth - targetBitmapWidth) / 2);
        }

        // The new bitmap starts transparent and keeps the crop's height, at least one pixel.
        Bitmap newBitmap = Bitmap.createBitmap(aodTotalWidth, targetBitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(bitmap, space, 0, null);
        return newBitmap;
    }

    /**
     * check and record the rect of date views and hand paint layouts
     * @param v AOD preview view
     */
    private void traversTotalRect(View v) {
        // Recursion follows BaseViewGroup children. Rects that are empty or touch the left or top
        // screen edge are ignored.
        ViewGroup viewGroup = (ViewGroup) v;
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View childAt = viewGroup.getChildAt(i);
            if (UIEngineManager.getInstance().isViewType(childAt, "BaseViewGroup")) {
                traversTotalRect(childAt);
            }
            if (UIEngineManager.getInstance().isViewType(childAt, "DateView") ||
                    UIEngineManager.getInstance().isViewType(childAt, "HandPaintLayout")) {
                Rect rect = new Rect();
                childAt.getGlobalVisibleRect(rect);
                if (rect.width() != 0 && rect.height() != 0 && rect.left != 0 && rect.top != 0) {
                    mTotalRectList.add(rect);
                    LogUtil.normal("AodApk--", TAG, "aodTotalRect:" + rect.left + "--" + rect.top + "--"
                            + rect.right + "--" + rect.bottom);
                }
            }
        }
    }

}
