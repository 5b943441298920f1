/*
 * Upgrades the schema from version 2 to 3 by adding empty-text columns to question_table and
 * topic_table, then rebuilding topic_table so it matches the new layout. Each step is a raw SQL
 * statement run in order on the given database. The spec's post-migration callback runs last, once
 * the rebuilt table holds the name topic_table again.
 */
package com.zalbedex.db;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class Migration2To3 extends Migration {
    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // for Question Table
        database.execSQL("ALTER TABLE `question_table` ADD COLUMN `answer_txt_map` TEXT NOT NULL DEFAULT ''");
        // NOT NULL with DEFAULT '' lets SQLite add the column to a table that already has rows, so
        // each existing question gets an empty string here.
        database.execSQL("ALTER TABLE `question_table` ADD COLUMN `orig_rnd_letters_map` TEXT NOT NULL DEFAULT ''");
        database.execSQL("ALTER TABLE `question_table` ADD COLUMN `edit_rnd_letters_map` TEXT NOT NULL DEFAULT ''");
        database.execSQL("ALTER TABLE `question_table` ADD COLUMN `last_try_map` TEXT NOT NULL DEFAULT ''");
        // for Topic Table
        database.execSQL("ALTER TABLE `topic_table` ADD COLUMN `title_map` TEXT NOT NULL DEFAULT ''");
        // Recreate topic_table with the new column layout and copy the existing rows
        database.execSQL("CREATE TABLE IF NOT EXISTS `_new_topic_table` (`topic_local` TEXT NOT NULL, `topic_id` INTEGER NOT NULL, `title` TEXT NOT NULL, `title_map` TEXT NOT NULL DEFAULT '', `folder` TEXT NOT NULL, `type` INTEGER NOT NULL, `min_solved_to_unlock` INTEGER NOT NULL, `is_purchased` INTEGER NOT NULL, `is_locked` INTEGER NOT NULL, `is_started` INTEGER NOT NULL, `is_unlocked` INTEGER NOT NULL, `is_finished` INTEGER NOT NULL, `total_questions_in_topic` INTEGER NOT NULL, PRIMARY KEY(`topic_local`, `topic_id`))");
        // title_map is not in the copy list, so each copied row takes the new table's default ''
        // for it. If two old rows share a topic_local and topic_id pair, this insert fails on the
        // composite primary key.
        database.execSQL("INSERT INTO `_new_topic_table` (`topic_local`,`topic_id`,`title`,`folder`,`type`,`min_solved_to_unlock`,`is_purchased`,`is_locked`,`is_started`,`is_unlocked`,`is_finished`,`total_questions_in_topic`) SELECT `topic_local`,`topic_id`,`title`,`folder`,`type`,`min_solved_to_unlock`,`is_purchased`,`is_locked`,`is_started`,`is_unlocked`,`is_finished`,`total_questions_in_topic` FROM `topic_table`");
        database.execSQL("DROP TABLE `topic_table`");
        // The rename has to come after the drop, because the name topic_table is taken until then.
        database.execSQL("ALTER TABLE `_new_topic_table` RENAME TO `topic_table`");
        // Run the spec's post-migration callback
        callback.onPostMigrate(database);
    }

    public Migration2To3() {
        // Room applies this migration only when moving a database from version 2 to version 3.
        super(2, 3);
    }

    private final AutoMigrationSpec callback = new KingimDatabase.Migration2To3Spec();
}
