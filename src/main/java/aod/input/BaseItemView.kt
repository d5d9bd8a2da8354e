/*
 * Base row that inflates a data-binding layout into itself during construction and then calls
 * initViews. Callers set dispatchBusinessManager afterwards and call bindData to fill in values.
 */
package aod.input

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.oplus.aod.uiengine.DispatchBusinessManager

abstract class BaseItemView<T : ViewDataBinding> : LinearLayout {

    constructor(context: Context) : super(context) {
        inflateBinding()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateBinding()
    }

    lateinit var binding: T

    var dispatchBusinessManager: DispatchBusinessManager? = null

    abstract fun getLayoutId(): Int

    abstract fun bindData()

    abstract fun initViews()

    private fun inflateBinding() {
        val inflater = LayoutInflater.from(context)
        // Attaching to this makes the inflated root a child of the row.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), this, true)
        // This runs inside the base constructor, before the subclass's own property initializers
        // execute.
        initViews()
    }

    open fun startHighLightAnimator(isHighLight: Boolean = false) {

    }
}
