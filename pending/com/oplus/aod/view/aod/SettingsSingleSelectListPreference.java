/*
 * A list preference whose summary text can be drawn in a highlight color, switched on by a boolean
 * styleable attribute that defaults to false.
 */
package com.oplus.aod.view.aod;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.preference.PreferenceViewHolder;

import com.coui.appcompat.preference.COUIListPreference;

import res.StyleableIds;
import theme.ThemeColors;

public class SettingsSingleSelectListPreference extends COUIListPreference {
    private boolean summaryColorEnabled;

    public SettingsSingleSelectListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attribute is read only once, in the constructor, and the TypedArray is recycled at
        // once, so the flag cannot change for an existing instance.
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.singleSelectListPreference);
        this.summaryColorEnabled = ta.getBoolean(StyleableIds.singleSelectListPreferenceHighlightSummary, false);
        ta.recycle();
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // The color is reapplied on every bind because the holder's views can be rebound, and the
        // summary view may be absent, which is why it is checked for null.
        if (this.summaryColorEnabled) {
            TextView summay = (TextView) holder.findViewById(android.R.id.summary);
            if (summay != null) {
                summay.setTextColor(t().getColor(ThemeColors.summaryHighlight));
            }
        }
    }
}
