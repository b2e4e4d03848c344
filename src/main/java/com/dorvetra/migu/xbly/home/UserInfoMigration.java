/*
 * Room migration for the version pair passed in at construction. migrate delegates to
 * XbApplication.migrationUserInfo, the same routine UserInfoMigrationV2 runs.
 */
package com.dorvetra.migu.xbly.home;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.migration.Migration;

final class UserInfoMigration extends Migration {


    UserInfoMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        XbApplication.migrationUserInfo(database);
    }

}
