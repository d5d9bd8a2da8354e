// Stand-in for the interface of the UI-engine APK com.oplus.uiengine (com.oplus.aodimpl.AodInterface), whose static
// methods the app calls by reflection (UIEngineManager): it works on the layouts that EGRender rendered.
package com.oplus.aodimpl;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;

public class AodInterface {
    /** The default style: the built-in digital clock 0010006, whose id is the hex number of its layout's name. */
    private static final String DEFAULT_FOLDER = "aod/aod_layout_0010006.xml";

    public static String getDefaultAodFolder(android.content.Context context) {
        return DEFAULT_FOLDER;
    }

    public static int getDefaultAodFolderId(android.content.Context context) {
        return Integer.parseInt(DEFAULT_FOLDER.replaceAll("\\D", ""), 16);
    }

    /** The cover screen's layout (an edited cover-screen style), written in the same form as saveLayout's. */
    public static boolean saveExternalScreenLayout(View view, String path) {
        return saveLayout(view, path);
    }

    /** Writes the rendered layout, with the values the edit page gave it, to the file {@code path}. */
    public static boolean saveLayout(View view, String path) {
        if (!(view instanceof AodLayout)) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(new File(path))) {
            out.write(((AodLayout) view).toXml().getBytes("UTF-8"));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** The part of the screen a view of the layout draws on: the thumbnail is cut to it. */
    public static Rect getCustomizeRect(View view) {
        Rect rect = new Rect();
        return view.getVisibility() == View.VISIBLE && view.getGlobalVisibleRect(rect) ? rect : new Rect();
    }

    /**
     * Whether a view of the layout is of the engine's view type (its tag in the layout file) or has that name; an
     * additional-info key (supportVisiableTime, supportVisiableDate) names the part it shows.
     */
    public static boolean isViewType(View view, String type) {
        return view instanceof AodTextView
                && (type.equals(((AodTextView) view).type) || type.equals(((AodTextView) view).name)
                || type.equals("supportVisiable" + ((AodTextView) view).type.replace("View", "")));
    }

    public static View findViewById(View view, String name) {
        if (isViewType(view, name)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findViewById(((ViewGroup) view).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The length of a text in characters as the user sees them (code points): the edit page's counter shows it. */
    public static int getTextUnicodeLength(String text) {
        return text.codePointCount(0, text.length());
    }

    /** Whether the user may move the parts of the layout: the stand-in's parts stay where the layout puts them. */
    public static void setAllowOperation(View view, boolean allow) {
        view.setEnabled(allow);
    }

    // The picture of a text-and-image layout: the edit page gives the picked one and saves it with the style.

    public static void setImageBitmap(View view, android.graphics.Bitmap bitmap) {
        ((AodLayout) view).picture = bitmap;
    }

    /** The crop area of the picture: a square as wide as the layout (the screen's width before it is laid out). */
    public static int getCropWidth(View view) {
        return view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getCropHeight(View view) {
        return getCropWidth(view);
    }

    /** Writes the layout's picture into the style's folder, as image_text_cropped.png. */
    public static void updateLayoutValues(View view, String folder) {
        android.graphics.Bitmap picture = ((AodLayout) view).picture;
        if (picture == null) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(new File(folder, "image_text_cropped.png"))) {
            picture.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            android.util.Log.w("AodInterface", "updateLayoutValues " + folder + ": " + e);
        }
    }
}
