package com.oplus.aod.editpage.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import aod.callback.SaveCallback
import app.aod.edit.AodEditViewModel
import com.oplus.aod.bean.HomeItemBean
import com.oplus.aod.editpage.OperationContainerLayout
import com.oplus.aod.uiengine.DispatchBusinessManager
import com.oplus.aod.uiengine.UIEngineManager
import com.oplus.aod.util.AodExternalScreenSettingUtils
import com.oplus.aod.util.AodFileUtils
import com.oplus.aod.util.LogUtil
import com.oplus.aod.view.PreviewRootLayout

/**
 * The page of one AOD style inside the edit activity: the engine's preview of the style on top, the operation panel
 * ([OperationContainerLayout]) below. It renders the style into [previewLayout], builds the panel's operations from
 * [getFlags], hands "Apply" to the view model and closes the activity once the view model has applied the style.
 * The style pages override the hooks they need.
 */
abstract class AodBaseFragment<T : ViewDataBinding> : Fragment(), AodEditViewModel.EditCallback,
    OperationContainerLayout.InflateListener {

    lateinit var binding: T

    /** The page's binding as the binding class the caller names. */
    @Suppress("UNCHECKED_CAST")
    @JvmName("getTypedBinding")
    fun <B : ViewDataBinding> getBinding(): B = binding as B

    val viewModel: AodEditViewModel by lazy {
        ViewModelProvider(requireActivity())[AodEditViewModel::class.java]
    }
    val editViewModel: AodEditViewModel
        get() = viewModel

    /** Carries the panel's operations to the rendered clock layout; the pages also call it the edit view. */
    val businessManager: DispatchBusinessManager by lazy { DispatchBusinessManager(requireContext()) }
    val editView: DispatchBusinessManager
        get() = businessManager
    val previewController: DispatchBusinessManager
        get() = businessManager

    /** The clock text of the style (the pages colour it with the panel's colour pair). */
    val titleView: DispatchBusinessManager
        get() = businessManager

    fun clockTextView(): DispatchBusinessManager = businessManager

    open val logTag: String?
        get() = "AodBaseFragment"

    abstract val operationContainer: OperationContainerLayout
    abstract val previewLayout: PreviewRootLayout

    var isEditMode = true
    var isAnimating = false
    val isEditing: Boolean
        get() = isEditMode

    val currentItemBean: HomeItemBean?
        get() = viewModel.currentItemBean
    val homeItemBean: HomeItemBean?
        get() = viewModel.currentItemBean
    val currentStyle: HomeItemBean?
        get() = viewModel.currentItemBean
    val editState: EditState
        get() = EditState(viewModel.currentItemBean, viewModel.currentItemBean?.extraFolder)
    val styleData = StyleData()
    val isExternalScreen: Boolean
        get() = AodExternalScreenSettingUtils.isFromExternalScreenSettings()

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): T

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = createBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.callback = this
        styleData.styleKey = viewModel.itemTitle
        styleData.albumItems = viewModel.getItemBeans()
        onViewCreated()
        operationContainer.dispatchBusinessManager = businessManager
        operationContainer.operations = getFlags()
        operationContainer.setInflateListener(this)
        operationContainer.setupOperations()
        setupLayout()
        bindListeners()
        addOperationListener()
        adjustPreviewTopMargin(currentItemBean)
        loadPreview()
        initView()
        onInitView()
        initViews()
        initData(currentItemBean)
        setupViews()
        applyBean(currentItemBean)
        bindHomeItem(currentItemBean)
        showItem(currentItemBean)
        viewModel.applyResult.observe(viewLifecycleOwner) { count -> if (count > 0) onApplied() }
        onLoadData()
        onFragmentShown()
    }

    override fun onDestroyView() {
        onDestroyView2()
        super.onDestroyView()
    }

    /** Lets the user use the page's panel and its apply button, or not (while an animation runs). */
    fun setActionsEnabled(enabled: Boolean) = operationContainer.setOperationEnabled(enabled, true)

    private var statusBarAdaptedState = false

    /** Whether the status bar has been set to suit the preview (light or dark icons). */
    fun setStatusBarAdapted(adapted: Boolean) {
        statusBarAdaptedState = adapted
    }

    /** Renders the current style into [previewLayout] through the UI engine; without the engine it stays empty. */
    protected open fun loadPreview() {
        val bean = currentItemBean ?: return
        if (!showPreview(previewLayout, bean.folder, bean.extraFolder, false, true)) {
            return
        }
        operationContainer.bindData()
        onPreviewReady()
        onRenderFinished()
        onViewReady()
    }

    /**
     * Renders the style of [folder] (with its [customFolder]) into [layout] through the UI engine; [allowOperation]
     * lets the user move its parts. Tells whether the engine rendered it.
     */
    fun showPreview(layout: PreviewRootLayout, folder: String?, customFolder: String?, textPx: Boolean,
                    allowOperation: Boolean): Boolean {
        val view = folder?.let { UIEngineManager.getInstance().render(requireContext(), it, customFolder, textPx) }
        if (view == null) {
            LogUtil.normal("AodApk--", logTag, "no preview for $folder")
            return false
        }
        layout.removeAllViews()
        layout.addView(view)
        UIEngineManager.getInstance().setAllowOperation(view, allowOperation)
        businessManager.cropOperationView = view
        return true
    }

    /** The view model saved and applied the style: the edit page is done. */
    protected open fun onApplied() {
        activity?.run {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /** The operations of the panel (bits of [OperationContainerLayout]): the style's own ones and the page's. */
    open fun getFlags(): Int =
        getWindowFlags() or getModeFlags() or getExtraFlags()

    open fun getWindowFlags(): Int = 0
    open fun getModeFlags(): Int = 0
    open fun getExtraFlags(): Int = 0

    override fun onApplyClick(button: Button) {
        onButtonClick(button)
    }

    /** Applies the style; a page that first asks the user something returns whether it held the apply back. */
    open fun onButtonClick(button: Button): Any? {
        if (isExternalScreen) {
            viewModel.applyAodAsync(requireContext(), currentItemBean, previewLayout, false)
        } else {
            viewModel.applyAod(requireContext(), currentItemBean, previewLayout)
        }
        return Unit
    }

    // ---- hooks of the style pages ----
    open fun onViewCreated() {}
    open fun initView() {}
    open fun onInitView() {}
    open fun setupLayout() {}
    open fun bindListeners() {}
    open fun addOperationListener() {}
    open fun onLoadData() {}
    open fun onPreviewReady() {}
    open fun onRenderFinished() {}
    open fun onViewReady() {}
    open fun onFragmentShown() {}
    open fun adjustPreviewTopMargin(bean: HomeItemBean?) {}
    open fun onPageSelected(position: Int) {}
    open fun onPageChanged(position: Int) {}
    open fun onItemSelected(bean: HomeItemBean?) {}
    open fun onItemBeanChanged(itemBean: HomeItemBean?) {}
    open fun applyBean(bean: HomeItemBean?) {}
    open fun bindHomeItem(itembean: HomeItemBean?) {}
    open fun resetPreview() {}
    open fun onResetOperation() {}
    open fun disableOperation() {}
    open fun disableCropOperation() {}
    open fun releaseResources() {}
    open fun onSave() {}
    open fun refreshSceneState() {}
    open fun onNoop() {}
    open fun refreshAlbum() {}
    open fun showHomelandInfoOnce() {}
    open fun handlePendingAction() {}
    /** Makes [itemBean] (picked in the panel) the page's style and shows it in the preview. */
    open fun showItem(itemBean: HomeItemBean?) {
        if (itemBean != null && itemBean !== viewModel.currentItemBean) {
            viewModel.currentItemBean = itemBean
            loadPreview()
        }
    }
    open fun clearPreview() {}
    open fun updatePreview() = loadPreview()
    open fun getStatParams(): HashMap<String, String> = HashMap()
    open fun getStatsParams(): HashMap<String, String> = getStatParams()
    open fun initViews() {}
    open fun initData(bean: HomeItemBean?) {}
    open fun setupViews() {}
    open fun onDestroyView2() {}

    // ---- EditCallback: where the style's files go ----
    override fun createFolder(): String? = AodFileUtils.createFolder(requireContext(), System.currentTimeMillis().toString())
    override fun setFolder(styleFolderPath: String) {}
    override fun makeScreenShot(context: Context, layout: PreviewRootLayout, currentItemBean: HomeItemBean): Boolean = false
    override fun setUseCustom(useCustom: Boolean) {}
    override fun ensureFolder(bean: HomeItemBean) {}
    override fun needsScreenShot(bean: HomeItemBean?): Boolean = true
    override fun makeScreenShotWithCallback(
        context: Context,
        layout: PreviewRootLayout,
        bean: HomeItemBean,
        callback: () -> Unit
    ) = saveClockBitmap(context, layout, bean) { callback() }

    /** Saves the pictures of the clock that go with the style; tells [callback] when done. */
    open fun saveClockBitmap(context: Context, previewRootLayout: PreviewRootLayout, currentItemBean: HomeItemBean,
                             callback: SaveCallback) = callback.onSaved()

    /** The style being edited and its custom folder. */
    class EditState(val ItemBean: HomeItemBean?, val customFolder: String?)

    /** What the page keeps of its style across page changes. */
    class StyleData {
        var styleKey: String? = null
        var albumItems: List<HomeItemBean>? = null
        var savedColors: Array<String>? = null
        var handPaintIndex: Int = 0
    }
}
