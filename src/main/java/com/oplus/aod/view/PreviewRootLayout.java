package com.oplus.aod.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.oplus.aod.uiengine.UIEngineManager;

import java.io.File;

/** Holds the AOD preview: its first child is the clock layout that the UI engine inflates. */
public class PreviewRootLayout extends FrameLayout {
    public PreviewRootLayout(Context context) {
        super(context);
    }

    public PreviewRootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The clock layout the UI engine inflated into this preview, or null before it rendered. */
    public View getCropOperationView() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    /** Writes the edited clock layout to {@code <folder>/layout.xml} through the UI engine. */
    public boolean convertToXml(String folder) {
        View layout = getCropOperationView();
        return layout != null && folder != null
                && UIEngineManager.getInstance().saveLayout(layout, folder + File.separator + "layout.xml");
    }

    /** As {@link #convertToXml}, in the external (cover) screen's layout form. */
    public boolean convertToExternalXml(String folder) {
        View layout = getCropOperationView();
        return layout != null && folder != null
                && UIEngineManager.getInstance().saveExternalScreenLayout(layout, folder + File.separator + "layout.xml");
    }

    /** A view of the engine layout by its name in the layout xml. */
    public View findViewByName(String name) {
        View layout = getCropOperationView();
        return layout == null ? null : UIEngineManager.getInstance().findViewById(layout, name);
    }
}
