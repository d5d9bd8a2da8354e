/*
 * Builds a context themed by the overlay style named in a view's attributes or default style, with
 * any theme attribute layered on top. wrapWithThemeOverlay reads the style first. It returns the
 * base context unchanged when no style is set or when the base is already a ContextThemeWrapper
 * built on that style. Otherwise it wraps the base and applies the resolved theme.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import app.aod.resources.AttrResources;
import androidx.appcompat.view.ContextThemeWrapper;

public abstract class ThemeOverlayHelper {
    private static final int[] themeAttrs = {android.R.attr.theme, AttrResources.attrExtraK};
    private static final int[] styleAttrs = {AttrResources.attrBaseZ};

    private static int resolveThemeResId(Context context, AttributeSet attr) {
        TypedArray a = context.obtainStyledAttributes(attr, themeAttrs);
        int theme = a.getResourceId(0, 0);
        int customTheme = a.getResourceId(1, 0);
        a.recycle();
        // android:theme at index 0 wins over index 1. If both are unset, the result is 0.
        return theme == 0 ? customTheme : theme;
    }

    private static int readStyleResId(Context context, AttributeSet attr, int defStyleAttr, int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(attr, styleAttrs, defStyleAttr, defStyleRes);
        int style = a.getResourceId(0, 0);
        a.recycle();
        return style;
    }

    // Wraps the context in the overlay style unless that style is already applied
    public static Context wrapWithThemeOverlay(Context base, AttributeSet attr, int defStyleAttr, int defStyleRes) {
        int style = readStyleResId(base, attr, defStyleAttr, defStyleRes);
        // This check prevents wrapping the same context again on repeated calls.
        final boolean applied = base instanceof ContextThemeWrapper && ((ContextThemeWrapper) base).getThemeResId() == style;
        if (style != 0 && !applied) {
            Context wrapped = new ContextThemeWrapper(base, style);
            int theme = resolveThemeResId(base, attr);
            // Passing force true lets the theme's values replace those the overlay style set.
            if (theme != 0) wrapped.getTheme().applyStyle(theme, true);
            return wrapped;
        }
        return base;
    }
}
