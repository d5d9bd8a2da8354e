/*
 * Manages an inline text field and a second copy of it, the shadow, which is inflated into a
 * parent layout and slid above the soft keyboard while the user types. inflateShadow measures how
 * far the inline field sits above the screen bottom (bottomStart). onImeShowOrHide then attaches
 * the shadow at the keyboard offset (bottomEnd) and animates it in; on hide it animates the shadow
 * back and removes it. One TextWatcher on the shadow copies each edit into text, the business
 * manager and the inline field, and refreshes the count labels and clear buttons. shadowShowed
 * gates both the show animation and the hide path, and inputListener hears about clears, text
 * updates and visibility changes.
 */
package aod.input

import android.animation.ValueAnimator
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.animation.doOnCancel
import androidx.core.animation.doOnEnd
import aod.binding.EditTextBinding
import aod.res.AodColorRes
import aod.res.DimenIds
import aod.res.LayoutIds
import aod.res.ResourceIds
import com.oplus.aod.uiengine.UIEngineManager
import com.oplus.aod.util.CommonUtils
import com.oplus.aod.util.LogUtil
import com.oplus.aod.util.WindowInsetsUtil
import com.oplus.aod.view.aod.ColorEditTextWithScrollView
import com.oplus.egview.R
import java.util.Locale

/**
 * Every use of binding casts it to EditTextBinding. The shadow is a separate EditTextBinding:
 * inflateShadow returns it, and the caller passes it back into each shadow method.
 */
class InputOperation(context: Context) : BaseItemView<EditTextBinding>(context) {
    /**
     * Created on the first attachTextWatcher call and added only to that call's shadow. Later
     * calls find it non-null and add nothing.
     */
    private var textWatcher: TextWatcher? = null
    /**
     * Current text shared by the inline field and the shadow. focusInput only opens the keyboard
     * while it is empty.
     */
    private var text = ""
    /**
     * Real screen size. Index 1 is used as the screen height when bottomStart is computed.
     */
    private val screenSize: IntArray by lazy {
        CommonUtils.getRealScreenSize(
            this.context
        )
    }
    private val navigationHeight: Int by lazy {
        if (WindowInsetsUtil.hasNavigationBar(this.context)) WindowInsetsUtil.getNavigationHeight(
            this.context
        ) else 0
    }
    /**
     * bottomStart is the inline field's distance from the screen bottom, and bottomEnd is the
     * shadow's target bottom margin above the keyboard. Each animation frame interpolates between
     * the two.
     */
    var bottomStart = 0
    var bottomEnd = 0
    /**
     * True from the start of the show animation until the hide animation finishes. While it is
     * true, a repeated show only refreshes focus; while it is false, a hide is ignored.
     */
    var shadowShowed = false
    var inputListener: InputListener? = null
    /**
     * Returns whether a shadow was showing. It only clears focus and hides the keyboard;
     * shadowShowed stays true and the shadow stays attached until finishHide runs after a hide
     * animation.
     */
    fun dismissShadow(): Boolean {
        return if (shadowShowed) {
            hideKeyboard()
            true
        } else {
            false
        }
    }

    override fun initViews() {

    }

    override fun bindData() {
        // With no business manager or an empty stored text, the views keep whatever they already
        // show.
        val dispatchBusinessManager = dispatchBusinessManager ?: return
        val text = dispatchBusinessManager.text
        if (TextUtils.isEmpty(text)) return
        // U+FEFF markers in the stored text become line breaks
        val convertText = Regex("\ufeff").replace(
            text, "\n"
        )
        this.text = convertText
        (binding as EditTextBinding).editText.setText(convertText)
        // The inline hint label acts as the counter, and updating it also tells inputListener
        // about the text.
        updateCount(convertText, (binding as EditTextBinding).hint)
    }

    override fun getLayoutId(): Int {
        return LayoutIds.inputOperation
    }

