/*
 * Reads and writes home-screen items stored in SQLite, where each aodHomeItem row belongs to a
 * group through GROUP_INDEX and aodHomeGroup holds one title per group index. Queries join the two
 * tables and fold consecutive rows of one group into a HomeItemListBean, so every multi-group
 * query orders by GROUP_INDEX before grouping. Groups -1 and -2 get special rules: they are listed
 * newest UPDATE_TIME first, new items there go after the current last position, and insertAllData
 * inserts fresh rows only into these two groups. Bulk writers do their writes inside one
 * transaction on the writable database, while single-row writers pass their statement to
 * DatabaseTransactionUtil.execute and only log errors. Several id and group lists are held as
 * decimal strings, so lookups in them must go through String.valueOf.
 */
package aod.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.oplus.aod.bean.HomeItemBean;
import com.oplus.aod.bean.HomeItemListBean;
import com.oplus.aod.proxy.AodSettingsValueProxy;
import com.oplus.aod.util.AodFileUtils;
import com.oplus.aod.util.AodTypeUtils;
import com.oplus.aod.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.aod2.AodInternalIdFilter;

public class AodHomeItemDao {
    /**
     * Helper from AodDatabaseHelper.getInstance; every method asks it for a readable or writable
     * database each time rather than caching a handle.
     */
    private AodDatabaseHelper dbHelper;
    /**
     * The application context is passed on so the helper keeps no reference to a shorter-lived
     * context such as an activity.
     */
    public AodHomeItemDao(Context context) {
        dbHelper = AodDatabaseHelper.getInstance(context.getApplicationContext());
    }

    /**
     * Selects the items of one group in ascending POSITION; whereArgs must hold exactly one value,
     * the group index as a string, to bind the single ? in the shared query.
     */
    private synchronized HomeItemListBean selectItemListSortedByPosition(
            String[] whereArgs, int limit) {
        return selectItemListByGroup(whereArgs, limit, " ORDER BY A.POSITION ASC");
    }

    /**
     * Same as the position variant but newest UPDATE_TIME first; only groups -1 and -2 are read
     * this way.
     */
    private HomeItemListBean selectItemListSortedByUpdateTime(String[] whereArgs,
            int limit) {
        return selectItemListByGroup(whereArgs, limit,
                " ORDER BY A.UPDATE_TIME DESC");
    }

    /**
     * Builds one HomeItemListBean from the rows of a single group, or returns null when no row is
     * kept. A positive limit appends LIMIT to the SQL, so the limit counts rows before the
     * de-duplication below and the bean can hold fewer items; zero or negative means no limit. For
     * example, limit 3 over rows whose internal ids are 7, 7 and 9 yields two items.
     */
    private HomeItemListBean selectItemListByGroup(String[] whereArgs,
            int limit, String sortOrder) {
        try {
            String sql;
            // sortOrder is spliced in right after the ? and must begin with a space, as both
            // callers' strings do.
            if (limit > 0) {
                sql = "SELECT A.GROUP_INDEX,A.AOD_TYPE,A.FOLDER,A.ID,A.POSITION,"
                        + "A.THUMBNAIL_RESOURCE,A.UPDATE_TIME,A.EXTRA_FOLDER,A.ALLOW_EDIT,A.INTERNAL_ID,B.GROUP_TITLE FROM aodHomeItem AS A "
                        + "LEFT JOIN aodHomeGroup AS B ON A.GROUP_INDEX=B.GROUP_INDEX "
                        + "WHERE A.GROUP_INDEX=?" + sortOrder + " LIMIT " + limit;
            } else {
                sql = "SELECT A.GROUP_INDEX,A.AOD_TYPE,A.FOLDER,A.ID,A.POSITION,"
                        + "A.THUMBNAIL_RESOURCE,A.UPDATE_TIME,A.EXTRA_FOLDER,A.ALLOW_EDIT,A.INTERNAL_ID,B.GROUP_TITLE FROM aodHomeItem AS A "
                        + "LEFT JOIN aodHomeGroup AS B ON A.GROUP_INDEX=B.GROUP_INDEX "
                        + "WHERE A.GROUP_INDEX=?" + sortOrder;
            }

            SQLiteDatabase database = this.dbHelper.getReadableDatabase();
            Cursor cursor = database.rawQuery(sql, whereArgs);

            // Stays null until the first kept row, which also supplies the bean's view index and
            // group title.
            HomeItemListBean homeItemListBean = null;
            // Counters for the three default homeland thumbnails; only rows of group -1 raise
            // them.
            int polarBearCount = 0;
            int penguinCount = 0;
            int fishCount = 0;
            // Internal ids already emitted; a later row with the same id is dropped, so the order
            // chosen by sortOrder decides which copy survives.
            ArrayList<Integer> internalIdList = new ArrayList<Integer>();

            while (cursor.moveToNext()) {
                HomeItemBean homeItemBean = new HomeItemBean();
                int aodType = cursor.getInt(cursor.getColumnIndex("AOD_TYPE"));
                String folder = cursor.getString(cursor.getColumnIndex("FOLDER"));
                int id = cursor.getInt(cursor.getColumnIndex("ID"));
                int position = cursor.getInt(cursor.getColumnIndex("POSITION"));
                String resource = cursor.getString(cursor.getColumnIndex("THUMBNAIL_RESOURCE"));
                String titleResource = cursor.getString(cursor.getColumnIndex("GROUP_TITLE"));
                int groupIndex = cursor.getInt(cursor.getColumnIndex("GROUP_INDEX"));
                String updateTime = cursor.getString(cursor.getColumnIndex("UPDATE_TIME"));
                String extraFolder = cursor.getString(cursor.getColumnIndex("EXTRA_FOLDER"));
                int allowEdit = cursor.getInt(cursor.getColumnIndex("ALLOW_EDIT"));
                int internalId = cursor.getInt(cursor.getColumnIndex("INTERNAL_ID"));

                // Every row read is logged before the filters below, including rows that end up
                // dropped.
                LogUtil.normal("AodApk--", "AodDBManager", "data from db----aodType: " + aodType
                         + ", groupIndex: " + groupIndex
                         + ", folder: " + folder + ", resource: " + resource
                         + ", groupTitle: " + titleResource + ", id: " + id
                         + ", internalId: " + internalId + ", updateTime: " + updateTime);

                homeItemBean.setGroupIndex(groupIndex);
                homeItemBean.setAodType(aodType);
                homeItemBean.setFolder(folder);
                homeItemBean.setId(id);
                homeItemBean.setPosition(position);
                homeItemBean.setThumbnailResource(resource);
                homeItemBean.setUpdateTime(updateTime);
                homeItemBean.setExtraFolder(extraFolder);
                homeItemBean.setAllowEdit(allowEdit);
                homeItemBean.setInternalId(internalId);

                // -1 is never recorded, so any number of rows with internal id -1 pass this check.
                if (internalId != -1) {
                    if (internalIdList.contains(internalId)) {
                        continue;
                    }
                    internalIdList.add(internalId);
                }

                // Only the first default homeland item of each kind in group -1 is kept
                if ("aod_homeland_polar_bear_default".equals(resource)
                        && (groupIndex == -1)) {
                    // The counter rises before the test, so with three matching rows the counts 1,
                    // 2 and 3 let only the first through.
                    polarBearCount++;
                    if (polarBearCount > 1) {
                        continue;
                    }
                }

                if ("aod_homeland_penguin_default".equals(resource)
                        && (groupIndex == -1)) {
                    penguinCount++;
                    if (penguinCount > 1) {
                        continue;
                    }
                }

                if ("aod_homeland_fish_default".equals(resource)
                        && (groupIndex == -1)) {
                    fishCount++;
                    if (fishCount > 1) {
                        continue;
                    }
                }

                // The title comes from the LEFT JOIN and is null when aodHomeGroup has no row for
                // this group index.
                if (homeItemListBean == null) {
                    homeItemListBean = new HomeItemListBean();
                    homeItemListBean.setItemBeans(new ArrayList<HomeItemBean>());
                    homeItemListBean.setViewIndex(groupIndex);
                    homeItemListBean.setTitleResource(titleResource);
                }
                if (homeItemListBean.getItemBeans() != null) {
                    homeItemListBean.getItemBeans().add(homeItemBean);
                }
            }

            cursor.close();
            return homeItemListBean;
        } catch (Exception exception) {
            LogUtil.error("AodApk--", "AodDBManager", "selectItemListByGroup() exception-->" + exception.toString());
            return null;
        }
    }

