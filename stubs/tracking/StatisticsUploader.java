package tracking;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/** Stand-in for the OPlus statistics SDK: nothing leaves the device, each event is written to the log. */
public class StatisticsUploader {
    private StatisticsUploader() {
    }

    public static boolean upload(Context context, String logTag, String eventId, Map<String, String> eventMap) {
        Log.i("StatisticsUploader", logTag + " " + eventId + " " + eventMap);
        return true;
    }
}
