package com.dorvetra.migu.xbly.module.database;

/**
 * Each DAO is built the first time it is asked for, then reused for the life of this database
 * object.
 */
public class XbDatabase_Impl extends XbDatabase {
    private volatile UserInfoDao _userInfoDao;
    private volatile ResourceHistoryDao _resourceDetailDao;
    private volatile SearchHistoryDao _searchHistoryDao;
    private volatile DownloadDao _downloadDao;

    // Builds the open helper for schema version 4.
    @Override
    protected android.arch.persistence.a.e_2 b(android.arch.persistence.room.e_2 configuration) {
        // Version 4 must equal b = 4 on XbDatabase. The string is passed through as given and not
        // computed here.
        final android.arch.persistence.room.z _openCallback = new android.arch.persistence.room.z(configuration,
                new XbDatabaseOpenDelegate(this, 4), "a652da29d06490e77d834d501bb70379");
        final android.arch.persistence.a.e_2.b_2 _sqliteConfig = android.arch.persistence.a.e_2.b_2.a(configuration.b)
                .a(configuration.c)
                .a(_openCallback)
                .a();
        final android.arch.persistence.a.e_2 _helper = configuration.a.a(_sqliteConfig);
        return _helper;
    }

    @Override
    protected android.arch.persistence.room.o c() {
        // The four names are the entity tables. The observers register under "usersInfo" and
        // "search_history", so the spelling must stay in step.
        return new android.arch.persistence.room.o(this, "usersInfo","history","search_history","download_table");
    }

    @Override
    public UserInfoDao userInfoDao() {
        // Double-checked locking. The volatile read lets later calls skip the lock. The second
        // null check under the lock keeps two racing threads from building two DAOs.
        if (_userInfoDao != null) {
            return _userInfoDao;
        } else {
            synchronized(this) {
                if(_userInfoDao == null) {
                    _userInfoDao = new UserInfoDaoImpl(this);
                }
                return _userInfoDao;
            }
        }
    }

    @Override
    public ResourceHistoryDao resourceDetailDao() {
        // Same lazy, locked creation as userInfoDao().
        if (_resourceDetailDao != null) {
            return _resourceDetailDao;
        } else {
            synchronized(this) {
                if(_resourceDetailDao == null) {
                    // This field holds a HistoryDaoImpl even though it is named after resource
                    // details.
                    _resourceDetailDao = new HistoryDaoImpl(this);
                }
                return _resourceDetailDao;
            }
        }
    }

    @Override
    public SearchHistoryDao searchHistoryDao() {
        // Same lazy, locked creation as userInfoDao().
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

    @Override
    public DownloadDao downloadDao() {
        // Same lazy, locked creation as userInfoDao().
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
}
