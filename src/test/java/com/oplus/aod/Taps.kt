package com.oplus.aod

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Shadows.shadowOf

/** The view on show under [root] whose text or content description is [label]. */
fun labelled(root: View, label: String): View? {
    // Depth-first, with a parent checked before its children, and the first match wins. isShown is
    // false under any hidden ancestor.
    if (root.isShown && ((root as? TextView)?.text?.toString() == label || root.contentDescription?.toString() == label)) return root
    if (root is ViewGroup) for (i in 0 until root.childCount) labelled(root.getChildAt(i), label)?.let { return it }
    return null
}

/** Taps [root]'s window where [label] is laid out, as a finger does: down and up at the label's centre. */
fun tap(root: View, label: String) {
    val view = labelled(root, label) ?: throw AssertionError("no $label on show")
    // A view with zero size cannot take a touch at its centre.
    if (view.width == 0 || view.height == 0) throw AssertionError("$label has no size")
    // Window coordinates, the frame root's dispatchTouchEvent uses when root is the decor view.
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val x = at[0] + view.width / 2f
    val y = at[1] + view.height / 2f
    val time = SystemClock.uptimeMillis()
    root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
    // Up comes 50 ms after down, well short of a long press.
    root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
    // Runs the click work posted after the up event.
    repeat(10) { shadowOf(Looper.getMainLooper()).idle() }
}
