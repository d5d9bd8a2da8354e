/* Stand-in for COUI's COUIBottomSheetDialog (a panel that slides up from the bottom), written from its callers
 * in this project: the Material bottom-sheet dialog. */
package com.coui.appcompat.panel;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class COUIBottomSheetDialog extends BottomSheetDialog {
    public COUIBottomSheetDialog(Context context) {
        super(context);
    }
}
