/*
 * Room migration for the version pair passed in at construction. Its migrate step gives the open
 * database to XbApplication.createDownState, which does the schema work.
 */
package com.dorvetra.migu.xbly.home;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.migration.Migration;
import android.support.annotation.NonNull;

final class DownStateMigration extends Migration {

    DownStateMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        XbApplication.createDownState(database);
    }

}
