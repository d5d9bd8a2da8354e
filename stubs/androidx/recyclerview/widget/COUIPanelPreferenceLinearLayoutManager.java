/* Stand-in for COUI's COUIPanelPreferenceLinearLayoutManager (the layout manager of preference lists in a panel),
 * written from its callers in this project: a vertical LinearLayoutManager. */
package androidx.recyclerview.widget;

import android.content.Context;

public class COUIPanelPreferenceLinearLayoutManager extends LinearLayoutManager {
    public COUIPanelPreferenceLinearLayoutManager(Context context) {
        super(context);
    }
}
