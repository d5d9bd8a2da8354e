package searchindex;

import android.database.Cursor;
import android.provider.SearchIndexablesProvider;

/**
 * Stand-in for the settings-search library's provider base: the framework's search-indexables provider, with its
 * three queries handed to the names the app implements.
 */
public abstract class BaseSearchIndexablesProvider extends SearchIndexablesProvider {
    public abstract Cursor query(String[] projection);

    public abstract Cursor queryIndexables(String[] projection);

    public abstract Cursor queryRaw(String[] projection);

    @Override
    public Cursor queryNonIndexableKeys(String[] projection) {
        return query(projection);
    }

    @Override
    public Cursor queryRawData(String[] projection) {
        return queryIndexables(projection);
    }

    @Override
    public Cursor queryXmlResources(String[] projection) {
        return queryRaw(projection);
    }
}
