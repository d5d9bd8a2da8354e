/*
 * Preview page for a global theme that offers no editing. Once the preview is ready, it hides the
 * operation panel and the live preview, shows the saved theme thumbnail in their place and adds a
 * tips view at the bottom. animateEditViews animates that tips view together with the toolbar, so
 * onPreviewReady has to run before it.
 */
package app.aod.editfragment

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import aod.binding.AodPreviewBinding
import aod.res.DimenIds
import aod.res.LayoutIds
import app.aod.home.AlbumViewBinder.loadImage
import com.oplus.aod.editpage.AodEditActivity
import com.oplus.aod.editpage.fragment.AodBaseEditFragment
import com.oplus.aod.util.AodFileUtils
import com.oplus.aod.util.WindowInsetsUtil

class GlobalThemeFragment : AodBaseEditFragment() {

    /**
     * lateinit, so reading it before onPreviewReady throws UninitializedPropertyAccessException.
     */
    lateinit var tipsView: View // 展示提示文本的视图。

    override val logTag: String?
        get() = "AodGlobalThemeFragment"

    override fun onPreviewReady() {
        operationContainer.visibility = View.GONE
        previewLayout.visibility = View.GONE

        // 使用外部图片覆盖预览界面。
        val thumbView = ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_INSIDE
        }
        loadImage(
            thumbView,
            AodFileUtils.getDynamicProviderFilePath(
                context,
                "dynamic_theme_thumbnail.png"
            ),
        )

        // The preview height is used for both width and height, so the thumbnail area is square.
        val thumbSize = resources.getDimensionPixelSize(DimenIds.aod_home_preview_height)
        val params = RelativeLayout.LayoutParams(thumbSize, thumbSize).apply {
            // Pushes the image below the status bar and the toolbar. The cast requires the host to
            // be AodEditActivity and throws ClassCastException otherwise.
            topMargin = WindowInsetsUtil.getStatusBarHeight(requireContext()) +
                (requireActivity() as AodEditActivity).binding
                    .toolbarLayout.root.layoutParams.height
            addRule(RelativeLayout.CENTER_HORIZONTAL)
        }
        (binding as AodPreviewBinding).bottomLayout.addView(thumbView, params)

        // Inflated with attachToRoot false, so the explicit layout params below decide its
        // placement.
        tipsView = LayoutInflater.from(requireContext())
            .inflate(LayoutIds.globalThemeTips, (binding as AodPreviewBinding).bottomLayout, false)
        val tipsParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT,
        ).apply {
            bottomMargin = resources.getDimensionPixelSize(DimenIds.aod_global_theme_not_edit_margin_bottom)
            // Both side margins reuse the style list's start margin.
            marginStart = resources.getDimensionPixelSize(DimenIds.aod_item_style_list_margin_start)
            marginEnd = resources.getDimensionPixelSize(DimenIds.aod_item_style_list_margin_start)
            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        }
        (binding as AodPreviewBinding).bottomLayout.addView(tipsView, tipsParams)
    }

    override fun animateEditViews(isShow: Boolean) {
        val toolbarLayout = (requireActivity() as AodEditActivity)
            .binding.toolbarLayout.container
        animateViews(isShow, tipsView, toolbarLayout)
    }
}
