package com.zalbedex.db;

import y1.g_2;

class Migration4To5 extends v1.c_2 {
    /**
     * Rows already present get has_solved_image 0 from the default.
     */
    @Override
    public void a(g_2 database) {
        // for Question Table
        database.execSQL("ALTER TABLE `question_table` ADD COLUMN `has_solved_image` INTEGER NOT NULL DEFAULT 0");
    }

    public Migration4To5() {
        super(4, 5);
    }
}
