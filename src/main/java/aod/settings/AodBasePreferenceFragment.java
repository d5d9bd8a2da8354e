package aod.settings;

import com.coui.appcompat.preference.COUIPreferenceFragment;

/** The base of the app's preference screens: COUI's preference fragment. */
public abstract class AodBasePreferenceFragment extends COUIPreferenceFragment {
}
