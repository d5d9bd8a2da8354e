/*
 * Shows one line of text: setDownloadInfo passes infoText through ViewUtils.setTextRTL, sets the
 * string and makes the view visible, while bindData and initViews do no work.
 */
package aod.input

import android.content.Context
import android.view.View
import aod.binding.BaseBinding
import aod.res.LayoutIds
import com.oplus.aod.util.ViewUtils

class DownloadInfoOperation(context: Context) : BaseItemView<BaseBinding>(context) {
    override fun bindData() {}

    override fun initViews() {
        binding as BaseBinding
    }

    override fun getLayoutId(): Int = LayoutIds.download_info_operation

    fun setDownloadInfo(downloadInfo: String) {
        ViewUtils.setTextRTL((binding as BaseBinding).infoText, context)
        (binding as BaseBinding).infoText.apply {
            text = downloadInfo
            visibility = View.VISIBLE
        }
    }
}