    /**
     * Builds the shadow without attaching it and pins its inner container to the parent bottom at
     * the inline field's height. It also records bottomStart, so it must run before the first
     * animation that reads it.
     */
    fun inflateShadow(parent: ViewGroup): EditTextBinding {
        val inflate =
            EditTextBinding.inflate(LayoutInflater.from(context), parent, false) as EditTextBinding
        inflate.container.setBackgroundResource(ResourceIds.inputShadowBackground)
        inflate.innerContainer.alpha = 1F;
        val params = (binding as EditTextBinding).innerContainer.layoutParams
        val layoutParams =
            if (params is ViewGroup.MarginLayoutParams) params else null
        val params1 = inflate.innerContainer.layoutParams
        val paramsEdit = if (params1 is RelativeLayout.LayoutParams) params1 else null
        val pos = intArrayOf(0, 0)
        (binding as EditTextBinding).innerContainer.getLocationInWindow(pos)
        val posA = intArrayOf(0, 0)
        (binding as EditTextBinding).innerContainer.getLocationOnScreen(posA)
        // Distance from the bottom of the screen to the bottom of the inline input
        bottomStart = screenSize[1] - posA[1] - (binding as EditTextBinding).innerContainer.height
        // Example: screen height 2400, inline field top at y 1500 and height 200 give bottomStart
        // 700, so the shadow starts exactly over the inline field.
        paramsEdit?.bottomMargin = bottomStart
        // The left margin is copied from the inline container so the shadow lines up horizontally;
        // it falls back to 0 when those params carry no margins.
        paramsEdit?.leftMargin = layoutParams?.leftMargin ?: 0
        paramsEdit?.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        return inflate
    }

    fun focusInput() {
        // Only an empty field is enabled, focused and given the keyboard, with a count view of 0.
        // The touch listener is installed either way, so a later tap goes to onEditTouch.
        if (TextUtils.isEmpty(text)) {
            (binding as EditTextBinding).editText.isEnabled = true
            (binding as EditTextBinding).editText.isFocusable = true
            (binding as EditTextBinding).editText.isFocusableInTouchMode = true
            (binding as EditTextBinding).editText.requestFocus()
            showKeyboard()
            updateCountView(
                text.length,
                (binding as EditTextBinding).hint,
                (binding as EditTextBinding).clearButton,
                (binding as EditTextBinding).editText
            )
        }
        (binding as EditTextBinding).editText.setOnTouchListener { v, event ->
            return@setOnTouchListener onEditTouch(
                v, event
            )
        }

    }

    /**
     * On show, stores the keyboard offset and attaches and focuses the shadow. The enter animation
     * runs only the first time, while shadowShowed is false. On hide, it animates out only if a
     * shadow is showing.
     */
    fun onImeShowOrHide(
        shadow: EditTextBinding, parent: ViewGroup, show: Boolean, bottomEnd: Int
    ) {
        LogUtil.normal("AodApk--", getLogTag(), "onImeShowOrHide,show:$show, bottom:$bottomEnd")
        if (show) {
            this.bottomEnd = bottomEnd
            this.attachShadow(shadow, parent)
            shadow.editText.isEnabled = true
            shadow.editText.requestFocus()
            shadow.editText.isFocusable = true
            shadow.editText.isFocusableInTouchMode = true
            shadow.editText.isCursorVisible = true
            // A repeated show keeps the new bottomEnd and focus but starts no second animation or
            // listener call.
            if (shadowShowed) return
            shadowShowed = true
            inputListener?.onImeVisibilityChanged(true)
        } else if (!shadowShowed) return

        animateShadow(shadow, parent, show)
    }

    private fun showKeyboard() {
        val inputMethodManager =
            context.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(
            (binding as EditTextBinding).editText, 0
        )
    }

    /**
     * Re-enables the inline field, which onEditTouch may have disabled. The hide request is
     * skipped when the field has no window token, that is, when it is not attached to a window.
     */
    private fun hideKeyboard() {
        (binding as EditTextBinding).editText.clearFocus()
        (binding as EditTextBinding).editText.isEnabled = true
        val inputMethodManager =
            context.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.run {
            if ((binding as EditTextBinding).editText.windowToken != null) {
                hideSoftInputFromWindow((binding as EditTextBinding).editText.windowToken, 0)
            }
        }
    }

