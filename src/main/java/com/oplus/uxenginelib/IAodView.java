/*
 * Declares how a view is queried: children are found by string name, custom animators are
 * requested by type with a Bundle, and optional features are probed with hasFeature.
 */
package com.oplus.uxenginelib;

import android.animation.Animator;
import android.os.Bundle;
import android.view.View;

public interface IAodView {
    public static final Companion companion = Companion.INSTANCE;
    public static final int ANIMATE_HIDE = 2;
    public static final int ANIMATE_TO_LOCK_SCREEN = 3;
    public static final int ANIMATE_SETUP = 1;
    /**
     * Feature codes start at 1001, apart from the animation codes 1 to 3.
     */
    public static final int FEATURE_FULL_SCREEN = 1001;
    public static final int FEATURE_CUSTOM_POSITION_UPDATE = 1002;
    public static final int FEATURE_IGNORE_BURN_PROTECTION_ALPHA = 1003;

    View findViewById(String name);

    Animator getCustomAnimate(int type, Bundle bundle);

    boolean hasFeature(int feature);

    /**
     * Repeats every interface constant with the same value; edit both together.
     */
    public static final class Companion {
        public static final int ANIMATE_HIDE = 2;
        public static final int ANIMATE_SETUP = 1;
        public static final int ANIMATE_TO_LOCK_SCREEN = 3;
        public static final int FEATURE_CUSTOM_POSITION_UPDATE = 1002;
        public static final int FEATURE_FULL_SCREEN = 1001;
        public static final int FEATURE_IGNORE_BURN_PROTECTION_ALPHA = 1003;
        static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }
}