    /**
     * Group 5 in ascending position; limit follows selectItemListByGroup, where a positive value
     * caps the rows and anything else returns all.
     */
    public HomeItemListBean selectItemListForGroup5(int limit) {
        return selectItemListSortedByPosition(new String[]{String.valueOf(5)}, limit);
    }

    /**
     * Group -1, newest UPDATE_TIME first.
     */
    public HomeItemListBean selectItemListByUpdateTimeGroupNeg1(int limit) {
        return selectItemListSortedByUpdateTime(new String[]{String.valueOf(-1)}, limit);
    }

    /**
     * Group -2, newest UPDATE_TIME first.
     */
    public HomeItemListBean selectItemListByUpdateTimeGroupNeg2(int limit) {
        return selectItemListSortedByUpdateTime(new String[]{String.valueOf(-2)}, limit);
    }

    /**
     * Groups 2, 3, 4, 6, 8, 9, 11 and 13 follow the same pattern as group 5: one group, ascending
     * position.
     */
    public HomeItemListBean selectItemListForGroup2(int limit) {
        return selectItemListSortedByPosition(new String[]{String.valueOf(2)}, limit);
    }

    public HomeItemListBean selectItemListForGroup4(int limit) {
        return selectItemListSortedByPosition(new String[]{String.valueOf(4)}, limit);
    }

    public HomeItemListBean selectItemListForGroup3(int limit) {
        return selectItemListSortedByPosition(new String[]{String.valueOf(3)}, limit);
    }

    public HomeItemListBean selectItemListForGroup11(int limit) {
        return selectItemListSortedByPosition(new String[]{String.valueOf(11)}, limit);
    }

    public HomeItemListBean selectItemListForGroup9(int limit) {
        return selectItemListSortedByPosition(new String[]{String.valueOf(9)}, limit);
    }

    public HomeItemListBean selectItemListForGroup13(int limit) {
        return selectItemListSortedByPosition(new String[]{String.valueOf(13)}, limit);
    }

    public HomeItemListBean selectItemListForGroup8(int limit) {
        return selectItemListSortedByPosition(new String[]{String.valueOf(8)}, limit);
    }

    public HomeItemListBean selectItemListForGroup6(int limit) {
        return selectItemListSortedByPosition(new String[]{String.valueOf(6)}, limit);
    }

    /**
     * Inserts every column of the bean as a new row without checking for an existing row with the
     * same id, group or position; a failure reaching onError is only logged.
     */
    public synchronized void insertItem(HomeItemBean homeItemBean) {
        DatabaseTransactionUtil.execute(this.dbHelper, new DatabaseTransactionUtil.TransactionCallback() {
            @Override
            public void onExecute(SQLiteDatabase database) {
                database.execSQL(
                        "INSERT INTO aodHomeItem(GROUP_INDEX,ID,AOD_TYPE,POSITION,"
                        + "FOLDER,THUMBNAIL_RESOURCE,UPDATE_TIME,EXTRA_FOLDER,INTERNAL_ID,ALLOW_EDIT) VALUES (?,?,?,?,?,?,?,?,?,?)",
                        new Object[]{Integer.valueOf(homeItemBean.getGroupIndex()),
                            Integer.valueOf(homeItemBean.getId()),
                            Integer.valueOf(homeItemBean.getAodType()),
                            Integer.valueOf(homeItemBean.getPosition()),
                            homeItemBean.getFolder(),
                            homeItemBean.getThumbnailResource(),
                            homeItemBean.getUpdateTime(),
                            homeItemBean.getExtraFolder(),
                            Integer.valueOf(homeItemBean.getInternalId()),
                            Integer.valueOf(homeItemBean.getAllowEdit())});
            }

            @Override
            public void onError(SQLException e) {
                LogUtil.normal("AodApk--", "AodDBManager", "insert() exception-->" + e.toString());
            }
        });
    }

    /**
     * Deletes by group and position rather than by id, so every row in that slot of the group
     * goes, whatever its id.
     */
    public synchronized void deleteItem(final HomeItemBean homeItemBean) {
        DatabaseTransactionUtil.execute(this.dbHelper, new DatabaseTransactionUtil.TransactionCallback() {
            @Override
            public void onExecute(SQLiteDatabase database) {
                database.execSQL(
                        "DELETE FROM aodHomeItem WHERE POSITION=? AND GROUP_INDEX=?",
                        new Object[]{
                            Integer.valueOf(homeItemBean.getPosition()),
                            Integer.valueOf(homeItemBean.getGroupIndex())});
            }

            @Override
            public void onError(SQLException e) {
                LogUtil.normal("AodApk--", "AodDBManager", "delete() exception-->" + e.toString());
            }
        });
    }

