package searchindex;

import android.provider.SearchIndexablesContract;

/** Stand-in for the settings-search library's column lists: the framework contract's. */
public final class SearchIndexablesColumns {
    public static final String[] INDEXABLES_RAW_COLUMNS = SearchIndexablesContract.INDEXABLES_RAW_COLUMNS;
    public static final String[] NON_INDEXABLES_KEYS_COLUMNS = SearchIndexablesContract.NON_INDEXABLES_KEYS_COLUMNS;

    private SearchIndexablesColumns() {
    }
}
