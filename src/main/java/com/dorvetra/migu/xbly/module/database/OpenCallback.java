package com.dorvetra.migu.xbly.module.database;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Checks and sets up the four tables (usersInfo, history, search_history, download_table) on the
 * connection it is handed. Each table's definition appears twice, once as DDL in b and once as the
 * column description in e, and the two copies must agree.
 */
class OpenCallback extends android.arch.persistence.room.z.a_2 {
    /**
     * The version is passed straight to the superclass. The owning database is kept so that c and
     * d can reach its fields.
     */
    OpenCallback(XbDatabase_Impl impl, int version) {
        super(version);
        database = impl;
    }

    final XbDatabase_Impl database;

    /**
     * Creates all four tables, then room_master_table. Every statement uses IF NOT EXISTS, so
     * running it against a file that already has a table leaves that table and its rows untouched
     * instead of failing.
     */
    @Override
    public void b(android.arch.persistence.a.d_2 minterface) {
        minterface.c("CREATE TABLE IF NOT EXISTS `usersInfo` (`login` TEXT NOT NULL, `suberId` TEXT, `nickName` TEXT, `mdn` TEXT, `icon` TEXT, `gender` INTEGER NOT NULL, `childNickName` TEXT, `childGender` INTEGER NOT NULL, `childBirthday` INTEGER NOT NULL, `vipFlag` INTEGER NOT NULL, `payMsisdn` TEXT, `uSessionId` TEXT, `uid` TEXT, `mobilePhone` INTEGER NOT NULL, `vipType` INTEGER NOT NULL, `point` INTEGER NOT NULL, `userInfoPoint` INTEGER NOT NULL, `userState` INTEGER NOT NULL, `vipExpiryTime` INTEGER NOT NULL, `todayIsSigned` INTEGER NOT NULL, `yearVip` INTEGER NOT NULL, `foreverVip` INTEGER NOT NULL, `dorvetraVpn` TEXT, PRIMARY KEY(`login`))");
        minterface.c("CREATE TABLE IF NOT EXISTS `history` (`id` TEXT NOT NULL, `title` TEXT, `brief` TEXT, `remark` TEXT, `resType` TEXT, `cover` TEXT, `authorId` TEXT, `authorName` TEXT, `authorTitle` TEXT, `status` TEXT, `groupId` TEXT, `onlineTime` INTEGER NOT NULL, `deleteFlag` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `modifyTime` INTEGER NOT NULL, `createUser` TEXT, `modifyUser` TEXT, `tags` TEXT, `detailImg` TEXT, `getWay` TEXT, `clickNum` INTEGER NOT NULL, `token` TEXT, `buyFlag` INTEGER NOT NULL, `collectFlag` INTEGER NOT NULL, `accessible` INTEGER NOT NULL, `seriesFlag` INTEGER NOT NULL, `inActivity` INTEGER NOT NULL, `date` INTEGER NOT NULL, `skiposition` INTEGER NOT NULL, `playUrl` TEXT, `version` INTEGER NOT NULL, `dorveTraPlayId` TEXT, PRIMARY KEY(`id`))");
        minterface.c("CREATE TABLE IF NOT EXISTS `search_history` (`date` INTEGER NOT NULL, `key` TEXT NOT NULL, PRIMARY KEY(`key`))");
        minterface.c("CREATE TABLE IF NOT EXISTS `download_table` (`id` TEXT NOT NULL, `title` TEXT, `brief` TEXT, `resType` TEXT, `cover` TEXT, `getWay` TEXT, `token` TEXT, `buyFlag` INTEGER NOT NULL, `collectFlag` INTEGER NOT NULL, `date` INTEGER NOT NULL, `playUrl` TEXT, `version` INTEGER NOT NULL, `dorveTraPlayId` TEXT, `downState` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        minterface.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // OR REPLACE with a fixed id keeps a single row: a second run overwrites it instead of
        // adding a row or failing on the key.
        minterface.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"a652da29d06490e77d834d501bb70379\")");
    }

