/* Stand-in for COUI's COUIPercentWidthRecyclerView (a RecyclerView laid out on a percentage grid), written from its
 * callers in this project: a RecyclerView that keeps the two grid options it is given. */
package com.coui.appcompat.grid;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class COUIPercentWidthRecyclerView extends RecyclerView {
    private boolean percentIndentEnabled = true;
    private boolean parentChildHierarchy = true;

    public COUIPercentWidthRecyclerView(Context context) {
        super(context);
    }

    public COUIPercentWidthRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPercentIndentEnabled(boolean enabled) {
        percentIndentEnabled = enabled;
    }

    public void setIsParentChildHierarchy(boolean hierarchy) {
        parentChildHierarchy = hierarchy;
    }
}
