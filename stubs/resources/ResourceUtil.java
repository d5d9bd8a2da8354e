// Stand-in for COUI's theme-colour helper (COUIContextUtil.getAttrColor): the colour a theme attribute resolves to.
package resources;

import android.content.Context;
import android.content.res.TypedArray;

public class ResourceUtil {
    public static int getColorAttrColor(Context context, int attr) {
        TypedArray array = context.obtainStyledAttributes(new int[]{attr});
        int color = array.getColor(0, 0);
        array.recycle();
        return color;
    }
}
