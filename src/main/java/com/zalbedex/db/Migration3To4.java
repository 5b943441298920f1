/*
 * Upgrades version 3 to 4 by adding a fast_txt text column to question_table, and existing rows
 * get an empty string.
 */
package com.zalbedex.db;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class Migration3To4 extends Migration {
    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // for Question Table
        database.execSQL("ALTER TABLE `question_table` ADD COLUMN `fast_txt` TEXT NOT NULL DEFAULT ''");
    }

    public Migration3To4() {
        super(3, 4);
    }
}
