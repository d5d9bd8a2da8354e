/*
 * Describes one group of supported apps, keyed by a TYPE_ constant, with one AppData entry per
 * app. The DiffUtil callback lets a RecyclerView adapter diff these groups.
 */
package com.oplus.aod.bean

import androidx.recyclerview.widget.DiffUtil
import java.io.Serializable

class SupportAppListBean {

    var type: Int = 0
    var appData = arrayListOf<AppData>()

    companion object {
        const val TYPE_MUSIC = 0 //音乐
        const val TYPE_TAKEOUT_AND_TAXI = 1 // 外卖&打车

        /**
         * 安装状态
         */
        const val STATUS_OPEN = 0
        // AppData.status defaults to 0, which equals STATUS_OPEN.
        const val STATUS_INSTALL = 1
        const val STATUS_UPDATE = 2
    }

    class AppData : Serializable {
        var status: Int = 0
        var packageName: String = ""
        var versionCode: Int = 0
        var title: String = ""
        var icon: String = ""
        var summary: String = ""
    }

    class SupportAppDiffCallBack : DiffUtil.ItemCallback<SupportAppListBean>() {
        override fun areItemsTheSame(oldItem: SupportAppListBean, newItem: SupportAppListBean): Boolean {
            // There is no equals override, so both checks are reference identity; a new instance
            // with the same data is treated as a new item.
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: SupportAppListBean, newItem: SupportAppListBean): Boolean {
            return oldItem.equals(newItem)
        }
    }
}
