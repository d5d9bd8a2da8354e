package base

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import aod.res.ViewIds

/**
 * A screen of one data-binding layout and one view model: it sets the layout and the toolbar with the page
 * title, then lets the screen fill its content and hook up its clicks.
 */
abstract class BaseActivity<B : ViewDataBinding, VM : ViewModel> : AppCompatActivity() {
    private lateinit var binding: B
    private lateinit var viewModel: VM

    lateinit var backgroundView: View
        private set

    abstract fun getLayoutResId(): Int

    abstract fun getViewModelClass(): Class<*>

    abstract fun getPageTitle(): String

    abstract fun initContent()

    open fun setupClickListeners() {}

    fun getBinding(): B = binding

    fun getViewModel(): VM = viewModel

    /** Runs before the layout is set. */
    open fun onPreInit() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onPreInit()
        binding = DataBindingUtil.setContentView(this, getLayoutResId())
        @Suppress("UNCHECKED_CAST")
        viewModel = ViewModelProvider(this)[getViewModelClass() as Class<VM>]
        backgroundView = binding.root
        findViewById<Toolbar?>(ViewIds.toolbar)?.let { setSupportActionBar(it) }
        title = getPageTitle()
        initContent()
        setupClickListeners()
    }

    companion object {
        /** The height of the navigation bar under the content, 0 when there is none. */
        @JvmStatic
        fun getBottomInset(context: Context): Int {
            val decor = (context as? AppCompatActivity)?.window?.decorView ?: return 0
            val insets = ViewCompat.getRootWindowInsets(decor) ?: return 0
            return insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        }
    }
}
