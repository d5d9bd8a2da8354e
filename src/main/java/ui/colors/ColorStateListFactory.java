/*
 * Builds a two-entry ColorStateList that uses one color when a view is not enabled and the other
 * color in every other state.
 */
package ui.colors;

import android.content.res.ColorStateList;

public abstract class ColorStateListFactory {
    private static final int[] emptyStates = {};
    
    public static ColorStateList createColorStateList(int enabledColor, int disabledColor) {
        // Entries are matched in order and the first match wins: the negated state_enabled matches
        // disabled views, and the empty state set matches everything else, so it must come last.
        int [][] states = new int [][]{
            new int[]{-android.R.attr.state_enabled},
            emptyStates
        };
        
        int [] colors = new int []{
            disabledColor,
            enabledColor
        };
        
        return new ColorStateList(states, colors);
    }
}
