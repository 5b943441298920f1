package com.zalbedex.db;

import v1.c_2;
import y1.g_2;

/**
 * Built with (1, 2). Adds question_table's four unlock columns, and each default must equal the
 * CREATE statement and expected columns.
 */
class UnlockColumnsMigration extends c_2 {
    public UnlockColumnsMigration() {
        super(1, 2);
    }

    @Override
    public void a(g_2 database) {

        database.execSQL("ALTER TABLE `question_table` ADD COLUMN `unlock_type` INTEGER NOT NULL DEFAULT 1");
        database.execSQL("ALTER TABLE `question_table` ADD COLUMN `unlock_type_data` TEXT NOT NULL DEFAULT ''");
        database.execSQL("ALTER TABLE `question_table` ADD COLUMN `unlock_rewarded_counter` " +
                "INTEGER NOT NULL DEFAULT 0");

        database.execSQL("ALTER TABLE `question_table` ADD COLUMN `is_locked` " +
                "INTEGER NOT NULL DEFAULT 1");

    }
}
