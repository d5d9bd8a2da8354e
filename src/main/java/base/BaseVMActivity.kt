/*
 * Sets the subclass's data-binding layout as content, then takes its view model from a
 * ViewModelProvider scoped to this activity. It finds the toolbar and only then calls initView.
 * Inside initView, binding(), getViewModel() and toolbar are therefore ready to use.
 */
package base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import aod.res.ViewIds

/** A screen of one data-binding layout with a toolbar, and its view model of type [VM]. */
abstract class BaseVMActivity<VM : ViewModel> : AppCompatActivity() {
    private lateinit var mBinding: ViewDataBinding
    private lateinit var mViewModel: VM

    lateinit var toolbar: Toolbar
        private set

    abstract fun getLayoutRes(): Int

    abstract fun getViewModelClass(): Class<VM>

    abstract fun initView()

    @Suppress("UNCHECKED_CAST")
    fun <T : ViewDataBinding> binding(): T = mBinding as T

    fun getViewModel(): VM = mViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, getLayoutRes())
        mViewModel = ViewModelProvider(this)[getViewModelClass()]
        toolbar = findViewById(ViewIds.toolbar)
        initView()
    }
}
