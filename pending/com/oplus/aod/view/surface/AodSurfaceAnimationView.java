/*
 * A compound view of an inner image, an outer image and a title, sized, filled and colored from
 * XML attributes. The outer image starts fully transparent and the title starts in the disabled
 * color, which is the unchecked look. setCheck moves between the two states by animating the outer
 * image, setting its alpha and switching the title color. setInDrawable and setText change the
 * image and text later, ignoring -1.
 */
package com.oplus.aod.view.surface;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.coui.appcompat.imageview.COUIRoundImageView;
import com.oplus.aod.R;

import res.Styleable;

import anim.CheckAnimUtil;

public class AodSurfaceAnimationView extends RelativeLayout {
    private int mDisabledTextColor = -7829368;
    private COUIRoundImageView mInView;
    private int mInImageRes;
    private COUIRoundImageView mOutView;
    private int mOutImageRes;
    private TextView mTitleView;
    /**
     * Title color while checked; mDisabledTextColor is used while unchecked and at start.
     */
    private int mTextColor = -16777216;

    public AodSurfaceAnimationView(Context context, AttributeSet attributeSet) {
        // Passes -1 as the default style attribute.
        this(context, attributeSet, -1);
    }

    public AodSurfaceAnimationView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initView(context, attributeSet);
    }

    private void initView(Context context, AttributeSet attributeSet) {
        LayoutInflater.from(context).inflate(R.layout.aod_surface_animation_view, this);
        this.mOutView = (COUIRoundImageView) findViewById(R.id.aod_out_view);
        this.mOutView.setAlpha(0.0f);
        this.mInView = (COUIRoundImageView) findViewById(R.id.aod_in_view);
        this.mTitleView = (TextView) findViewById(R.id.text_title);
        // obtainAttributes reads only the values written in the XML; theme and style defaults are
        // not applied.
        TypedArray obtainAttributes = getResources().obtainAttributes(attributeSet, Styleable.AodSurfaceAnimationView);
        this.mOutImageRes = obtainAttributes.getResourceId(3, -1);
        this.mInImageRes = obtainAttributes.getResourceId(0, -1);
        this.mTextColor = obtainAttributes.getColor(5, -16777216);
        this.mDisabledTextColor = obtainAttributes.getColor(2, -7829368);
        // getDimension returns pixels after unit conversion; the fallbacks 50, 88 and 10 are raw
        // values, and the int casts below truncate, so 88.7 becomes 88.
        float f = obtainAttributes.getDimension(1, 50.0f);
        float f2 = obtainAttributes.getDimension(4, 88.0f);
        float f3 = obtainAttributes.getDimension(6, 10.0f);
        String string = obtainAttributes.getString(7);
        this.mTitleView.setText(string);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.mOutView.getLayoutParams();
        int i = (int) f2;
        layoutParams.width = i;
        layoutParams.height = i;
        this.mOutView.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) this.mInView.getLayoutParams();
        int i2 = (int) f;
        layoutParams2.width = i2;
        layoutParams2.height = i2;
        this.mInView.setLayoutParams(layoutParams2);
        this.mTitleView.setTextSize(f3);
        // -1 means no resource was given, so the image from the inflated layout stays.
        if (this.mOutImageRes != -1) {
            this.mOutView.setImageResource(this.mOutImageRes);
        }
        if (this.mInImageRes != -1) {
            this.mInView.setImageResource(this.mInImageRes);
        }
        this.mTitleView.setTextColor(this.mDisabledTextColor);
        obtainAttributes.recycle();
    }

    /**
     * true gives outer alpha 1 with mTextColor; false gives alpha 0 with mDisabledTextColor.
     */
    public void setCheck(boolean z) {
        if (z) {
            CheckAnimUtil.animateChecked(this.mOutView);
            this.mOutView.setAlpha(1.0f);
            this.mTitleView.setTextColor(this.mTextColor);
            return;
        }
        CheckAnimUtil.animateUnchecked(this.mOutView);
        this.mOutView.setAlpha(0.0f);
        this.mTitleView.setTextColor(this.mDisabledTextColor);
    }

    public void setInDrawable(int i) {
        if (i != -1) {
            this.mInView.setImageResource(i);
        }
    }

    /**
     * i is a string resource id; -1 leaves the current title unchanged.
     */
    public void setText(int i) {
        if (i != -1) {
            this.mTitleView.setText(getResources().getString(i));
        }
    }
}
