/* Stand-in for COUI's COUIPreference, written from its callers in this project: an AndroidX Preference with a value
 * text (the "assignment", shown as its summary) and a listener told when the item is clicked. */
package com.coui.appcompat.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.preference.Preference;

public class COUIPreference extends Preference {
    public interface OnItemClickListener {
        void onItemClick(View view, int x, int y);
    }

    private CharSequence assignment;
    private OnItemClickListener itemClickListener;

    public COUIPreference(Context context) {
        super(context);
    }

    public COUIPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAssignment(CharSequence assignment) {
        this.assignment = assignment;
        setSummary(assignment);
    }

    public CharSequence getAssignment() {
        return assignment;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    protected void onClick() {
        super.onClick();
        if (itemClickListener != null) {
            itemClickListener.onItemClick(null, 0, 0);
        }
    }
}
