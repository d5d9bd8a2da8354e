/* Stand-in for COUI's COUIRecyclerView (COUI's RecyclerView, which it ships in the androidx.recyclerview.widget package), written from its callers in this project:
 * a thin subclass of the AndroidX/framework widget it extends, with the constructors layouts need. */
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;

public class COUIRecyclerView extends RecyclerView {
    public COUIRecyclerView(Context context) {
        super(context);
    }

    public COUIRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUIRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