    /**
     * Consumes ACTION_UP: it takes focus away, disables the inline field, hides the keyboard and
     * reports onClear. Every other action returns false, so the view still handles it.
     */
    private fun onEditTouch(v: View?, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            (binding as EditTextBinding).editText.clearFocus()
            (binding as EditTextBinding).editText.isEnabled = false
            val inputMethodManager =
                context.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.run {
                if ((binding as EditTextBinding).editText.windowToken != null) {
                    hideSoftInputFromWindow((binding as EditTextBinding).editText.windowToken, 0)
                }
            }
            inputListener?.onClear()
            return true
        }
        return false
    }

    /**
     * Length as counted by the UI engine's Unicode measure, not String.length; null counts as 0.
     */
    private fun getTextLength(text: CharSequence?): Int {
        return text?.let {
            UIEngineManager.getInstance().getTextUnicodeLength(it.toString())
        } ?: 0
    }

    /**
     * Writes "count/50" into each non-null label and refreshes the inline clear button and
     * margins. It then reports the text to inputListener once, whether or not any label was given.
     */
    private fun updateCount(
        text: CharSequence?, vararg views: TextView?
    ) {
        views.forEach {
            it?.run {
                val count: Int = getTextLength(text)
                // Only a count of exactly 50 gets the limit colour; any other count, including one
                // above 50, uses the normal colour.
                if (count == 50) {
                    it.setTextColor(resources.getColor(AodColorRes.countLimitText))
                } else {
                    it.setTextColor(resources.getColor(AodColorRes.countText))
                }
                updateCountView(
                    count,
                    (binding as EditTextBinding).hint,
                    (binding as EditTextBinding).clearButton,
                    (binding as EditTextBinding).editText
                )
                // Example: "abc" gives a count of 3, shown as "3/50".
                it.text = String.format(
                    Locale.getDefault(), "%d/%d", count, 50
                )
            }
        }
        inputListener?.onTextUpdated(text)
    }

    /**
     * Loads the current text into the shadow and both counters, then adds the watcher if it does
     * not exist yet. When the watcher is already on this shadow, the setText here fires it too.
     */
    private fun attachTextWatcher(shadow: EditTextBinding) {
        shadow.editText.setText(text)
        updateCount(text, (binding as EditTextBinding).hint, shadow.hint)
        if (textWatcher == null) {
            textWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                // Each keystroke updates text and the business manager. The shadow's clear button
                // uses the plain String length here, not the Unicode count.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    s?.toString()?.run {
                        text = this
                        val length = this.length
                        updateCountView(
                            length,
                            (shadow as EditTextBinding).hint,
                            shadow.clearButton,
                            shadow.editText
                        )
                        dispatchBusinessManager?.text = this
                    }

                }

                // Mirrors the shadow's content into the inline field and refreshes both counters,
                // so the two fields stay in step.
                override fun afterTextChanged(s: Editable?) {
                    s?.let {
                        (binding as EditTextBinding).editText.setText(s)
                        updateCount(
                            it,
                            (binding as EditTextBinding).hint,
                            shadow.hint
                        )
                    }
                }
            }
            shadow.editText.addTextChangedListener(textWatcher)
        }
    }

    /**
     * Adds the shadow to the parent at the keyboard offset, wires its watcher and requests the
     * keyboard. It does nothing when the shadow is already a child of the parent.
     */
    fun attachShadow(shadow: EditTextBinding, parent: ViewGroup) {

        if (parent.indexOfChild(shadow.root) != -1) return
        val params = shadow.innerContainer.layoutParams
        val layoutParams =
            if (params is RelativeLayout.LayoutParams) params else null
        val params1 = shadow.container.layoutParams
        val paramsEdit =
            if (params1 is ViewGroup.MarginLayoutParams) params1 else null
        val pos = intArrayOf(0, 0)
        (binding as EditTextBinding).innerContainer.getLocationInWindow(pos)


        // The inner container's params, with bottomEnd as the bottom margin, are the ones the
        // shadow root is added with.
        layoutParams?.bottomMargin = bottomEnd
        paramsEdit?.bottomMargin = resources.getDimensionPixelSize(R.dimen.dp_16)
        paramsEdit?.topMargin = resources.getDimensionPixelSize(R.dimen.dp_16)
        shadow.innerContainer.setBackgroundColor(resources.getColor(AodColorRes.shadowBackground))
        shadow.container.setLayoutParams(paramsEdit)
        shadow.editText.isFocusableInTouchMode = true
        if (parent.indexOfChild(shadow.root) == -1)
            parent.addView(shadow.root, layoutParams)
        attachTextWatcher(shadow)
        shadow.editText.requestFocus()
        shadow.editText.isFocusable = true
        shadow.editText.isFocusableInTouchMode = true
        shadow.editText.isCursorVisible = true
        val inputMethodManager =
            context.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(
            shadow.editText, InputMethodManager.SHOW_IMPLICIT
        )
    }

    /**
     * Shifts the shadow by diff and keeps bottomEnd in step, so later animation frames use the new
     * target. Example: margin 300 and diff -40 give 260. A null shadow leaves bottomEnd unchanged.
     */
    fun adjustBottomEnd(shadow: EditTextBinding?, diff: Int) {
        shadow?.let {
            val params = it.innerContainer.layoutParams
            val layoutParams =
                if (params is RelativeLayout.LayoutParams) params else null
            val newEnd = (layoutParams?.bottomMargin ?: 0) + diff
            bottomEnd = newEnd
            layoutParams?.bottomMargin = newEnd
            it.innerContainer.requestLayout()
        }
    }

    // Moves and fades the shadow input between bottomStart and bottomEnd
    private fun animateShadow(shadow: EditTextBinding, parent: ViewGroup, show: Boolean) {
        // Showing fades in over 450 ms and hiding fades out over 200 ms. The animated value is
        // both the alpha and the interpolation fraction.
        val alphaStart = if (show) 0f else 1f
        val alphaEnd = if (show) 1f else 0f
        val duration = if (show) 450L else 200L
        val pos = intArrayOf(0, 0)
        (binding as EditTextBinding).innerContainer.getLocationOnScreen(pos)
        // Re-measured on every run so the shadow returns to wherever the inline field is now, not
        // where it was at inflation.
        bottomStart = screenSize[1] - pos[1] - (binding as EditTextBinding).innerContainer.height

        // Symmetric ease-in-out curve with control points (0.33, 0) and (0.67, 1).
        val interpolator = PathInterpolator(0.33f, 0.0f, 0.67f, 1.0f)
        val animator = ValueAnimator.ofFloat(alphaStart, alphaEnd).apply {
            this.duration = duration
            this.interpolator = interpolator
            addUpdateListener {
                applyAnimationFrame(shadow, it);
            }
            doOnEnd {
                finishHide(show, parent, shadow)
            }
            doOnCancel {
                finishHide(show, parent, shadow)
            }
        }
        animator.start()
    }

    /**
     * Example: bottomStart 700, bottomEnd 300 and value 0.5 give a bottom margin of 500 at alpha
     * 0.5. Showing runs value from 0 to 1 (700 to 300); hiding runs it back.
     */
    private fun applyAnimationFrame(shadow: EditTextBinding, animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        val params = shadow.innerContainer.layoutParams
        val layoutParams = params as RelativeLayout.LayoutParams
        layoutParams.bottomMargin = (bottomStart + (bottomEnd - bottomStart) * value).toInt()
        shadow.innerContainer.layoutParams = layoutParams
        shadow.innerContainer.alpha = value;
    }

    /**
     * Runs when the animation ends or is cancelled. The inline field is always re-enabled, but
     * only a hide clears the flag, notifies the listener, hides the keyboard and removes the
     * shadow.
     */
    private fun finishHide(show: Boolean, parent: ViewGroup, shadow: EditTextBinding) {
        (binding as EditTextBinding).editText.isEnabled = true
        if (!show) {
            shadowShowed = false
            inputListener?.onImeVisibilityChanged(false)
            (binding as EditTextBinding).editText.isCursorVisible = true
            hideKeyboard()
            parent.removeView(shadow.root)
        }
    }

    /**
     * The first argument is a text count, not a remaining count. Any positive count shows the
     * clear button with a 2 dp label margin; 0 or less hides it and widens the margin to 24 dp.
     * The click listener is reset on every call.
     */
    private fun updateCountView(
        remainingCount: Int, span: TextView, deleteBtn: ImageButton,editText: ColorEditTextWithScrollView
    ) {
        val marginParentLp =
            span.layoutParams as? ViewGroup.MarginLayoutParams
        if (remainingCount > 0) {
            deleteBtn.visibility = View.VISIBLE
            marginParentLp?.marginEnd =
                resources.getDimensionPixelSize(R.dimen.dp_2)
        } else {
            deleteBtn.visibility = View.GONE
            marginParentLp?.marginEnd =
                resources.getDimensionPixelSize(DimenIds.aod_clock_dp_24)
        }
        span.layoutParams = marginParentLp
        deleteBtn.setOnClickListener {
            onDeleteClicked(editText, span, it)
        }
    }

    /**
     * Empties the given field, text and the business manager, and resets only the given label's
     * count. Clearing the shadow also fires its watcher.
     */
    private fun onDeleteClicked(
        editText: ColorEditTextWithScrollView, span: TextView, it: View?
    ) {
        editText.setText("")
        text=""
        updateCount("",span)
        dispatchBusinessManager?.text=text

    }

    fun getLogTag(): String {
        return "InputOperation"
    }

    /**
     * Sets the flag directly, without animating or notifying. This changes whether the next
     * onImeShowOrHide animates in or is ignored on hide.
     */
    fun setShadowShowedFlag(showed: Boolean) {
        shadowShowed = showed
    }

    companion object {
    }

    /**
     * Callbacks for a tap that closes input (onClear), for every counter refresh and for the
     * shadow appearing or finishing its hide.
     */
    interface InputListener {
        fun onClear()

        fun onTextUpdated(text: CharSequence?)

        fun onImeVisibilityChanged(visible: Boolean)
    }
}
