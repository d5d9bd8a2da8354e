/*
 * Defines content URIs for the provider's two tables and maps an incoming URI back to its table
 * name through a UriMatcher. Any URI that matches neither table is rejected.
 */
package aod.db;

import android.content.UriMatcher;
import android.net.Uri;

public abstract class AodUris {
    public static final Uri AUTHORITY_URI = Uri.parse("content://com.oplus.aod.AodProvider");
    public static final Uri ITEM_URI = Uri.withAppendedPath(AUTHORITY_URI, "aodHomeItem");
    public static final Uri GROUP_URI = Uri.withAppendedPath(AUTHORITY_URI, "aodHomeGroup");
    /**
     * -1 is UriMatcher.NO_MATCH, which is returned for the bare authority and for unknown paths.
     */
    private static UriMatcher MATCHER = new UriMatcher(-1);

    static {
        MATCHER.addURI("com.oplus.aod.AodProvider", "aodHomeItem", 101);
        MATCHER.addURI("com.oplus.aod.AodProvider", "aodHomeGroup", 102);
    }

    public static String getTableName(Uri uri) {
        switch (MATCHER.match(uri)) {
            case 101:
                return "aodHomeItem";
            case 102:
                return "aodHomeGroup";
            default:
                // For example, the authority URI with the path "other" matches neither code and
                // ends up here.
                throw new IllegalArgumentException("Error Uri: " + uri);
        }
    }
}
