/*
 * Upgrades version 4 to 5 by adding an integer has_solved_image column to question_table, which is
 * 0 for every existing row.
 */
package com.zalbedex.db;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class Migration4To5 extends Migration {
    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // for Question Table
        database.execSQL("ALTER TABLE `question_table` ADD COLUMN `has_solved_image` INTEGER NOT NULL DEFAULT 0");
    }

    public Migration4To5() {
        super(4, 5);
    }
}
