package base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import aod.binding.ToolbarContainerBinding
import app.aod.edit.AodEditViewModel

/**
 * The frame of the style edit page: a toolbar with the style's title over a frame that holds the style's page.
 * The subclass names its layout and view model and fills in the set-up steps, called in this order:
 * [onInitData], [initViews], [onSetupWindow], [onPostSetup].
 */
abstract class BaseEditActivity<VM : AodEditViewModel> : AppCompatActivity() {
    lateinit var binding: ToolbarContainerBinding
    lateinit var viewModel: VM

    abstract fun getLayoutId(): Int

    abstract fun getViewModelClass(): Class<VM>

    open fun onInitData() {}

    abstract fun initViews()

    open fun onSetupWindow() {}

    open fun onPostSetup() {}

    open fun getToolbarTitle(): String = ""

    /** Whether the page opens on the style's introduction rather than on its editor. */
    open fun shouldShowPreview(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[getViewModelClass()]
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        onInitData()
        initViews()
        binding.toolbarLayout.toolbar.title = getToolbarTitle()
        onSetupWindow()
        onPostSetup()
    }
}
