/*
 * A jump-style preference that reads its styled attributes once at construction, recolors the text
 * views it finds by fixed ids each time it is bound, and on click forwards an event id to
 * reportEvent. The constructor runs initAttributes, which stores mContext, mIconEnabled and
 * mAssignmentStyle. onBindViewHolder then calls super, then updateTextColors, then any
 * BindListener, so the listener sees the colors already applied.
 */
package com.oplus.aod.surface;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.preference.PreferenceViewHolder;

import com.coui.appcompat.preference.COUIJumpPreference;
import com.oplus.aod.R;

import java.util.HashMap;
import java.util.Map;

import res.Styleable;

public class AodSettingJumpPreference extends COUIJumpPreference {

    private TextView mSummaryView;
    private TextView mTitleView;
    private boolean mIconEnabled;
    /**
     * From attribute index 2, default false; when true, updateTextColors also colors both
     * looked-up views and keeps them in mSummaryView and mTitleView.
     */
    private boolean mAssignmentStyle;
    private Context mContext;
    /**
     * When null, onBindViewHolder skips the callback.
     */
    private BindListener mBindListener;

    public AodSettingJumpPreference(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initAttributes(context, attributeSet);
    }

    private void initAttributes(Context context, AttributeSet attributeSet) {
        mContext = context;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, Styleable.AodSettingJumpPreference, 0, 0);
        // Some attributes are read without their values being kept.
        obtainStyledAttributes.getString(0);
        // z becomes the default for index 3: true only when index 4 is false; with index 4 unset,
        // mIconEnabled is true and the default is false.
        boolean z = false;
        obtainStyledAttributes.getBoolean(1, false);
        mIconEnabled = obtainStyledAttributes.getBoolean(4, true);
        if (!mIconEnabled) {
            z = true;
        }
        obtainStyledAttributes.getBoolean(3, z);
        this.mAssignmentStyle = obtainStyledAttributes.getBoolean(2, false);
        obtainStyledAttributes.recycle();
    }

    public static void reportEvent(Context context, String str, Map<String, String> map) {
    }

    /**
     * Views that are not found are skipped by the null checks, so a layout without them binds
     * without error.
     */
    protected void updateTextColors(PreferenceViewHolder holder) {
        if (this.mAssignmentStyle) {
            this.mSummaryView = (TextView) holder.findViewById(16908304);
            this.mTitleView = (TextView) holder.findViewById(16908310);
            TextView textView = this.mSummaryView;
            if (textView != null) {
                textView.setTextColor(getContext().getColor(R.color.coui_preference_assignment_text_color));
            }
            TextView textView2 = this.mTitleView;
            if (textView2 != null) {
                textView2.setTextColor(getContext().getColor(R.color.coui_preference_title_color));
            }
        }
        // This lookup runs in every style, so for view 16908310 the enabled-state color set here
        // replaces the color set in the assignment branch.
        TextView textView3 = (TextView) holder.findViewById(16908310);
        if (textView3 != null) {
            boolean enabled = isEnabled();
            Context context = getContext();
            textView3.setTextColor(enabled ? context.getColor(R.color.coui_preference_title_color) : context.getColor(R.color.coui_preference_title_color_disabled));
        }
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        updateTextColors(holder);
        BindListener bindListener = this.mBindListener;
        if (bindListener != null) {
            bindListener.onBind(holder);
        }
    }

    @Override
    protected void onClick() {
        super.onClick();
        String string;
        Bundle q = q();
        // TextUtils.isEmpty counts null as empty, so a null bundle, a missing id or an empty id
        // all skip reporting; an id "x" yields the map {x=1}.
        if (q != null && !TextUtils.isEmpty(string = q.getString("dcs_event_id"))) {
            HashMap hashMap = new HashMap();
            hashMap.put(string, "1");
            reportEvent(this.mContext, string, hashMap);
        }
    }

    public interface BindListener {
        void onBind(PreferenceViewHolder holder);
    }
}