    /**
     * With isPersonal true the row is found by group, oldPosition and id and rewritten in place,
     * which lets it move to the bean's new position; if no row matches, nothing is written. With
     * isPersonal false a new row is inserted and oldPosition is ignored. Exceptions thrown out of
     * execute are caught and logged, so the caller never sees a failure.
     */
    public void updateOrInsertItem(final HomeItemBean itemBean, final int oldPosition,
            final boolean isPersonal) {
        LogUtil.normal("AodApk--", "AodDBManager",
                "itemBean=" + itemBean + ",updateOrInsertItem() isPersonal-->"
                        + isPersonal + " updateTime:" + itemBean.getUpdateTime());
        if (isPersonal) {
            try {
                DatabaseTransactionUtil.execute(this.dbHelper, new DatabaseTransactionUtil.TransactionCallback() {
                    @Override
                    public void onExecute(SQLiteDatabase database) {
                        // For a move from slot 2 to slot 5 the bean carries position 5 while
                        // oldPosition 2 locates the stored row.
                        database.execSQL(
                                "UPDATE aodHomeItem SET AOD_TYPE=?,FOLDER=?,UPDATE_TIME=?,POSITION=?,"
                                        + "THUMBNAIL_RESOURCE=?,INTERNAL_ID=?,EXTRA_FOLDER=?,ALLOW_EDIT=?"
                                        + "WHERE GROUP_INDEX=? AND POSITION=? AND ID=?",
                                new Object[]{
                                    Integer.valueOf(itemBean.getAodType()),
                                    itemBean.getFolder(),
                                    itemBean.getUpdateTime(),
                                    Integer.valueOf(itemBean.getPosition()),
                                    itemBean.getThumbnailResource(),
                                    Integer.valueOf(itemBean.getInternalId()),
                                    itemBean.getExtraFolder(),
                                    Integer.valueOf(itemBean.getAllowEdit()),
                                    Integer.valueOf(itemBean.getGroupIndex()),
                                    Integer.valueOf(oldPosition),
                                    Integer.valueOf(itemBean.getId())});
                    }

                    @Override
                    public void onError(SQLException e) {
                        LogUtil.normal("AodApk--", "AodDBManager",
                                "updateOrInsertItem() update exception-->" + e.toString());
                    }
                });
            } catch (Exception e) {
                LogUtil.error("AodApk--", "AodDBManager", "updatePersonalItem() exception-->" + e.toString());
            }
        } else {
            try {
                DatabaseTransactionUtil.execute(this.dbHelper, new DatabaseTransactionUtil.TransactionCallback() {
                    @Override
                    public void onExecute(SQLiteDatabase database) {
                        database.execSQL(
                                "INSERT INTO aodHomeItem(GROUP_INDEX,ID,AOD_TYPE,POSITION,"
                                        + "FOLDER,THUMBNAIL_RESOURCE,UPDATE_TIME,EXTRA_FOLDER,ALLOW_EDIT,INTERNAL_ID) VALUES (?,?,?,?,?,?,?,?,?,?)",
                                new Object[]{Integer.valueOf(itemBean.getGroupIndex()),
                                        Integer.valueOf(itemBean.getId()),
                                        Integer.valueOf(itemBean.getAodType()),
                                        Integer.valueOf(itemBean.getPosition()),
                                        itemBean.getFolder(),
                                        itemBean.getThumbnailResource(),
                                        itemBean.getUpdateTime(),
                                        itemBean.getExtraFolder(),
                                        Integer.valueOf(itemBean.getAllowEdit()),
                                        Integer.valueOf(itemBean.getInternalId())});
                    }

                    @Override
                    public void onError(SQLException e) {
                        LogUtil.normal("AodApk--", "AodDBManager",
                                "updateOrInsertItem() insert exception-->" + e.toString());
                    }
                });
            } catch (Exception e) {
                LogUtil.error("AodApk--", "AodDBManager", "updatePersonalItem() exception-->" + e.toString());
            }
        }
    }

    /**
     * Runs the joined item query with condition pasted verbatim after WHERE, then splits the rows
     * into one HomeItemListBean per run of equal GROUP_INDEX. Because rows come ordered by
     * GROUP_INDEX, each group forms exactly one run. Returns an empty list on any exception.
     */
    private List selectGroupsByCondition(String condition) {
        try {
            String sql = "SELECT A.GROUP_INDEX,A.AOD_TYPE,A.FOLDER,A.ID,A.POSITION,A.THUMBNAIL_RESOURCE,"
                    + "A.UPDATE_TIME,A.EXTRA_FOLDER,A.ALLOW_EDIT,A.INTERNAL_ID,B.GROUP_TITLE FROM aodHomeItem AS A LEFT JOIN aodHomeGroup AS B ON (A.GROUP_INDEX=B.GROUP_INDEX) WHERE "
                    + condition + " ORDER BY A.GROUP_INDEX ASC";

            SQLiteDatabase database = this.dbHelper.getReadableDatabase();
            Cursor cursor = database.rawQuery(sql, null);
            // Starts at Integer.MAX_VALUE so the first kept row always opens a new group bean;
            // each later change of group index opens another.
            int currentFolderId = Integer.MAX_VALUE;
            List groupsList = new ArrayList<>();
            HomeItemListBean homeItemListBean = null;

            while (cursor.moveToNext()) {
                HomeItemBean homeItemBean = new HomeItemBean();
                int groupIndex = cursor.getInt(cursor.getColumnIndex("GROUP_INDEX"));
                int aodType = cursor.getInt(cursor.getColumnIndex("AOD_TYPE"));
                String folder = cursor.getString(cursor.getColumnIndex("FOLDER"));
                int id = cursor.getInt(cursor.getColumnIndex("ID"));
                int position = cursor.getInt(cursor.getColumnIndex("POSITION"));
                String resource = cursor.getString(cursor.getColumnIndex("THUMBNAIL_RESOURCE"));
                String updateTime = cursor.getString(cursor.getColumnIndex("UPDATE_TIME"));
                String titleResource = cursor.getString(cursor.getColumnIndex("GROUP_TITLE"));
                String extraFolder = cursor.getString(cursor.getColumnIndex("EXTRA_FOLDER"));
                int allowEdit = cursor.getInt(cursor.getColumnIndex("ALLOW_EDIT"));
                int internalId = cursor.getInt(cursor.getColumnIndex("INTERNAL_ID"));

                // Group -1 rows whose thumbnail resource fails AodFileUtils.exit are left out.
                if (groupIndex == -1 && !AodFileUtils.exit(resource)) {
                    continue;
                }

                // Rows of aod type 6 at position 0 are left out in every group.
                if (aodType == 6 && position == 0) {
                    continue;
                }

                if (currentFolderId != groupIndex) {
                    homeItemListBean = new HomeItemListBean();
                    homeItemListBean.setItemBeans(new ArrayList<HomeItemBean>());
                    groupsList.add(homeItemListBean);
                }

                homeItemBean.setGroupIndex(groupIndex);
                homeItemBean.setAodType(aodType);
                homeItemBean.setUpdateTime(updateTime);
                homeItemBean.setFolder(folder);
                homeItemBean.setId(id);
                homeItemBean.setPosition(position);
                homeItemBean.setThumbnailResource(resource);
                homeItemBean.setExtraFolder(extraFolder);
                homeItemBean.setAllowEdit(allowEdit);
                homeItemBean.setInternalId(internalId);

                // View index and title are rewritten on every row of the run; they are equal
                // within a run, so the last write matches the first.
                if (homeItemListBean != null) {
                    if (homeItemListBean.getItemBeans() != null) {
                        homeItemListBean.getItemBeans().add(homeItemBean);
                    }
                    homeItemListBean.setViewIndex(groupIndex);
                    homeItemListBean.setTitleResource(titleResource);
                }

                // Updated only for kept rows, so a skipped row between two rows of one group does
                // not split it.
                currentFolderId = groupIndex;
            }

            // Each group is sorted after grouping: groups that AodTypeUtils.isPersonal accepts use
            // HomeItemBean's natural order, the others use compareByPosition. The loop stops at
            // the first group with no items, leaving any later groups unsorted.
            for (int groupIdx = 0; groupIdx < groupsList.size(); groupIdx++) {
                homeItemListBean = (HomeItemListBean) groupsList.get(groupIdx);
                List<HomeItemBean> itemBeansList = homeItemListBean.getItemBeans();
                if (null == itemBeansList || itemBeansList.size() == 0) {
                    break;
                }

                if (AodTypeUtils.isPersonal(homeItemListBean)) {
                    Collections.sort(itemBeansList);
                } else {
                    Collections.sort(itemBeansList,
                            (item1, item2) -> compareByPosition(item1, item2));
                }
            }

            cursor.close();
            return groupsList;
        } catch (Exception e) {
            LogUtil.error("AodApk--", "AodDBManager", "selectGroupsList() exception-->" + e.toString());
            return new ArrayList<>();
        }
    }

    /**
     * 查询 GROUP_INDEX 小于 -2 的分组列表
     */
    public List<HomeItemListBean> selectHiddenGroups() {
        // The condition tests the joined B column, so items whose group index has no aodHomeGroup
        // row are not returned.
        return selectGroupsByCondition("B.GROUP_INDEX < -2");
    }

