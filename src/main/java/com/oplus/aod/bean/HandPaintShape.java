/*
 * Holds hand-paint shape settings: a mirror flag plus rotation and spiral counts. The flag starts
 * false, both counts start at 1, and the setters store values without any checks.
 */
package com.oplus.aod.bean;

public class HandPaintShape {

    private boolean mMirror;
    /**
     * Both counts default to 1 rather than 0, so an untouched shape reports one rotation and one
     * spiral.
     */
    private int mRotations = 1;
    private int mSpirals = 1;

    public int getRotations() {
        return mRotations;
    }

    public int getSpirals() {
        return mSpirals;
    }

    public boolean isMirror() {
        return mMirror;
    }

    public void setMirror(boolean mirror) {
        this.mMirror = mirror;
    }

    public void setRotations(int rotations) {
        this.mRotations = rotations;
    }

    public void setSpirals(int spirals) {
        this.mSpirals = spirals;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("HandPaintShape{");
        sb.append("mMirror=").append(mMirror);
        sb.append(", mRotations=").append(mRotations);
        sb.append(", mSpirals=").append(mSpirals);
        sb.append('}');
        return sb.toString();
    }
}
