package com.dorvetra.migu.xbly.module.database.table;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.support.annotation.NonNull;

/**
 * Room entity stored in table "search_history", keyed on the search text, so a keyword is kept
 * once and searching it again only moves its date.
 */
@Entity(tableName = "search_history", primaryKeys = "key")
public class SearchHistory {
    @ColumnInfo
    private long date;
    @ColumnInfo
    @NonNull
    private String key;

    /**
     * Stamped with the current time, the sort key of the history list.
     */
    public SearchHistory(@NonNull String key) {
        this.key = key;
        this.date = System.currentTimeMillis();
    }

    @NonNull
    public String getKey() {
        return key;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }
}
