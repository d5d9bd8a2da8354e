/*
 * Copies each map entry into a new JSONObject and returns an empty object for a null or empty map.
 */
package app.track2;

import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public abstract class JsonUtils {
    public static JSONObject toJson(Map map) {
        JSONObject jsonData = new JSONObject();
        if (map != null && !map.isEmpty()) {
            try {
                for (String key : (Set<String>) map.keySet()) {
                    jsonData.put(key, map.get(key));
                }
            } catch (Exception exception) {
                TrackLog.error("CastUtil", () -> exception.toString());
            }
        }

        return jsonData;
    }
}