    /**
     * Holds one row's folder and thumbnail paths while they are rewritten; migrateFolderPaths
     * changes both fields in place and updatePackageNameForMigration reads them back.
     */
    private static class PathPair {
        private String folder;
        private String thumbnail;

        public PathPair(String folder, String thumbnail) {
            this.folder = folder;
            this.thumbnail = thumbnail;
        }

        @Override
        public String toString() {
            return "{ folder = " + folder + "; thumb = " + thumbnail + " }";
        }

        public void migrateFolderPaths() {
            // 判断 path 前面是否为 SystemUI 包名
            if (folder.startsWith("/data/user_de/0/com.android.systemui")) {
                // substring(36) drops exactly the tested prefix, which is 36 characters long, so
                // the prefix followed by /files/a becomes the new base followed by /files/a. Paths
                // without the prefix stay unchanged.
                folder = "/data/user/0/com.oplus.aod" + folder.substring(36);
            }
            // 判断 thumb 前面是否为 SystemUI 包名
            if (thumbnail.startsWith("/data/user_de/0/com.android.systemui")) {
                thumbnail = "/data/user/0/com.oplus.aod" + thumbnail.substring(36);
            }
        }
    }
    /**
     * Rewrites FOLDER and THUMBNAIL_RESOURCE of every group -1 row from the old base directory to
     * the new one. Rows are read first, the cursor is closed, and only then are updates run, so no
     * cursor is open while rows change. All updates share one transaction; on any exception it is
     * logged and the transaction ends without being marked successful, so none of the updates are
     * kept.
     */
    public void updatePackageNameForMigration() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // rowid is SQLite's built-in row key, so each row is addressed on its own even when
        // several rows share an ID.
        Cursor cursor = db.query("aodHomeItem",
                new String[]{"rowid", "FOLDER", "THUMBNAIL_RESOURCE"},
                "GROUP_INDEX=?", new String[]{"-1"}, null, null, null);

