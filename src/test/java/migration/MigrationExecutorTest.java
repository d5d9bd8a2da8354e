/*
 * Runs MigrationExecutor.migrate on the AOD home item table through AodHomeItemDao. On an empty
 * table it must return true and insert the built-in groups. These are two items in
 * selectItemListForGroup3(-1) and, first in selectItemListForGroup5(-1), the item with id 0x10000
 * and folder aod/aod_layout_0010000.xml. With a group-3 row and a user row of id -5 in group -1
 * already present, migration removes the first and keeps the second.
 */
package migration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.oplus.aod.bean.HomeItemBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import aod.db.AodHomeItemDao;

@RunWith(RobolectricTestRunner.class)
public class MigrationExecutorTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final AodHomeItemDao dao = new AodHomeItemDao(context);

    /**
     * Fills type and folder with fixed values so that rows differ only by id and group.
     */
    private static HomeItemBean item(int id, int group) {
        HomeItemBean item = new HomeItemBean();
        item.setId(id);
        item.setGroupIndex(group);
        item.setAodType(1);
        item.setFolder("folder_" + id);
        return item;
    }

    @Test
    public void freshInstallGetsTheBuiltInGroups() {
        assertTrue(new MigrationExecutor().migrate(context, dao));
        assertEquals(2, dao.selectItemListForGroup3(-1).getItemBeans().size());
        HomeItemBean digital = dao.selectItemListForGroup5(-1).getItemBeans().get(0);
        assertEquals(0x10000, digital.getId());
        assertEquals("aod/aod_layout_0010000.xml", digital.getFolder());
    }

    @Test
    public void migrationDropsRetiredStylesAndKeepsTheUsersOwn() {
        dao.insertItem(item(0x30000, 3));
        dao.insertItem(item(-5, -1));
        new MigrationExecutor().migrate(context, dao);
        assertNull(dao.selectItemById(0x30000));
        assertNotNull(dao.selectItemById(-5));
    }
}
