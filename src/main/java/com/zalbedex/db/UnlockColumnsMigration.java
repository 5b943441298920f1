/*
 * Upgrades the schema from version 1 to 2 by adding four columns to question_table. SQLite
 * requires a default when adding a NOT NULL column, and these defaults fill existing rows and
 * match what KingimDatabase_Impl validates.
 */
package com.zalbedex.db;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class UnlockColumnsMigration extends Migration {
    public UnlockColumnsMigration() {
        super(1, 2);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {

        database.execSQL("ALTER TABLE `question_table` ADD COLUMN `unlock_type` INTEGER NOT NULL DEFAULT 1");
        database.execSQL("ALTER TABLE `question_table` ADD COLUMN `unlock_type_data` TEXT NOT NULL DEFAULT ''");
        database.execSQL("ALTER TABLE `question_table` ADD COLUMN `unlock_rewarded_counter` " +
                "INTEGER NOT NULL DEFAULT 0");

        database.execSQL("ALTER TABLE `question_table` ADD COLUMN `is_locked` " +
                "INTEGER NOT NULL DEFAULT 1");

    }
}
