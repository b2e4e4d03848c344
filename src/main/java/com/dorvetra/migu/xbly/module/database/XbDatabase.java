/*
 * Declares the app's Room database: four entity tables, schema version 4, Date conversion through
 * DateConverter, and one abstract accessor per DAO. XbDatabase_Impl supplies the accessors, and
 * each creates its DAO once, on first use.
 */
package com.dorvetra.migu.xbly.module.database;

import com.dorvetra.migu.xbly.module.database.table.DownLoadBean;
import com.dorvetra.migu.xbly.module.database.table.SearchHistory;
import com.dorvetra.migu.xbly.module.database.table.UserInfo;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;

@android.arch.persistence.room.TypeConverters(value = DateConverter.class)
@android.arch.persistence.room.Database(entities = {UserInfo.class, ResourceDetailBean.class, SearchHistory.class, DownLoadBean.class}, version = 4, exportSchema = false)
public abstract class XbDatabase extends android.arch.persistence.room.RoomDatabase {
    private static XbDatabase instance;

    public abstract UserInfoDao userInfoDao();

    public abstract ResourceHistoryDao resourceDetailDao();

    public abstract SearchHistoryDao searchHistoryDao();

    public abstract DownloadDao downloadDao();
}
