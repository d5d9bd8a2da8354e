/*
 * A preference that inflates one content view at construction and moves that same view into its
 * row's FrameLayout on every bind. All constructors chain to the four-argument one, which sets the
 * frame layout resource and keeps the inflated view in mSurfaceView.
 */
package com.oplus.aod.surface;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.oplus.aod.R;

public class SurfaceLayoutPreference extends Preference {
    private View mSurfaceView;

    public SurfaceLayoutPreference(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public SurfaceLayoutPreference(Context context, AttributeSet attributeSet, int i) {
        this(context, attributeSet, i, 0);
    }

    public SurfaceLayoutPreference(Context context, AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
        // Inflating with a null parent and attachToRoot false leaves the view without a parent
        // until the first bind.
        attachSurfaceView(LayoutInflater.from(context).inflate(R.layout.aod_activity_surface_home, (ViewGroup) null, false));
    }

    private void attachSurfaceView(View view) {
        setLayoutResource(R.layout.aod_layout_preference_frame);
        D0(false);
        this.mSurfaceView = view;
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        holder.itemView.setClickable(Q());
        FrameLayout frameLayout = (FrameLayout) holder.itemView;
        frameLayout.removeAllViews();
        // A View can have only one parent, so it is detached from any earlier row before addView;
        // otherwise addView throws IllegalStateException.
        ViewGroup viewGroup = (ViewGroup) this.mSurfaceView.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(this.mSurfaceView);
        }
        frameLayout.addView(this.mSurfaceView);
    }
}
