/*
 * Holds one hand-paint entry: its index, a finished bitmap, a deprecated started bitmap and an
 * animation path. Instances sort by index through compareTo, and clone gives a shallow copy.
 */
package com.oplus.aod.bean;

import android.graphics.Bitmap;

import java.io.Serializable;

public class HandPaintBean implements Cloneable,  Serializable, Comparable<HandPaintBean> {
    private int mPaintIndex;
    private Bitmap mBitmapFinished;
    private Bitmap mBitmapStarted;
    private String mAnimationPath;

    @Override
    public int compareTo(HandPaintBean o) {
        // Subtracting the indices sorts in ascending order, so index 2 compared with index 5 gives
        // -3; a bean built with the no-argument constructor (index -1) sorts before index 0.
        return this.getPaintIndex() - o.getPaintIndex();
    }

    public HandPaintBean() {
        // The no-argument constructor starts the index at -1 instead of the default 0.
        mPaintIndex = -1;
    }

    public HandPaintBean(int paintIndex) {
        this.mPaintIndex = paintIndex;
    }

    @Override
    public Object clone() {
        // Object.clone makes a shallow copy, so the clone shares the same Bitmap objects and path
        // string; the catch path returns null.
        HandPaintBean o = null;
        try {
            o = (HandPaintBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    public String getAnimationPath() {
        return mAnimationPath;
    }

    public Bitmap getBitmapFinished() {
        return mBitmapFinished;
    }

    @Deprecated
    public Bitmap getBitmapStarted() {
        return mBitmapStarted;
    }

    public int getPaintIndex() {
        return mPaintIndex;
    }

    public void setAnimationPath(String animationPath) {
        mAnimationPath = animationPath;
    }

    public void setBitmapFinished(Bitmap bitmapFinished) {
        mBitmapFinished = bitmapFinished;
    }

    @Deprecated
    public void setBitmapStarted(Bitmap bitmapStarted) {
        mBitmapStarted = null;
    }

    public void setPaintIndex(int paintIndex) {
        mPaintIndex = paintIndex;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("HandPaintBean{");
        sb.append("mPaintIndex=").append(mPaintIndex);
        sb.append(", mBitmapFinished='").append(mBitmapFinished).append('\'');
        sb.append(", mBitmapStarted='").append(mBitmapStarted).append('\'');
        sb.append(", mAnimationPath='").append(mAnimationPath).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
