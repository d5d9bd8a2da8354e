package settingsitem;

import android.os.Bundle;

/**
 * Stand-in for the Settings tile library's item builder, written from its callers here: a tile's category, order
 * and title, which the tile host ({@link SettingsItemProvider}) hands to Settings.
 */
public class SettingsItemBuilder {
    public static class Builder {
        private final Bundle item = new Bundle();

        public Builder setCategory(String category) {
            item.putString(SettingsItemProvider.CATEGORY, category);
            return this;
        }

        public Builder setOrder(int order) {
            item.putInt(SettingsItemProvider.ORDER, order);
            return this;
        }

        public Builder setTitle(String title) {
            item.putString(SettingsItemProvider.TITLE, title);
            return this;
        }

        Bundle build() {
            return item;
        }
    }
}