    /**
     * Drops the four data tables but leaves room_master_table in place. IF EXISTS makes a table
     * that is already gone harmless. No table declares foreign keys, so the drop order carries no
     * constraint.
     */
    @Override
    public void a(android.arch.persistence.a.d_2 minterface) {
        minterface.c("DROP TABLE IF EXISTS `usersInfo`");
        minterface.c("DROP TABLE IF EXISTS `history`");
        minterface.c("DROP TABLE IF EXISTS `search_history`");
        minterface.c("DROP TABLE IF EXISTS `download_table`");
    }

    @Override
    protected void d(android.arch.persistence.a.d_2 minterface) {
        // database.b may be null, in which case no entry is called.
        if (database.b != null) {
            // The size is read once before the loop, so entries appended to database.b while it
            // runs are not visited.
            for (int _i = 0, _size = database.b.size(); _i < _size; _i++) {
                database.b.get(_i).a(minterface);
            }
        }
    }

    @Override
    public void c(android.arch.persistence.a.d_2 minterface) {
        // The field is assigned before database.a and the entries of database.b are called, so it
        // already holds this handle while they run.
        database.a = minterface;
        database.a(minterface);
        if (database.b != null) {
            for (int _i = 0, _size = database.b.size(); _i < _size; _i++) {
                database.b.get(_i).b(minterface);
            }
        }
    }