        Map<Integer, PathPair> pathMap = new HashMap<>();
        if (cursor.moveToFirst()) {
            do {
                String folder = cursor.getString(cursor.getColumnIndex("FOLDER"));
                String thumbnail = cursor.getString(cursor.getColumnIndex("THUMBNAIL_RESOURCE"));
                PathPair pathPair = new PathPair(folder, thumbnail);
                pathMap.put(cursor.getInt(cursor.getColumnIndex("rowid")), pathPair);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // Every row is written back in the loop below, including rows whose paths did not change.
        for (int rowId : pathMap.keySet()) {
            pathMap.get(rowId).migrateFolderPaths();
        }

        db.beginTransaction();
        try {
            for (int rowId : pathMap.keySet()) {
                ContentValues values = new ContentValues();
                values.put("FOLDER", pathMap.get(rowId).folder);
                values.put("THUMBNAIL_RESOURCE", pathMap.get(rowId).thumbnail);
                db.update("aodHomeItem", values, "rowid=?", new String[]{String.valueOf(rowId)});
            }
            db.setTransactionSuccessful();
        } catch (Exception ex) {
            LogUtil.error("AodApk--", "AodDBManager", "updatePackageNameForMigration() ex: " + ex.toString());
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns the first row found with this id, whatever its group.
     */
    public HomeItemBean selectItemById(int id) {
        return queryItemById(id, false);
    }

    /**
     * Matches folder anywhere inside FOLDER through LIKE with % on both sides, so '%' or '_'
     * inside folder act as wildcards. Only the first match is read, and only group, type, folder,
     * id, position and thumbnail are set on the bean; the other fields are not filled here.
     * Returns null when nothing matches.
     */
    public HomeItemBean selectItemByFolder(String folder) {
        String sql = "SELECT * FROM aodHomeItem WHERE FOLDER LIKE ?";
        SQLiteDatabase database = this.dbHelper.getReadableDatabase();
        Cursor cursor = database.rawQuery(sql, new String[]{"%" + folder + "%"});
        HomeItemBean homeItemBean = null;
        if (cursor.moveToNext()) {
            homeItemBean = new HomeItemBean();
            int aodType = cursor.getInt(cursor.getColumnIndex("AOD_TYPE"));
            String folderValue = cursor.getString(cursor.getColumnIndex("FOLDER"));
            int id = cursor.getInt(cursor.getColumnIndex("ID"));
            int position = cursor.getInt(cursor.getColumnIndex("POSITION"));
            String resource = cursor.getString(cursor.getColumnIndex("THUMBNAIL_RESOURCE"));
            homeItemBean.setGroupIndex(cursor.getInt(cursor.getColumnIndex("GROUP_INDEX")));
            homeItemBean.setAodType(aodType);
            homeItemBean.setFolder(folderValue);
            homeItemBean.setId(id);
            homeItemBean.setPosition(position);
            homeItemBean.setThumbnailResource(resource);
        }

        cursor.close();
        return homeItemBean;
    }

    /**
     * Rebuilds the bean for each row with this id; when prioritizeVisible is set and no row lies
     * in group -1, the bean from the last row scanned is returned. Returns null when no row has
     * the id.
     */
    public HomeItemBean queryItemById(int id, boolean prioritizeVisible) {
        Cursor cursor = this.dbHelper.getWritableDatabase().rawQuery(
                "SELECT * FROM aodHomeItem WHERE ID=?",
                new String[]{String.valueOf(id)});

        HomeItemBean homeItemBean = null;
        while (cursor.moveToNext()) {
            homeItemBean = new HomeItemBean();
            int aodType = cursor.getInt(cursor.getColumnIndex("AOD_TYPE"));
            String folderValue = cursor.getString(cursor.getColumnIndex("FOLDER"));
            int cursorId = cursor.getInt(cursor.getColumnIndex("ID"));
            int position = cursor.getInt(cursor.getColumnIndex("POSITION"));
            String updateTime = cursor.getString(cursor.getColumnIndex("UPDATE_TIME"));
            String resource = cursor.getString(cursor.getColumnIndex("THUMBNAIL_RESOURCE"));
            int groupIndex = cursor.getInt(cursor.getColumnIndex("GROUP_INDEX"));
            String extraFolder = cursor.getString(cursor.getColumnIndex("EXTRA_FOLDER"));
            int internalId = cursor.getInt(cursor.getColumnIndex("INTERNAL_ID"));
            int allowEdit = cursor.getInt(cursor.getColumnIndex("ALLOW_EDIT"));

            homeItemBean.setGroupIndex(groupIndex);
            homeItemBean.setAodType(aodType);
            homeItemBean.setFolder(folderValue);
            homeItemBean.setId(cursorId);
            homeItemBean.setPosition(position);
            homeItemBean.setUpdateTime(updateTime);
            homeItemBean.setThumbnailResource(resource);
            homeItemBean.setExtraFolder(extraFolder);
            homeItemBean.setInternalId(internalId);
            homeItemBean.setAllowEdit(allowEdit);
            LogUtil.normal("AodApk--", "AodDBManager", "selectItemById--" + homeItemBean
                    + ", cursor.getCount() = " + cursor.getCount());

            // Without the flag the first row wins; with it, rows are scanned until one in group -1
            if (!prioritizeVisible || groupIndex == -1) {
                break;
            }
        }

        cursor.close();
        return homeItemBean;
    }

    /**
     * Returns the first row matching both internal id and group, or null when none does.
     */
    public HomeItemBean selectItemByInternalIdAndGroup(int internalId, int groupIndex) {
        Cursor cursor = this.dbHelper.getWritableDatabase().rawQuery(
                "SELECT * FROM aodHomeItem WHERE INTERNAL_ID=? AND GROUP_INDEX=?",
                new String[]{String.valueOf(internalId), String.valueOf(groupIndex)});

        HomeItemBean homeItemBean;
        if (cursor.moveToNext()) {
            homeItemBean = new HomeItemBean();
            int aodType = cursor.getInt(cursor.getColumnIndex("AOD_TYPE"));
            String folderValue = cursor.getString(cursor.getColumnIndex("FOLDER"));
            int id = cursor.getInt(cursor.getColumnIndex("ID"));
            int position = cursor.getInt(cursor.getColumnIndex("POSITION"));
            String updateTime = cursor.getString(cursor.getColumnIndex("UPDATE_TIME"));
            String resource = cursor.getString(cursor.getColumnIndex("THUMBNAIL_RESOURCE"));
            int internalIdValue = cursor.getInt(cursor.getColumnIndex("GROUP_INDEX"));
            String extraFolder = cursor.getString(cursor.getColumnIndex("EXTRA_FOLDER"));
            int innerInternalId = cursor.getInt(cursor.getColumnIndex("INTERNAL_ID"));
            int allowEdit = cursor.getInt(cursor.getColumnIndex("ALLOW_EDIT"));

            homeItemBean.setGroupIndex(internalIdValue);
            homeItemBean.setAodType(aodType);
            homeItemBean.setFolder(folderValue);
            homeItemBean.setId(id);
            homeItemBean.setPosition(position);
            homeItemBean.setUpdateTime(updateTime);
            homeItemBean.setThumbnailResource(resource);
            homeItemBean.setExtraFolder(extraFolder);
            homeItemBean.setInternalId(innerInternalId);
            homeItemBean.setAllowEdit(allowEdit);
        } else {
            homeItemBean = null;
        }

        cursor.close();
        return homeItemBean;
    }

    /**
     * Reports whether group -1 already holds a row with this id; a query failure is logged and
     * treated as absent. It queries the caller's database object, so inside insertAllData it sees
     * rows written earlier in the same transaction.
     */
    private boolean isSpecialInternalTypeUserDataExist(SQLiteDatabase database, int id) {
        String[] args = new String[]{String.valueOf(id)};
        // try-with-resources closes the cursor on both the return and the exception path.
        try (Cursor cursor = database.rawQuery("SELECT ID FROM aodHomeItem WHERE GROUP_INDEX=-1 AND ID=?", args)) {
            return cursor != null && cursor.moveToNext();
        } catch (Exception e) {
            LogUtil.error("AodApk--", "AodDBManager", " isSpecialInternalTypeUserDataExist = " + e);
            return false;
        }
    }

    /**
     * Merges incoming groups into the tables inside one transaction. Each group title is updated
     * when its index already exists and inserted otherwise. Items whose type is outside
     * supportedTypes are skipped; a null supportedTypes accepts every type. Returns false when the
     * database is closed or an SQLException ends the transaction unmarked, true otherwise.
     */
    public synchronized boolean insertAllData(List homeListBeans, List supportedTypes) {
        SQLiteDatabase database = this.dbHelper.getWritableDatabase();
        if (!database.isOpen()) {
            return false;
        }
        try {
            database.beginTransaction();
            // Both lists hold decimal strings and are read once before any write, so they do not
            // reflect rows added during this call.
            List itemIdList = getItemIdList(database);
            List groupIndexList = getGroupIndexList(database);

            for (HomeItemListBean homeItemListBean : (List<HomeItemListBean>) homeListBeans) {
                int viewIndex = homeItemListBean.getViewIndex();
                List<HomeItemBean> itemBeans = homeItemListBean.getItemBeans();

                // Looked up by String.valueOf because the list holds strings; an Integer would
                // never match.
                if (groupIndexList.indexOf(String.valueOf(homeItemListBean.getViewIndex())) != -1) {
                    database.execSQL(
                            "UPDATE aodHomeGroup SET GROUP_TITLE=? WHERE GROUP_INDEX=?",
                            new Object[]{homeItemListBean.getTitleResource(),
                                Integer.valueOf(homeItemListBean.getViewIndex())});
                } else {
                    database.execSQL(
                            "INSERT INTO aodHomeGroup(GROUP_INDEX,GROUP_TITLE) VALUES (?,?)",
                            new Object[]{Integer.valueOf(homeItemListBean.getViewIndex()),
                                homeItemListBean.getTitleResource()});
                }

                for (HomeItemBean itemBean : itemBeans) {
                    // -1 when no row of any group has this id yet.
                    int indexOf = itemIdList.indexOf(String.valueOf(itemBean.getId()));
                    int aodType = itemBean.getAodType();

                    if (supportedTypes != null && !supportedTypes.contains(Integer.valueOf(aodType))) {
                        LogUtil.normal("AodApk--", "AodDBManager",
                                "insertAllData dont support this type, type:" + aodType);
                    } else {
                        // In groups -1 and -2 an id of 0 is skipped, and an id not stored anywhere
                        // is placed after the group's current last position: last position 4 gives
                        // 5, an empty group gives -1 + 1 = 0.
                        if (viewIndex == -1) {
                            LogUtil.normal("AodApk--", "AodDBManager",
                                    "insertAllData MineGroup itemId:" + itemBean.getId());
                            if (itemBean.getId() == 0) {
                                continue;
                            }

                            if (indexOf == -1) {
                                itemBean.setPosition(getGroupLastPosition(database, -1) + 1);
                            }
                        }

                        if (viewIndex == -2) {
                            LogUtil.normal("AodApk--", "AodDBManager",
                                    "insertAllData MineTwoGroup itemId:" + itemBean.getId());
                            if (itemBean.getId() == 0) {
                                continue;
                            }

                            if (indexOf == -1) {
                                itemBean.setPosition(getGroupLastPosition(database, -2) + 1);
                            }
                        }

                        // && binds tighter than ||, so the row is updated when any of three holds:
                        // the id is stored and negative, the item targets group -1 and group -1
                        // already has that id, or it targets group -2 and group -2 already has it.
                        // The UPDATE matches on id and the item's own group and stamps UPDATE_TIME
                        // with the current time in milliseconds.
                        if (indexOf != -1 && itemBean.getId() < 0
                                || itemBean.getGroupIndex() == -1
                                && isSpecialInternalTypeUserDataExist(database, itemBean.getId())
                                || itemBean.getGroupIndex() == -2
                                && getPositionInRecent(itemBean.getId()) != -1) {
                            database.execSQL(
                                    "UPDATE aodHomeItem SET GROUP_INDEX=?,AOD_TYPE=?,POSITION=?,FOLDER=?,"
                                            + "THUMBNAIL_RESOURCE=?,UPDATE_TIME=?,EXTRA_FOLDER=?,ALLOW_EDIT=?,INTERNAL_ID=? "
                                            + "WHERE id=? AND GROUP_INDEX=?",
                                    new Object[]{
                                        Integer.valueOf(itemBean.getGroupIndex()),
                                        Integer.valueOf(itemBean.getAodType()),
                                        Integer.valueOf(itemBean.getPosition()),
                                        itemBean.getFolder(),
                                        itemBean.getThumbnailResource(),
                                        Long.valueOf(System.currentTimeMillis()),
                                        itemBean.getExtraFolder(),
                                        Integer.valueOf(itemBean.getAllowEdit()),
                                        Integer.valueOf(itemBean.getInternalId()),
                                        Integer.valueOf(itemBean.getId()),
                                        Integer.valueOf(itemBean.getGroupIndex())});
                        } else if (itemBean.getGroupIndex() == -1
                                || itemBean.getGroupIndex() == -2) {
                            // Reached only for groups -1 and -2; a new item for any other group is
                            // skipped without a log.
                            database.execSQL(
                                    "INSERT INTO aodHomeItem(GROUP_INDEX,AOD_TYPE,ID,POSITION,FOLDER,"
                                            + "THUMBNAIL_RESOURCE,UPDATE_TIME,EXTRA_FOLDER,ALLOW_EDIT,INTERNAL_ID) VALUES (?,?,?,?,?,?,?,?,?,?)",
                                    new Object[]{
                                        Integer.valueOf(itemBean.getGroupIndex()),
                                        Integer.valueOf(itemBean.getAodType()),
                                        Integer.valueOf(itemBean.getId()),
                                        Integer.valueOf(itemBean.getPosition()),
                                        itemBean.getFolder(),
                                        itemBean.getThumbnailResource(),
                                        Long.valueOf(System.currentTimeMillis()),
                                        itemBean.getExtraFolder(),
                                        Integer.valueOf(itemBean.getAllowEdit()),
                                        Integer.valueOf(itemBean.getInternalId())});
                        }
                    }
                }
            }
            database.setTransactionSuccessful();
        } catch (SQLException e) {
            // Only SQLException is caught here; other exceptions still end the transaction
            // unmarked in finally and then propagate to the caller.
            LogUtil.error("AodApk--", "AodDBManager", "insert() exception-->" + e.toString());
            return false;
        } finally {
            database.endTransaction();
        }
        return true;
    }

    /**
     * Brings the tables in line with a default layout in one transaction: groups and items present
     * in xmlHomeListArrays are updated, inserted or deleted, and stored ids and group indices the
     * layout never mentions are removed afterwards. The two lists read up front act as leftovers,
     * since each match is removed from them. Returns false when the database is closed or an
     * SQLException ends the transaction unmarked.
     */
    public synchronized boolean forceUpdateDefaultDatas(List xmlHomeListArrays) {
        SQLiteDatabase database = this.dbHelper.getWritableDatabase();
        if (!database.isOpen()) {
            return false;
        }
        try {
            LogUtil.normal("AodApk--", "AodDBManager", "forceUpdateDefaultDatas()-->xmlHomeListArrays:" + xmlHomeListArrays);
            database.beginTransaction();
            List itemIdList = getItemIdList(database);
            List groupIndexList = getGroupIndexList(database);

            for (HomeItemListBean homeItemListBean : (List<HomeItemListBean>) xmlHomeListArrays) {
                List<HomeItemBean> itemBeans = homeItemListBean.getItemBeans();
                int indexOf = groupIndexList.indexOf(String.valueOf(homeItemListBean.getViewIndex()));

                if (indexOf != -1) {
                    database.execSQL(
                            "UPDATE aodHomeGroup SET GROUP_TITLE=? WHERE GROUP_INDEX=?",
                            new Object[]{homeItemListBean.getTitleResource(),
                                Integer.valueOf(homeItemListBean.getViewIndex())});
                    // Removing the match keeps this group out of the leftover deletion below.
                    groupIndexList.remove(indexOf);
                    LogUtil.normal("AodApk--", "AodDBManager",
                            "forceUpdateDefaultDatas()-->UPDATE HOME:" + homeItemListBean.getViewIndex());
                } else {
                    database.execSQL(
                            "INSERT INTO aodHomeGroup(GROUP_INDEX,GROUP_TITLE) VALUES (?,?)",
                            new Object[]{Integer.valueOf(homeItemListBean.getViewIndex()),
                                homeItemListBean.getTitleResource()});
                    LogUtil.normal("AodApk--", "AodDBManager",
                            "forceUpdateDefaultDatas()-->INSERT HOME:" + homeItemListBean.getViewIndex());
                }

                for (HomeItemBean homeItemBean : itemBeans) {
                    // itemIdList holds each stored id once even when several groups share it, so a
                    // second layout entry with the same id finds no match after the first removed
                    // it and is inserted as a new row.
                    int itemIndex = itemIdList.indexOf(String.valueOf(homeItemBean.getId()));

                    if (itemIndex != -1) {
                        // A flagged item removes every stored row with that id, in all groups.
                        if (homeItemBean.isTobeDelete()) {
                            database.execSQL(
                                    "DELETE FROM aodHomeItem WHERE id=?",
                                    new Object[]{Integer.valueOf(homeItemBean.getId())});
                            // Removing the id here, and after the update below, keeps it out of
                            // the leftover pass.
                            itemIdList.remove(itemIndex);
                            LogUtil.normal("AodApk--", "AodDBManager",
                                    "forceUpdateDefaultDatas()-->delete ITEM:" + homeItemBean);
                        } else {
                            // The update leaves rows in group -1 untouched and does not change
                            // UPDATE_TIME or ALLOW_EDIT, so those values survive the sync.
                            database.execSQL(
                                    "UPDATE aodHomeItem SET GROUP_INDEX=?,AOD_TYPE=?,POSITION=?,FOLDER=?,THUMBNAIL_RESOURCE=?,EXTRA_FOLDER=?,INTERNAL_ID=? WHERE id=? AND group_index!=?",
                                    new Object[]{
                                        Integer.valueOf(homeItemBean.getGroupIndex()),
                                        Integer.valueOf(homeItemBean.getAodType()),
                                        Integer.valueOf(homeItemBean.getPosition()),
                                        homeItemBean.getFolder(),
                                        homeItemBean.getThumbnailResource(),
                                        homeItemBean.getExtraFolder(),
                                        Integer.valueOf(homeItemBean.getInternalId()),
                                        Integer.valueOf(homeItemBean.getId()), Integer.valueOf(-1)});
                            itemIdList.remove(itemIndex);
                            LogUtil.normal("AodApk--", "AodDBManager",
                                    "forceUpdateDefaultDatas()-->UPDATE ITEM:" + homeItemBean.getId());
                            // For groups 8 and 9 the extra copies of this id are cleaned up after
                            // the update.
                            if (homeItemBean.getGroupIndex() == 8 || homeItemBean.getGroupIndex() == 9) {
                                handleDuplicateData(database, homeItemBean);
                            }
                        }
                    } else {
                        // New rows get no UPDATE_TIME or ALLOW_EDIT here, so those columns are
                        // left to the table definition.
                        database.execSQL(
                                "INSERT INTO aodHomeItem(GROUP_INDEX,AOD_TYPE,ID,POSITION,FOLDER,THUMBNAIL_RESOURCE,EXTRA_FOLDER,INTERNAL_ID) VALUES (?,?,?,?,?,?,?,?)",
                                new Object[]{Integer.valueOf(homeItemBean.getGroupIndex()),
                                    Integer.valueOf(homeItemBean.getAodType()),
                                    Integer.valueOf(homeItemBean.getId()),
                                    Integer.valueOf(homeItemBean.getPosition()),
                                    homeItemBean.getFolder(),
                                    homeItemBean.getThumbnailResource(),
                                    homeItemBean.getExtraFolder(),
                                    Integer.valueOf(homeItemBean.getInternalId())});
                        LogUtil.normal("AodApk--", "AodDBManager",
                                "forceUpdateDefaultDatas()-->INSERT ITEM:" + homeItemBean.getPosition());
                    }
                }
            }

            // Stored ids the layout never mentioned are deleted from every group, except that
            // negative ids and id 629145 are skipped in this pass. For example, leftovers 12, -4
            // and 629145 delete only the rows with id 12.
            if (itemIdList.size() > 0) {
                for (String itemId : (List<String>) itemIdList) {
                    if (Integer.parseInt(itemId) < 0
                            || Integer.parseInt(itemId) == 629145) {
                        continue;
                    }
                    database.execSQL(
                            "DELETE FROM aodHomeItem WHERE ID=?",
                            new Object[]{Integer.valueOf(Integer.parseInt(itemId))});
                    LogUtil.normal("AodApk--", "AodDBManager",
                            "forceUpdateDefaultDatas()-->REMOVE ITEM:" + itemId);
                }
            }

            // Leftover groups are deleted only for indices of zero or more; negative group indices
            // are skipped. This removes the aodHomeGroup row only, not its items.
            if (groupIndexList.size() > 0) {
                LogUtil.normal("AodApk--", "AodDBManager", "delete over groups size =" + groupIndexList.size());
                for (String groupIndex : (List<String>) groupIndexList) {
                    if (Integer.parseInt(groupIndex) < 0) {
                        continue;
                    }
                    database.execSQL(
                            "DELETE FROM aodHomeGroup WHERE GROUP_INDEX=?",
                            new Object[]{Integer.valueOf(Integer.parseInt(groupIndex))});
                    LogUtil.normal("AodApk--", "AodDBManager",
                            "forceUpdateDefaultDatas()-->REMOVE HOME:" + groupIndex);
                }
            }

            database.setTransactionSuccessful();
        } catch (SQLException e) {
            LogUtil.error("AodApk--", "AodDBManager", "insert() exception-->" + e.toString());
            return false;
        } finally {
            database.endTransaction();
        }
        return true;
    }

    /**
     * Rows are matched by id and an update_time different from the text 'null'. With exactly one
     * match nothing is deleted but that row is still moved to group -1; with none nothing changes.
     * A missing column ends the method early, and exceptions are logged rather than rethrown, so
     * the caller's transaction goes on.
     */
    private void handleDuplicateData(SQLiteDatabase database, HomeItemBean homeItemBean) {
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(
                    "SELECT * FROM aodHomeItem WHERE id=? AND update_time!=?",
                    new String[]{String.valueOf(homeItemBean.getId()), "null"});
            // Every row after the first is deleted, then the first one is moved to group -1
            if (cursor.getCount() > 1 && cursor.moveToFirst()) {
                // Starting from the first row, moveToNext visits only the second and later rows.
                while (cursor.moveToNext()) {
                    int columnIndex = cursor.getColumnIndex("ID");
                    if (columnIndex < 0) {
                        return;
                    }
                    int id = cursor.getInt(columnIndex);
                    int updateTimeIndex = cursor.getColumnIndex("UPDATE_TIME");
                    if (updateTimeIndex < 0) {
                        return;
                    }
                    String updateTime = cursor.getString(updateTimeIndex);
                    database.execSQL(
                            "DELETE FROM aodHomeItem WHERE id=? AND update_time=?",
                            new Object[]{Integer.valueOf(id), updateTime});
                }
            }
            // Rewinds to the row the delete loop skipped and moves it to group -1, matched by its
            // id and update_time.
            if (cursor.moveToFirst()) {
                int columnIndex2 = cursor.getColumnIndex("ID");
                if (columnIndex2 < 0) {
                    return;
                }
                int id2 = cursor.getInt(columnIndex2);
                int updateTimeIndex2 = cursor.getColumnIndex("UPDATE_TIME");
                if (updateTimeIndex2 < 0) {
                    return;
                }
                String updateTime2 = cursor.getString(updateTimeIndex2);
                database.execSQL(
                        "UPDATE aodHomeItem SET GROUP_INDEX=? WHERE id=? AND update_time=?",
                        new Object[]{Integer.valueOf(-1), Integer.valueOf(id2), updateTime2});
            }
        } catch (Exception e) {
            LogUtil.error("AodApk--", "AodDBManager", " handleDuplicateData = " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Puts the full-screen item into group -2 and then selects it in settings. If group -2 already
     * holds id 629145, its stored position is reused and updateOrInsertItem updates that row,
     * located by the same position; otherwise the bean goes after group -2's last position and is
     * inserted, so an empty group gives -1 + 1 = 0. The settings are written even when the
     * database write failed, because updateOrInsertItem only logs errors.
     */
    public void insertOrUpdateFullScreenAodData(Context context) {
        LogUtil.normal("AodApk--", "AodDBManager", "insertOrUpdateFullScreenAodData");
        HomeItemBean fullScreenBean = HomeItemBean.createFullScreenBean();
        int positionInRecent = getPositionInRecent(629145);
        if (positionInRecent != -1) {
            fullScreenBean.setPosition(positionInRecent);
        }
        boolean isUpdate = positionInRecent != -1;
        fullScreenBean.setGroupIndex(-2);
        // Computed in both cases but used only when inserting.
        int groupLastPositionOrDefault = getGroupLastPositionOrDefault(-2) + 1;
        if (!isUpdate) {
            fullScreenBean.setPosition(groupLastPositionOrDefault);
        }
        updateOrInsertItem(fullScreenBean, positionInRecent, isUpdate);
        // The bean's id becomes the selected external clock item and the external screen clock
        // folder setting is cleared.
        AodSettingsValueProxy.setAodExternalClockSelectItem(context, fullScreenBean.getId());
        AodSettingsValueProxy.setAodExternalScreenClockModeFolder(context, "");
    }

    /**
     * Collects rows for backup, grouped the same way as selectGroupsByCondition, leaving out rows
     * with aod type 100 or more, group index -3 or lower, or an internal id that
     * AodInternalIdFilter.isExcluded rejects. Nothing is sorted beyond GROUP_INDEX, so order
     * inside a group is whatever SQLite returns. Returns an empty list on any exception.
     */
    public List selectAllDataList2() {
        try {
            SQLiteDatabase database = this.dbHelper.getReadableDatabase();
            Cursor cursor = database.rawQuery("SELECT A.GROUP_INDEX,A.AOD_TYPE,A.FOLDER,A.ID,A.POSITION,A.THUMBNAIL_RESOURCE,A.UPDATE_TIME,A.EXTRA_FOLDER,A.ALLOW_EDIT,A.INTERNAL_ID,B.GROUP_TITLE FROM aodHomeItem AS A LEFT JOIN aodHomeGroup AS B ON A.GROUP_INDEX=B.GROUP_INDEX  ORDER BY A.GROUP_INDEX ASC",
                    null);
            HomeItemListBean homeItemListBean = null;
            // Only rows that pass the filter update currentGroup, so a skipped row between two
            // rows of one group does not split it.
            int currentGroup = Integer.MAX_VALUE;
            List<HomeItemListBean> listBeans = new ArrayList<>();

            while (cursor.moveToNext()) {
                HomeItemBean homeItemBean = new HomeItemBean();
                int groupIndex = cursor.getInt(cursor.getColumnIndex("GROUP_INDEX"));
                int aodType = cursor.getInt(cursor.getColumnIndex("AOD_TYPE"));
                String folder = cursor.getString(cursor.getColumnIndex("FOLDER"));
                int id = cursor.getInt(cursor.getColumnIndex("ID"));
                int position = cursor.getInt(cursor.getColumnIndex("POSITION"));
                String resource = cursor.getString(cursor.getColumnIndex("THUMBNAIL_RESOURCE"));
                String updateTime = cursor.getString(cursor.getColumnIndex("UPDATE_TIME"));
                String titleResource = cursor.getString(cursor.getColumnIndex("GROUP_TITLE"));
                String extraFolder = cursor.getString(cursor.getColumnIndex("EXTRA_FOLDER"));
                int internalId = cursor.getInt(cursor.getColumnIndex("INTERNAL_ID"));
                int allowEdit = cursor.getInt(cursor.getColumnIndex("ALLOW_EDIT"));

                if (aodType >= 100
                        || groupIndex <= -3
                        || AodInternalIdFilter.isExcluded(internalId)) {
                    LogUtil.normal("AodApk--", "AodDBManager",
                            "do not need backup, aodType:" + aodType + ", groupIndex:" + groupIndex
                                    + ", internalId:" + internalId);
                } else {
                    if (currentGroup != groupIndex) {
                        homeItemListBean = new HomeItemListBean();
                        homeItemListBean.setItemBeans(new ArrayList<HomeItemBean>());
                        listBeans.add(homeItemListBean);
                    }

                    homeItemBean.setGroupIndex(groupIndex);
                    homeItemBean.setAodType(aodType);
                    homeItemBean.setFolder(folder);
                    homeItemBean.setId(id);
                    homeItemBean.setPosition(position);
                    homeItemBean.setThumbnailResource(resource);
                    homeItemBean.setUpdateTime(updateTime);
                    homeItemBean.setExtraFolder(extraFolder);
                    homeItemBean.setInternalId(internalId);
                    homeItemBean.setAllowEdit(allowEdit);

                    if (homeItemListBean != null) {
                        if (homeItemListBean.getItemBeans() != null) {
                            homeItemListBean.getItemBeans().add(homeItemBean);
                        }
                        homeItemListBean.setViewIndex(groupIndex);
                        homeItemListBean.setTitleResource(titleResource);
                    }
                    currentGroup = groupIndex;
                }
            }

            cursor.close();
            return listBeans;
        } catch (Exception e) {
            LogUtil.error("AodApk--", "AodDBManager", "selectAllDataList() exception-->" + e.toString());
            return new ArrayList();
        }
    }

    /**
     * Returns the highest POSITION in the group on the given database, or -1 when the group is
     * empty or the query fails, so callers adding 1 get 0 for an empty group.
     */
    private int getGroupLastPosition(SQLiteDatabase database, int groupIndex) {
        int position = -1;
        try {
            String sql = "SELECT * FROM aodHomeItem WHERE GROUP_INDEX=? ORDER BY POSITION DESC LIMIT 1";
            Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(groupIndex)});
            if (cursor.moveToNext()) {
                position = cursor.getInt(cursor.getColumnIndex("POSITION"));
            }
            cursor.close();
        } catch (Exception e) {
            LogUtil.error("AodApk--", "AodDBManager", "getGroupLastPosition() exception-->" + e.toString());
        }
        return position;
    }

    /**
     * Same result read through the readable database, for callers that hold no database of their
     * own.
     */
    public int getGroupLastPositionOrDefault(int groupIndex) {
        int position = -1;
        try {
            position = getGroupLastPosition(this.dbHelper.getReadableDatabase(), groupIndex);
        } catch (Exception e) {
            LogUtil.error("AodApk--", "AodDBManager", "getGroupLastPosition() exception-->" + e.toString());
        }
        return position;
    }

    /**
     * Position of this id in group -1, or -1 when it is absent or the query fails.
     */
    public int getPositionInMineGroup(int id) {
        Cursor cursor = null;
        try {
            String sql = "SELECT POSITION FROM aodHomeItem WHERE GROUP_INDEX=? AND ID=?";
            cursor = this.dbHelper.getReadableDatabase().rawQuery(sql,
                    new String[]{String.valueOf(-1), String.valueOf(id)});
            if (cursor.moveToNext())
                return cursor.getInt(cursor.getColumnIndex("POSITION"));
            return -1;
        } catch (Exception e) {
            LogUtil.error("AodApk--", "AodDBManager", "getPositionInRecent fail" + e.toString());
            return -1;
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }

    /**
     * Same lookup in group -2; insertAllData and insertOrUpdateFullScreenAodData treat -1 as not
     * present.
     */
    public int getPositionInRecent(int id) {
        Cursor cursor = null;
        try {
            String sql = "SELECT POSITION FROM aodHomeItem WHERE GROUP_INDEX=? AND ID=?";
            cursor = this.dbHelper.getReadableDatabase().rawQuery(sql,
                    new String[]{String.valueOf(-2), String.valueOf(id)});
            if (cursor.moveToNext())
                return cursor.getInt(cursor.getColumnIndex("POSITION"));
            return -1;
        } catch (Exception e) {
            LogUtil.error("AodApk--", "AodDBManager", "getPositionInRecent fail" + e.toString());
            return -1;
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }

    /**
     * True when aodHomeGroup has at least one row; a query failure also yields false.
     */
    public boolean hasGroupList() {
        boolean moveToNext = false;
        try {
            Cursor cursor = this.dbHelper.getReadableDatabase().rawQuery(
                    "SELECT * FROM aodHomeGroup", null);
            moveToNext = cursor.moveToNext();
            cursor.close();
        } catch (Exception e) {
            LogUtil.error("AodApk--", "AodDBManager", "hasGroupList() exception-->" + e.toString());
        }
        return moveToNext;
    }

    /**
     * Only items in groups 0 and up count, so a table holding only negative-group rows reports
     * false.
     */
    public boolean hasItemList() {
        boolean moveToNext = false;
        try {
            Cursor cursor = this.dbHelper.getReadableDatabase().rawQuery(
                    "SELECT * FROM aodHomeItem WHERE GROUP_INDEX >= 0", null);
            moveToNext = cursor.moveToNext();
            cursor.close();
        } catch (Exception e) {
            LogUtil.error("AodApk--", "AodDBManager", "hasItemList() exception-->" + e.toString());
        }
        return moveToNext;
    }

    /**
     * Distinct ids as decimal strings, ordered by group and then position; an id present in
     * several groups appears once, at its first place. The indexOf check scans the whole list, so
     * the cost grows with the square of the row count.
     */
    private List getItemIdList(SQLiteDatabase database) {
        ArrayList arrayList = new ArrayList();
        Cursor cursor = database.rawQuery(
                "SELECT * FROM aodHomeItem ORDER BY GROUP_INDEX, POSITION ASC", null);
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("ID"));
            if (arrayList.indexOf(String.valueOf(id)) == -1) {
                arrayList.add(String.valueOf(id));
            }
        }
        cursor.close();
        return arrayList;
    }

    /**
     * Distinct group indices of aodHomeGroup as decimal strings in ascending order.
     */
    private List getGroupIndexList(SQLiteDatabase database) {
        ArrayList arrayList = new ArrayList();
        Cursor cursor = database.rawQuery(
                "SELECT * FROM aodHomeGroup ORDER BY GROUP_INDEX ASC", null);
        while (cursor.moveToNext()) {
            int groupIndex = cursor.getInt(cursor.getColumnIndex("GROUP_INDEX"));
            if (arrayList.indexOf(String.valueOf(groupIndex)) == -1) {
                arrayList.add(String.valueOf(groupIndex));
            }
        }
        cursor.close();
        return arrayList;
    }

    /**
     * Orders by position with custom-style items counted as -1, so they come before position 0. A
     * custom item against position 3 gives -1 - 3 = -4, placing the custom item first; two custom
     * items compare equal.
     */
    private static int compareByPosition(HomeItemBean first, HomeItemBean second) {
        return (first.isIsCustomStyle() ? -1 : first.getPosition())
                - (second.isIsCustomStyle() ? -1 : second.getPosition());
    }
}
