/*
 * Supplies the shared statement that UserInfoDaoImpl.clearDownloads() acquires and releases. Its
 * SQL deletes every row of download_table and takes no arguments.
 */
package com.dorvetra.migu.xbly.module.database;

class UserInfoClearStatement extends android.arch.persistence.room.SharedSQLiteStatement {
    final UserInfoDaoImpl dao;

    UserInfoClearStatement(UserInfoDaoImpl userInfoDaoImpl, android.arch.persistence.room.RoomDatabase database) {
        super(database);
        this.dao = userInfoDaoImpl;
    }

    @Override
    public String createQuery() {
        return "DELETE FROM download_table";
    }
}
