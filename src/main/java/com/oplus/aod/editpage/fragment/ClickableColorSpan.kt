/*
 * A clickable text span that passes each click to the supplied action and draws its text in the
 * given color with the underline turned off.
 */
package com.oplus.aod.editpage.fragment

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ClickableColorSpan internal constructor(
    private val onClickAction: (View) -> Unit,
    private val color: Int,
) : ClickableSpan() {
    override fun onClick(widget: View) {
        onClickAction(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = false
    }
}
