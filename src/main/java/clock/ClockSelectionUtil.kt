package clock

import android.content.Context
import com.oplus.aod.bean.HomeItemBean

/** The clock that the apply-clock action puts on: the canvas style, which the same action records in recent used. */
object ClockSelectionUtil {
    fun getClockFolder(context: Context): String = HomeItemBean.createCanvasAodBean().folder

    fun getClockItem(context: Context): Int = HomeItemBean.createCanvasAodBean().id
}