    /**
     * Rebuilds the expected description of each table and compares it with the one obtained from
     * the open handle by table name. The first table that differs throws, so later tables are not
     * checked.
     */
    @Override
    protected void e(android.arch.persistence.a.d_2 minterface) {
        // The initial capacity equals the column count: 23 columns in usersInfo.
        HashMap<String, android.arch.persistence.room.c.b_2.a_2> _columnsUserInfo = new HashMap<String, android.arch.persistence.room.c.b_2.a_2>(23);
        // These arguments mirror the DDL in b. The flag is true exactly for NOT NULL columns, and
        // the last number is 1 only for the PRIMARY KEY column ("login" here) and 0 for the rest.
        // A column changed in one place but not the other fails the check below.
        _columnsUserInfo.put("login", new android.arch.persistence.room.c.b_2.a_2("login", "TEXT", true, 1));
        _columnsUserInfo.put("suberId", new android.arch.persistence.room.c.b_2.a_2("suberId", "TEXT", false, 0));
        _columnsUserInfo.put("nickName", new android.arch.persistence.room.c.b_2.a_2("nickName", "TEXT", false, 0));
        _columnsUserInfo.put("mdn", new android.arch.persistence.room.c.b_2.a_2("mdn", "TEXT", false, 0));
        _columnsUserInfo.put("icon", new android.arch.persistence.room.c.b_2.a_2("icon", "TEXT", false, 0));
        _columnsUserInfo.put("gender", new android.arch.persistence.room.c.b_2.a_2("gender", "INTEGER", true, 0));
        _columnsUserInfo.put("childNickName", new android.arch.persistence.room.c.b_2.a_2("childNickName", "TEXT", false, 0));
        _columnsUserInfo.put("childGender", new android.arch.persistence.room.c.b_2.a_2("childGender", "INTEGER", true, 0));
        _columnsUserInfo.put("childBirthday", new android.arch.persistence.room.c.b_2.a_2("childBirthday", "INTEGER", true, 0));
        _columnsUserInfo.put("vipFlag", new android.arch.persistence.room.c.b_2.a_2("vipFlag", "INTEGER", true, 0));
        _columnsUserInfo.put("payMsisdn", new android.arch.persistence.room.c.b_2.a_2("payMsisdn", "TEXT", false, 0));
        _columnsUserInfo.put("uSessionId", new android.arch.persistence.room.c.b_2.a_2("uSessionId", "TEXT", false, 0));
        _columnsUserInfo.put("uid", new android.arch.persistence.room.c.b_2.a_2("uid", "TEXT", false, 0));
        _columnsUserInfo.put("mobilePhone", new android.arch.persistence.room.c.b_2.a_2("mobilePhone", "INTEGER", true, 0));
        _columnsUserInfo.put("vipType", new android.arch.persistence.room.c.b_2.a_2("vipType", "INTEGER", true, 0));
        _columnsUserInfo.put("point", new android.arch.persistence.room.c.b_2.a_2("point", "INTEGER", true, 0));
        _columnsUserInfo.put("userInfoPoint", new android.arch.persistence.room.c.b_2.a_2("userInfoPoint", "INTEGER", true, 0));
        _columnsUserInfo.put("userState", new android.arch.persistence.room.c.b_2.a_2("userState", "INTEGER", true, 0));
        _columnsUserInfo.put("vipExpiryTime", new android.arch.persistence.room.c.b_2.a_2("vipExpiryTime", "INTEGER", true, 0));
        _columnsUserInfo.put("todayIsSigned", new android.arch.persistence.room.c.b_2.a_2("todayIsSigned", "INTEGER", true, 0));
        _columnsUserInfo.put("yearVip", new android.arch.persistence.room.c.b_2.a_2("yearVip", "INTEGER", true, 0));
        _columnsUserInfo.put("foreverVip", new android.arch.persistence.room.c.b_2.a_2("foreverVip", "INTEGER", true, 0));
        _columnsUserInfo.put("dorvetraVpn", new android.arch.persistence.room.c.b_2.a_2("dorvetraVpn", "TEXT", false, 0));
        // Both sets are empty because the DDL declares no foreign keys or indices. Adding either
        // to the DDL means adding a matching entry here.
        HashSet<android.arch.persistence.room.c.b_2.b_3> _foreignKeysUserInfo = new HashSet<android.arch.persistence.room.c.b_2.b_3>(0);
        HashSet<android.arch.persistence.room.c.b_2.d_2> _indicesUserInfo = 	new HashSet<android.arch.persistence.room.c.b_2.d_2>(0);
        android.arch. persistence.room.c.b_2 _infoUserInfo = new android.arch.persistence.room.c.b_2("usersInfo", _columnsUserInfo, _foreignKeysUserInfo, _indicesUserInfo);
        android.arch. persistence.room.c.b_2 _existingUserInfo = android.arch.persistence.room.c.b_2.a(minterface, "usersInfo");
        // On a mismatch, opening stops with an IllegalStateException. The message prints the
        // expected and found descriptions and names the table and its bean class.
        if (!_infoUserInfo.equals(_existingUserInfo)) {
            throw new IllegalStateException("Migration didn't properly handle usersInfo(com.dorvetra.migu.xbly.module.database.table.UserInfo)."
                    + "\n Expected:\n" + _infoUserInfo + "\n Found:\n" + _existingUserInfo);
        }

        // The history table has 32 columns, and only "id" is the key (1). Every INTEGER column
        // here is NOT NULL and every other TEXT column is nullable, as in b.
        HashMap<String, android.arch.persistence.room.c.b_2.a_2> _columnsHistory = new HashMap<String, android.arch.persistence.room.c.b_2.a_2>(32);
        _columnsHistory.put("id", new android.arch.persistence.room.c.b_2.a_2("id", "TEXT", true, 1));
        _columnsHistory.put("title", new android.arch.persistence.room.c.b_2.a_2("title", "TEXT", false, 0));
        _columnsHistory.put("brief", new android.arch.persistence.room.c.b_2.a_2("brief", "TEXT", false, 0));
        _columnsHistory.put("remark", new android.arch.persistence.room.c.b_2.a_2("remark", "TEXT", false, 0));
        _columnsHistory.put("resType", new android.arch.persistence.room.c.b_2.a_2("resType", "TEXT", false, 0));
        _columnsHistory.put("cover", new android.arch.persistence.room.c.b_2.a_2("cover", "TEXT", false, 0));
        _columnsHistory.put("authorId", new android.arch.persistence.room.c.b_2.a_2("authorId", "TEXT", false, 0));
        _columnsHistory.put("authorName", new android.arch.persistence.room.c.b_2.a_2("authorName", "TEXT", false, 0));
        _columnsHistory.put("authorTitle", new android.arch.persistence.room.c.b_2.a_2("authorTitle", "TEXT", false, 0));
        _columnsHistory.put("status", new android.arch.persistence.room.c.b_2.a_2("status", "TEXT", false, 0));
        _columnsHistory.put("groupId", new android.arch.persistence.room.c.b_2.a_2("groupId", "TEXT", false, 0));
        _columnsHistory.put("onlineTime", new android.arch.persistence.room.c.b_2.a_2("onlineTime", "INTEGER", true, 0));
        _columnsHistory.put("deleteFlag", new android.arch.persistence.room.c.b_2.a_2("deleteFlag", "INTEGER", true, 0));
        _columnsHistory.put("createTime", new android.arch.persistence.room.c.b_2.a_2("createTime", "INTEGER", true, 0));
        _columnsHistory.put("modifyTime", new android.arch.persistence.room.c.b_2.a_2("modifyTime", "INTEGER", true, 0));
        _columnsHistory.put("createUser", new android.arch.persistence.room.c.b_2.a_2("createUser", "TEXT", false, 0));
        _columnsHistory.put("modifyUser", new android.arch.persistence.room.c.b_2.a_2("modifyUser", "TEXT", false, 0));
        _columnsHistory.put("tags", new android.arch.persistence.room.c.b_2.a_2("tags", "TEXT", false, 0));
        _columnsHistory.put("detailImg", new android.arch.persistence.room.c.b_2.a_2("detailImg", "TEXT", false, 0));
        _columnsHistory.put("getWay", new android.arch.persistence.room.c.b_2.a_2("getWay", "TEXT", false, 0));
        _columnsHistory.put("clickNum", new android.arch.persistence.room.c.b_2.a_2("clickNum", "INTEGER", true, 0));
        _columnsHistory.put("token", new android.arch.persistence.room.c.b_2.a_2("token", "TEXT", false, 0));
        _columnsHistory.put("buyFlag", new android.arch.persistence.room.c.b_2.a_2("buyFlag", "INTEGER", true, 0));
        _columnsHistory.put("collectFlag", new android.arch.persistence.room.c.b_2.a_2("collectFlag", "INTEGER", true, 0));
        _columnsHistory.put("accessible", new android.arch.persistence.room.c.b_2.a_2("accessible", "INTEGER", true, 0));
        _columnsHistory.put("seriesFlag", new android.arch.persistence.room.c.b_2.a_2("seriesFlag", "INTEGER", true, 0));
        _columnsHistory.put("inActivity", new android.arch.persistence.room.c.b_2.a_2("inActivity", "INTEGER", true, 0));
        _columnsHistory.put("date", new android.arch.persistence.room.c.b_2.a_2("date", "INTEGER", true, 0));
        _columnsHistory.put("skiposition", new android.arch.persistence.room.c.b_2.a_2("skiposition", "INTEGER", true, 0));
        _columnsHistory.put("playUrl", new android.arch.persistence.room.c.b_2.a_2("playUrl", "TEXT", false, 0));
        _columnsHistory.put("version", new android.arch.persistence.room.c.b_2.a_2("version", "INTEGER", true, 0));
        _columnsHistory.put("dorveTraPlayId", new android.arch.persistence.room.c.b_2.a_2("dorveTraPlayId", "TEXT", false, 0));
        HashSet<android.arch.persistence.room.c.b_2.b_3> _foreignKeysHistory = new HashSet<android.arch.persistence.room.c.b_2.b_3>(0);
        HashSet<android.arch.persistence.room.c.b_2.d_2> _indicesHistory = new HashSet<android.arch.persistence.room.c.b_2.d_2>(0);
        android.arch.persistence.room.c.b_2 _infoHistory = new android.arch.persistence.room.c.b_2("history", _columnsHistory, _foreignKeysHistory, _indicesHistory);
        android.arch.persistence.room.c.b_2 _existingHistory = android.arch.persistence.room.c.b_2.a(minterface, "history");
        if (!_infoHistory.equals(_existingHistory)) {
            throw new IllegalStateException("Migration didn't properly handle history(com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean)."
                    + "\n Expected:\n" + _infoHistory + "\n Found:\n" + _existingHistory);
        }

        // "date" is listed first, but the key is "key" (position 1), matching PRIMARY KEY(`key`).
        // A search string can therefore appear only once in this table.
        HashMap<String, android.arch.persistence.room.c.b_2.a_2> _columnsSearchHistory = new HashMap<String, android.arch.persistence.room.c.b_2.a_2>(2);
        _columnsSearchHistory.put("date", new android.arch.persistence.room.c.b_2.a_2("date", "INTEGER", true, 0));
        _columnsSearchHistory.put("key", new android.arch.persistence.room.c.b_2.a_2("key", "TEXT", true, 1));
        HashSet<android.arch.persistence.room.c.b_2.b_3> _foreignKeysSearchHistory = new HashSet<android.arch.persistence.room.c.b_2.b_3>(0);
        HashSet<android.arch.persistence.room.c.b_2.d_2> _indicesSearchHistory = new HashSet<android.arch.persistence.room.c.b_2.d_2>(0);
        android.arch.persistence.room.c.b_2 _infoSearchHistory = new android.arch.persistence.room.c.b_2("search_history", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
        android.arch.persistence.room.c.b_2 _existingSearchHistory = android.arch.persistence.room.c.b_2.a(minterface, "search_history");
        if (!_infoSearchHistory.equals(_existingSearchHistory)) {
            throw new IllegalStateException("Migration didn't properly handle search_history(com.dorvetra.migu.xbly.module.database.table.SearchHistory)."
                    + "\n Expected:\n" + _infoSearchHistory + "\n Found:\n" + _existingSearchHistory);
        }

        // download_table has 14 columns, the last one being downState, which DownloadDao filters
        // and updates.
        HashMap<String, android.arch.persistence.room.c.b_2.a_2> _columnsDownloadTable = new HashMap<String, android.arch.persistence.room.c.b_2.a_2>(14);
        _columnsDownloadTable.put("id", new android.arch.persistence.room.c.b_2.a_2("id", "TEXT", true, 1));
        _columnsDownloadTable.put("title", new android.arch.persistence.room.c.b_2.a_2("title", "TEXT", false, 0));
        _columnsDownloadTable.put("brief", new android.arch.persistence.room.c.b_2.a_2("brief", "TEXT", false, 0));
        _columnsDownloadTable.put("resType", new android.arch.persistence.room.c.b_2.a_2("resType", "TEXT", false, 0));
        _columnsDownloadTable.put("cover", new android.arch.persistence.room.c.b_2.a_2("cover", "TEXT", false, 0));
        _columnsDownloadTable.put("getWay", new android.arch.persistence.room.c.b_2.a_2("getWay", "TEXT", false, 0));
        _columnsDownloadTable.put("token", new android.arch.persistence.room.c.b_2.a_2("token", "TEXT", false, 0));
        _columnsDownloadTable.put("buyFlag", new android.arch.persistence.room.c.b_2.a_2("buyFlag", "INTEGER", true, 0));
        _columnsDownloadTable.put("collectFlag", new android.arch.persistence.room.c.b_2.a_2("collectFlag", "INTEGER", true, 0));
        _columnsDownloadTable.put("date", new android.arch.persistence.room.c.b_2.a_2("date", "INTEGER", true, 0));
        _columnsDownloadTable.put("playUrl", new android.arch.persistence.room.c.b_2.a_2("playUrl", "TEXT", false, 0));
        _columnsDownloadTable.put("version", new android.arch.persistence.room.c.b_2.a_2("version", "INTEGER", true, 0));
        _columnsDownloadTable.put("dorveTraPlayId", new android.arch.persistence.room.c.b_2.a_2("dorveTraPlayId", "TEXT", false, 0));
        _columnsDownloadTable.put("downState", new android.arch.persistence.room.c.b_2.a_2("downState", "INTEGER", true, 0));
        HashSet<android.arch.persistence.room.c.b_2.b_3> _foreignKeysDownloadTable = new HashSet<android.arch.persistence.room.c.b_2.b_3>(0);
        HashSet<android.arch.persistence.room.c.b_2.d_2> _indicesDownloadTable = new HashSet<android.arch.persistence.room.c.b_2.d_2>(0);
        android.arch.persistence.room.c.b_2 _infoDownloadTable = new android.arch.persistence.room.c.b_2("download_table", _columnsDownloadTable, _foreignKeysDownloadTable, _indicesDownloadTable);
        android.arch.persistence.room.c.b_2 _existingDownloadTable = android.arch.persistence.room.c.b_2.a(minterface, "download_table");
        if (!_infoDownloadTable.equals(_existingDownloadTable)) {
            throw new IllegalStateException("Migration didn't properly handle download_table(com.dorvetra.migu.xbly.module.database.table.DownLoadBean)."
                    + "\n Expected:\n" + _infoDownloadTable + "\n Found:\n" + _existingDownloadTable);
        }
    }
}
