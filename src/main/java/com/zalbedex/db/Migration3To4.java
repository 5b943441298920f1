package com.zalbedex.db;

import y1.g_2;

class Migration3To4 extends v1.c_2 {
    /**
     * Without the default, SQLite rejects a NOT NULL column added to existing rows.
     */
    @Override
    public void a(g_2 database) {
        // for Question Table
        database.execSQL("ALTER TABLE `question_table` ADD COLUMN `fast_txt` TEXT NOT NULL DEFAULT ''");
    }

    public Migration3To4() {
        super(3, 4);
    }
}
