// Stand-in for COUI's chip widget (com.coui.appcompat.chip.COUIChip): a checkable text chip, as AppCompat's check box.
package com.coui.appcompat.chip;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

public class COUIChip extends AppCompatCheckBox {
    public COUIChip(Context context) {
        super(context);
    }

    public COUIChip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
