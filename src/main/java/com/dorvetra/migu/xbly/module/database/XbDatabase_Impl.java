/*
 * Supplies the concrete Room database behind XbDatabase. It builds the SQLite open helper, an
 * invalidation tracker for the four tables, and DAO implementations that are created on first use.
 * When the connection opens, Room's helper calls the nested delegate, which creates, drops or
 * checks the tables, and on open stores the connection and initialises the tracker before user
 * callbacks run. Every DAO is given this object, so all of them read and write through the same
 * database and tracker.
 */
package com.dorvetra.migu.xbly.module.database;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Each accessor below uses double-checked locking on this object: the first caller creates the DAO
 * under the lock, and later callers return the cached volatile field without locking.
 */
public class XbDatabase_Impl extends XbDatabase {
    /**
     * volatile, so a DAO published by one thread inside the synchronized block is seen fully built
     * by threads that read it without the lock.
     */
    private volatile UserInfoDao _userInfoDao;
    private volatile ResourceHistoryDao _resourceDetailDao;
    private volatile SearchHistoryDao _searchHistoryDao;
    private volatile DownloadDao _downloadDao;

    // Builds the open helper for schema version 4.
    @Override
    protected android.arch.persistence.db.SupportSQLiteOpenHelper createOpenHelper(android.arch.persistence.room.DatabaseConfiguration configuration) {
        // Version 4 must equal version = 4 on XbDatabase. The string is passed through as given and not
        // computed here.
        final android.arch.persistence.room.RoomOpenHelper _openCallback = new android.arch.persistence.room.RoomOpenHelper(configuration,
                new XbDatabaseOpenDelegate(this, 4), "a652da29d06490e77d834d501bb70379");
        // The database name comes from the configuration as given. RoomOpenHelper is installed as
        // the callback, so the delegate's create, open and validate steps run when the underlying
        // helper opens the database.
        final android.arch.persistence.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = android.arch.persistence.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory in the configuration chooses the concrete helper. Creating the helper does
        // not open the database; opening, and so the delegate calls, happens when a database
        // handle is first requested.
        final android.arch.persistence.db.SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * The tracker built here watches only the tables named in it, so a table left off the list
     * gets no change notifications.
     */
    @Override
    protected android.arch.persistence.room.InvalidationTracker createInvalidationTracker() {
        // These four names match the tables in createAllTables, and the LiveData observers
        // register against them by name, for example usersInfo and search_history.
        return new android.arch.persistence.room.InvalidationTracker(this, "usersInfo","history","search_history","download_table");
    }

    /**
     * Returns the UserInfoDaoImpl bound to this database, creating it on first use. Later calls
     * return the same instance.
     */
    @Override
    public UserInfoDao userInfoDao() {
        if (_userInfoDao != null) {
            return _userInfoDao;
        } else {
            // The null check is repeated inside the lock because another thread may have created
            // the DAO between the unlocked check and taking the lock. Without it, two instances
            // could be built.
            synchronized(this) {
                if(_userInfoDao == null) {
                    _userInfoDao = new UserInfoDaoImpl(this);
                }
                // The return is inside the lock, so the value returned is the one just checked or
                // created.
                return _userInfoDao;
            }
        }
    }

    /**
     * Same lazy pattern. The resource history DAO is implemented by HistoryDaoImpl.
     */
    @Override
    public ResourceHistoryDao resourceDetailDao() {
        if (_resourceDetailDao != null) {
            return _resourceDetailDao;
        } else {
            synchronized(this) {
                if(_resourceDetailDao == null) {
                    _resourceDetailDao = new HistoryDaoImpl(this);
                }
                return _resourceDetailDao;
            }
        }
    }

    /**
     * Same lazy pattern, giving one SearchHistoryDaoImpl per database object.
     */
    @Override
    public SearchHistoryDao searchHistoryDao() {
        if (_searchHistoryDao != null) {
            return _searchHistoryDao;
        } else {
            synchronized(this) {
                if(_searchHistoryDao == null) {
                    _searchHistoryDao = new SearchHistoryDaoImpl(this);
                }
                return _searchHistoryDao;
            }
        }
    }

    /**
     * Same lazy pattern, with DownLoadDaoImpl for the download accessor.
     */
    @Override
    public DownloadDao downloadDao() {
        if (_downloadDao != null) {
            return _downloadDao;
        } else {
            synchronized(this) {
                if(_downloadDao == null) {
                    _downloadDao = new DownLoadDaoImpl(this);
                }
                return _downloadDao;
            }
        }
    }

    /**
     * Checks and sets up the four tables (usersInfo, history, search_history, download_table) on the
     * connection it is handed. Each table's definition appears twice, once as DDL in createAllTables and once as
     * the column description in validateMigration, and the two copies must agree.
     */
    static class XbDatabaseOpenDelegate extends android.arch.persistence.room.RoomOpenHelper.Delegate {
        /**
         * The version is passed straight to the superclass. The owning database is kept so that onOpen
         * and onCreate can reach its fields.
         */
        XbDatabaseOpenDelegate(XbDatabase_Impl impl, int version) {
            super(version);
            database = impl;
        }

        final XbDatabase_Impl database;

        /**
         * Each CREATE uses IF NOT EXISTS, so a table that already exists is left as it is instead
         * of raising an error.
         */
        @Override
        public void createAllTables(android.arch.persistence.db.SupportSQLiteDatabase minterface) {
            // login is the only NOT NULL TEXT column. Every INTEGER column is NOT NULL, and
            // UserInfoInsertAdapter binds each of them with bindLong, never bindNull.
            minterface.execSQL("CREATE TABLE IF NOT EXISTS `usersInfo` (`login` TEXT NOT NULL, `suberId` TEXT, `nickName` TEXT, `mdn` TEXT, `icon` TEXT, `gender` INTEGER NOT NULL, `childNickName` TEXT, `childGender` INTEGER NOT NULL, `childBirthday` INTEGER NOT NULL, `vipFlag` INTEGER NOT NULL, `payMsisdn` TEXT, `uSessionId` TEXT, `uid` TEXT, `mobilePhone` INTEGER NOT NULL, `vipType` INTEGER NOT NULL, `point` INTEGER NOT NULL, `userInfoPoint` INTEGER NOT NULL, `userState` INTEGER NOT NULL, `vipExpiryTime` INTEGER NOT NULL, `todayIsSigned` INTEGER NOT NULL, `yearVip` INTEGER NOT NULL, `foreverVip` INTEGER NOT NULL, `dorvetraVpn` TEXT, PRIMARY KEY(`login`))");
            // history is keyed on id. Its 32 columns appear again as a map in validateMigration,
            // where order does not matter because columns are compared by name.
            minterface.execSQL("CREATE TABLE IF NOT EXISTS `history` (`id` TEXT NOT NULL, `title` TEXT, `brief` TEXT, `remark` TEXT, `resType` TEXT, `cover` TEXT, `authorId` TEXT, `authorName` TEXT, `authorTitle` TEXT, `status` TEXT, `groupId` TEXT, `onlineTime` INTEGER NOT NULL, `deleteFlag` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `modifyTime` INTEGER NOT NULL, `createUser` TEXT, `modifyUser` TEXT, `tags` TEXT, `detailImg` TEXT, `getWay` TEXT, `clickNum` INTEGER NOT NULL, `token` TEXT, `buyFlag` INTEGER NOT NULL, `collectFlag` INTEGER NOT NULL, `accessible` INTEGER NOT NULL, `seriesFlag` INTEGER NOT NULL, `inActivity` INTEGER NOT NULL, `date` INTEGER NOT NULL, `skiposition` INTEGER NOT NULL, `playUrl` TEXT, `version` INTEGER NOT NULL, `dorveTraPlayId` TEXT, PRIMARY KEY(`id`))");
            // The primary key is key, so SearchHistoryInsertAdapter's INSERT OR REPLACE overwrites
            // an existing entry with the same key, and both columns reject NULL.
            minterface.execSQL("CREATE TABLE IF NOT EXISTS `search_history` (`date` INTEGER NOT NULL, `key` TEXT NOT NULL, PRIMARY KEY(`key`))");
            // download_table has the same key and many of the same column names as history, but it
            // is a separate table with its own rows.
            minterface.execSQL("CREATE TABLE IF NOT EXISTS `download_table` (`id` TEXT NOT NULL, `title` TEXT, `brief` TEXT, `resType` TEXT, `cover` TEXT, `getWay` TEXT, `token` TEXT, `buyFlag` INTEGER NOT NULL, `collectFlag` INTEGER NOT NULL, `date` INTEGER NOT NULL, `playUrl` TEXT, `version` INTEGER NOT NULL, `dorveTraPlayId` TEXT, `downState` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            // room_master_table holds a single row with id 42, and INSERT OR REPLACE keeps it at
            // one row however often this runs.
            minterface.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // The hash written here is the same string given to RoomOpenHelper in
            // createOpenHelper, and the two must stay equal.
            minterface.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"a652da29d06490e77d834d501bb70379\")");
        }

        /**
         * Drops the four entity tables but not room_master_table. IF EXISTS lets it run when some
         * tables are already gone.
         */
        @Override
        public void dropAllTables(android.arch.persistence.db.SupportSQLiteDatabase minterface) {
            minterface.execSQL("DROP TABLE IF EXISTS `usersInfo`");
            minterface.execSQL("DROP TABLE IF EXISTS `history`");
            minterface.execSQL("DROP TABLE IF EXISTS `search_history`");
            minterface.execSQL("DROP TABLE IF EXISTS `download_table`");
        }

        /**
         * Forwards to each callback's onCreate, handing it the same connection that
         * createAllTables used.
         */
        @Override
        protected void onCreate(android.arch.persistence.db.SupportSQLiteDatabase minterface) {
            // database.mCallbacks may be null, in which case no entry is called.
            if (database.mCallbacks != null) {
                // The size is read once before the loop, so entries appended to database.mCallbacks while it
                // runs are not visited.
                for (int _i = 0, _size = database.mCallbacks.size(); _i < _size; _i++) {
                    // Each registered callback gets the same connection, in list order.
                    database.mCallbacks.get(_i).onCreate(minterface);
                }
            }
        }

        @Override
        public void onOpen(android.arch.persistence.db.SupportSQLiteDatabase minterface) {
            // The field is assigned before internalInitInvalidationTracker and the entries of database.mCallbacks are called, so it
            // already holds this handle while they run.
            database.mDatabase = minterface;
            // The tracker is initialised on this connection before the callbacks run, so they run
            // with the tracker already set up.
            database.internalInitInvalidationTracker(minterface);
            if (database.mCallbacks != null) {
                for (int _i = 0, _size = database.mCallbacks.size(); _i < _size; _i++) {
                    database.mCallbacks.get(_i).onOpen(minterface);
                }
            }
        }

        /**
         * Rebuilds the expected shape of each table and compares it with what TableInfo.read finds
         * on the connection, in the order usersInfo, history, search_history, download_table. The
         * first mismatch throws IllegalStateException with both shapes, and the later tables are
         * not checked.
         */
        @Override
        protected void validateMigration(android.arch.persistence.db.SupportSQLiteDatabase minterface) {
            // Initial capacity 23 is the number of columns put below, matching the 23 columns in
            // the usersInfo DDL.
            HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsUserInfo = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(23);
            // These arguments mirror the DDL in createAllTables. The flag is true exactly for NOT NULL columns, and
            // the last number is 1 only for the PRIMARY KEY column ("login" here) and 0 for the rest.
            // A column changed in one place but not the other fails the check below.
            _columnsUserInfo.put("login", new android.arch.persistence.room.util.TableInfo.Column("login", "TEXT", true, 1));
            _columnsUserInfo.put("suberId", new android.arch.persistence.room.util.TableInfo.Column("suberId", "TEXT", false, 0));
            _columnsUserInfo.put("nickName", new android.arch.persistence.room.util.TableInfo.Column("nickName", "TEXT", false, 0));
            _columnsUserInfo.put("mdn", new android.arch.persistence.room.util.TableInfo.Column("mdn", "TEXT", false, 0));
            _columnsUserInfo.put("icon", new android.arch.persistence.room.util.TableInfo.Column("icon", "TEXT", false, 0));
            // gender is the first INTEGER column; it and every INTEGER column after it are NOT
            // NULL, so the flag is true in all of those entries.
            _columnsUserInfo.put("gender", new android.arch.persistence.room.util.TableInfo.Column("gender", "INTEGER", true, 0));
            _columnsUserInfo.put("childNickName", new android.arch.persistence.room.util.TableInfo.Column("childNickName", "TEXT", false, 0));
            _columnsUserInfo.put("childGender", new android.arch.persistence.room.util.TableInfo.Column("childGender", "INTEGER", true, 0));
            _columnsUserInfo.put("childBirthday", new android.arch.persistence.room.util.TableInfo.Column("childBirthday", "INTEGER", true, 0));
            _columnsUserInfo.put("vipFlag", new android.arch.persistence.room.util.TableInfo.Column("vipFlag", "INTEGER", true, 0));
            _columnsUserInfo.put("payMsisdn", new android.arch.persistence.room.util.TableInfo.Column("payMsisdn", "TEXT", false, 0));
            _columnsUserInfo.put("uSessionId", new android.arch.persistence.room.util.TableInfo.Column("uSessionId", "TEXT", false, 0));
            _columnsUserInfo.put("uid", new android.arch.persistence.room.util.TableInfo.Column("uid", "TEXT", false, 0));
            _columnsUserInfo.put("mobilePhone", new android.arch.persistence.room.util.TableInfo.Column("mobilePhone", "INTEGER", true, 0));
            _columnsUserInfo.put("vipType", new android.arch.persistence.room.util.TableInfo.Column("vipType", "INTEGER", true, 0));
            _columnsUserInfo.put("point", new android.arch.persistence.room.util.TableInfo.Column("point", "INTEGER", true, 0));
            _columnsUserInfo.put("userInfoPoint", new android.arch.persistence.room.util.TableInfo.Column("userInfoPoint", "INTEGER", true, 0));
            _columnsUserInfo.put("userState", new android.arch.persistence.room.util.TableInfo.Column("userState", "INTEGER", true, 0));
            _columnsUserInfo.put("vipExpiryTime", new android.arch.persistence.room.util.TableInfo.Column("vipExpiryTime", "INTEGER", true, 0));
            _columnsUserInfo.put("todayIsSigned", new android.arch.persistence.room.util.TableInfo.Column("todayIsSigned", "INTEGER", true, 0));
            _columnsUserInfo.put("yearVip", new android.arch.persistence.room.util.TableInfo.Column("yearVip", "INTEGER", true, 0));
            _columnsUserInfo.put("foreverVip", new android.arch.persistence.room.util.TableInfo.Column("foreverVip", "INTEGER", true, 0));
            _columnsUserInfo.put("dorvetraVpn", new android.arch.persistence.room.util.TableInfo.Column("dorvetraVpn", "TEXT", false, 0));
            // The DDL declares neither foreign keys nor indexes, so both sets are empty here.
            HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysUserInfo = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
            HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesUserInfo = 	new HashSet<android.arch.persistence.room.util.TableInfo.Index>(0);
            android.arch. persistence.room.util.TableInfo _infoUserInfo = new android.arch.persistence.room.util.TableInfo("usersInfo", _columnsUserInfo, _foreignKeysUserInfo, _indicesUserInfo);
            // read inspects the live table on this connection. A missing table, or one that
            // differs in any column name, type, nullability or key position, makes the equals
            // below false.
            android.arch. persistence.room.util.TableInfo _existingUserInfo = android.arch.persistence.room.util.TableInfo.read(minterface, "usersInfo");
            // Throwing stops the open, so a mismatch shows up as an exception when the database is
            // first opened.
            if (!_infoUserInfo.equals(_existingUserInfo)) {
                // The message names the table and the entity class and prints the expected and
                // found shapes, so the mismatch can be diagnosed from the exception alone.
                throw new IllegalStateException("Migration didn't properly handle usersInfo(com.dorvetra.migu.xbly.module.database.table.UserInfo)."
                        + "\n Expected:\n" + _infoUserInfo + "\n Found:\n" + _existingUserInfo);
            }

            // The history table has 32 columns, and only "id" is the key (1). Every INTEGER column
            // here is NOT NULL and every other TEXT column is nullable, as in createAllTables.
            HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsHistory = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(32);
            _columnsHistory.put("id", new android.arch.persistence.room.util.TableInfo.Column("id", "TEXT", true, 1));
            _columnsHistory.put("title", new android.arch.persistence.room.util.TableInfo.Column("title", "TEXT", false, 0));
            _columnsHistory.put("brief", new android.arch.persistence.room.util.TableInfo.Column("brief", "TEXT", false, 0));
            _columnsHistory.put("remark", new android.arch.persistence.room.util.TableInfo.Column("remark", "TEXT", false, 0));
            _columnsHistory.put("resType", new android.arch.persistence.room.util.TableInfo.Column("resType", "TEXT", false, 0));
            _columnsHistory.put("cover", new android.arch.persistence.room.util.TableInfo.Column("cover", "TEXT", false, 0));
            _columnsHistory.put("authorId", new android.arch.persistence.room.util.TableInfo.Column("authorId", "TEXT", false, 0));
            _columnsHistory.put("authorName", new android.arch.persistence.room.util.TableInfo.Column("authorName", "TEXT", false, 0));
            _columnsHistory.put("authorTitle", new android.arch.persistence.room.util.TableInfo.Column("authorTitle", "TEXT", false, 0));
            _columnsHistory.put("status", new android.arch.persistence.room.util.TableInfo.Column("status", "TEXT", false, 0));
            _columnsHistory.put("groupId", new android.arch.persistence.room.util.TableInfo.Column("groupId", "TEXT", false, 0));
            _columnsHistory.put("onlineTime", new android.arch.persistence.room.util.TableInfo.Column("onlineTime", "INTEGER", true, 0));
            _columnsHistory.put("deleteFlag", new android.arch.persistence.room.util.TableInfo.Column("deleteFlag", "INTEGER", true, 0));
            _columnsHistory.put("createTime", new android.arch.persistence.room.util.TableInfo.Column("createTime", "INTEGER", true, 0));
            _columnsHistory.put("modifyTime", new android.arch.persistence.room.util.TableInfo.Column("modifyTime", "INTEGER", true, 0));
            _columnsHistory.put("createUser", new android.arch.persistence.room.util.TableInfo.Column("createUser", "TEXT", false, 0));
            _columnsHistory.put("modifyUser", new android.arch.persistence.room.util.TableInfo.Column("modifyUser", "TEXT", false, 0));
            _columnsHistory.put("tags", new android.arch.persistence.room.util.TableInfo.Column("tags", "TEXT", false, 0));
            _columnsHistory.put("detailImg", new android.arch.persistence.room.util.TableInfo.Column("detailImg", "TEXT", false, 0));
            _columnsHistory.put("getWay", new android.arch.persistence.room.util.TableInfo.Column("getWay", "TEXT", false, 0));
            _columnsHistory.put("clickNum", new android.arch.persistence.room.util.TableInfo.Column("clickNum", "INTEGER", true, 0));
            _columnsHistory.put("token", new android.arch.persistence.room.util.TableInfo.Column("token", "TEXT", false, 0));
            _columnsHistory.put("buyFlag", new android.arch.persistence.room.util.TableInfo.Column("buyFlag", "INTEGER", true, 0));
            _columnsHistory.put("collectFlag", new android.arch.persistence.room.util.TableInfo.Column("collectFlag", "INTEGER", true, 0));
            _columnsHistory.put("accessible", new android.arch.persistence.room.util.TableInfo.Column("accessible", "INTEGER", true, 0));
            _columnsHistory.put("seriesFlag", new android.arch.persistence.room.util.TableInfo.Column("seriesFlag", "INTEGER", true, 0));
            _columnsHistory.put("inActivity", new android.arch.persistence.room.util.TableInfo.Column("inActivity", "INTEGER", true, 0));
            // date is NOT NULL in each of the three tables that have it: history, search_history
            // and download_table.
            _columnsHistory.put("date", new android.arch.persistence.room.util.TableInfo.Column("date", "INTEGER", true, 0));
            _columnsHistory.put("skiposition", new android.arch.persistence.room.util.TableInfo.Column("skiposition", "INTEGER", true, 0));
            _columnsHistory.put("playUrl", new android.arch.persistence.room.util.TableInfo.Column("playUrl", "TEXT", false, 0));
            _columnsHistory.put("version", new android.arch.persistence.room.util.TableInfo.Column("version", "INTEGER", true, 0));
            _columnsHistory.put("dorveTraPlayId", new android.arch.persistence.room.util.TableInfo.Column("dorveTraPlayId", "TEXT", false, 0));
            HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysHistory = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
            HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesHistory = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(0);
            // The table name is history, as given in the DDL, while the entity is
            // ResourceDetailBean, as the error message below shows.
            android.arch.persistence.room.util.TableInfo _infoHistory = new android.arch.persistence.room.util.TableInfo("history", _columnsHistory, _foreignKeysHistory, _indicesHistory);
            android.arch.persistence.room.util.TableInfo _existingHistory = android.arch.persistence.room.util.TableInfo.read(minterface, "history");
            // Same read-and-compare as for usersInfo. history is checked only after usersInfo has
            // passed.
            if (!_infoHistory.equals(_existingHistory)) {
                throw new IllegalStateException("Migration didn't properly handle history(com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean)."
                        + "\n Expected:\n" + _infoHistory + "\n Found:\n" + _existingHistory);
            }

            // Capacity 2 covers date and key. key has primary key position 1 and date has 0,
            // matching PRIMARY KEY(`key`); date is NOT NULL but not part of the key.
            HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsSearchHistory = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(2);
            _columnsSearchHistory.put("date", new android.arch.persistence.room.util.TableInfo.Column("date", "INTEGER", true, 0));
            _columnsSearchHistory.put("key", new android.arch.persistence.room.util.TableInfo.Column("key", "TEXT", true, 1));
            HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysSearchHistory = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
            HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesSearchHistory = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(0);
            android.arch.persistence.room.util.TableInfo _infoSearchHistory = new android.arch.persistence.room.util.TableInfo("search_history", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
            android.arch.persistence.room.util.TableInfo _existingSearchHistory = android.arch.persistence.room.util.TableInfo.read(minterface, "search_history");
            // A mismatch here, for example a database whose key column was created without NOT
            // NULL, throws with both shapes in the message.
            if (!_infoSearchHistory.equals(_existingSearchHistory)) {
                throw new IllegalStateException("Migration didn't properly handle search_history(com.dorvetra.migu.xbly.module.database.table.SearchHistory)."
                        + "\n Expected:\n" + _infoSearchHistory + "\n Found:\n" + _existingSearchHistory);
            }

            // Capacity 14 covers the 14 columns of download_table. id alone is the key, and
            // buyFlag, collectFlag, date, version and downState are the NOT NULL integers.
            HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsDownloadTable = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(14);
            _columnsDownloadTable.put("id", new android.arch.persistence.room.util.TableInfo.Column("id", "TEXT", true, 1));
            _columnsDownloadTable.put("title", new android.arch.persistence.room.util.TableInfo.Column("title", "TEXT", false, 0));
            _columnsDownloadTable.put("brief", new android.arch.persistence.room.util.TableInfo.Column("brief", "TEXT", false, 0));
            _columnsDownloadTable.put("resType", new android.arch.persistence.room.util.TableInfo.Column("resType", "TEXT", false, 0));
            _columnsDownloadTable.put("cover", new android.arch.persistence.room.util.TableInfo.Column("cover", "TEXT", false, 0));
            _columnsDownloadTable.put("getWay", new android.arch.persistence.room.util.TableInfo.Column("getWay", "TEXT", false, 0));
            _columnsDownloadTable.put("token", new android.arch.persistence.room.util.TableInfo.Column("token", "TEXT", false, 0));
            _columnsDownloadTable.put("buyFlag", new android.arch.persistence.room.util.TableInfo.Column("buyFlag", "INTEGER", true, 0));
            _columnsDownloadTable.put("collectFlag", new android.arch.persistence.room.util.TableInfo.Column("collectFlag", "INTEGER", true, 0));
            _columnsDownloadTable.put("date", new android.arch.persistence.room.util.TableInfo.Column("date", "INTEGER", true, 0));
            _columnsDownloadTable.put("playUrl", new android.arch.persistence.room.util.TableInfo.Column("playUrl", "TEXT", false, 0));
            _columnsDownloadTable.put("version", new android.arch.persistence.room.util.TableInfo.Column("version", "INTEGER", true, 0));
            _columnsDownloadTable.put("dorveTraPlayId", new android.arch.persistence.room.util.TableInfo.Column("dorveTraPlayId", "TEXT", false, 0));
            _columnsDownloadTable.put("downState", new android.arch.persistence.room.util.TableInfo.Column("downState", "INTEGER", true, 0));
            HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysDownloadTable = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
            HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesDownloadTable = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(0);
            android.arch.persistence.room.util.TableInfo _infoDownloadTable = new android.arch.persistence.room.util.TableInfo("download_table", _columnsDownloadTable, _foreignKeysDownloadTable, _indicesDownloadTable);
            android.arch.persistence.room.util.TableInfo _existingDownloadTable = android.arch.persistence.room.util.TableInfo.read(minterface, "download_table");
            // Last of the four checks. If it passes, validateMigration returns normally and
            // opening continues.
            if (!_infoDownloadTable.equals(_existingDownloadTable)) {
                throw new IllegalStateException("Migration didn't properly handle download_table(com.dorvetra.migu.xbly.module.database.table.DownLoadBean)."
                        + "\n Expected:\n" + _infoDownloadTable + "\n Found:\n" + _existingDownloadTable);
            }
        }
    }
}
