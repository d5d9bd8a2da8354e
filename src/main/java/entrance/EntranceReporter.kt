package entrance

import android.content.Context
import aod.statistics.AodStatistic

/** Records by which entrance ([key]) the user came into an AOD page, and from which package. */
object EntranceReporter {
    @JvmStatic
    fun report(context: Context, key: String, packageName: String) {
        AodStatistic.reportEnter(context, "$key:$packageName")
    }
}
