/*
 * Upgrades version 5 to 6 by adding category_type to question_table and then rebuilding the table
 * through a temporary _new_question_table. The rebuilt table has the new column order, new
 * defaults and a three-part primary key. The steps must run as create, copy, drop, rename, and the
 * spec callback runs only after question_table exists again under its own name.
 */
package com.zalbedex.db;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class Migration5To6 extends Migration {
    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // Existing rows get 0 here. The later copy leaves category_type out, so rows in the
        // rebuilt table get the new table's default, which is also 0.
        database.execSQL("ALTER TABLE `question_table` ADD COLUMN `category_type` INTEGER NOT NULL DEFAULT 0");

        // Recreate question_table with the new column layout and copy the existing rows
        database.execSQL("CREATE TABLE IF NOT EXISTS `_new_question_table` (`question_local` TEXT NOT NULL, `question_id` INTEGER NOT NULL, `level_num` INTEGER NOT NULL, `topic_id` INTEGER NOT NULL, `folder` TEXT NOT NULL, `has_solved_image` INTEGER NOT NULL DEFAULT 0, `fast_txt` TEXT NOT NULL DEFAULT '', `answer_txt_map` TEXT NOT NULL DEFAULT '', `orig_rnd_letters_map` TEXT NOT NULL DEFAULT '', `edit_rnd_letters_map` TEXT NOT NULL DEFAULT '', `last_try_map` TEXT NOT NULL DEFAULT '', `last_try` TEXT NOT NULL, `is_zoom_out_hint_used` INTEGER NOT NULL, `is_reveal_more_of_mask_hint_used` INTEGER NOT NULL, `is_remove_unnecessary_letters_hint_used` INTEGER NOT NULL, `ftd_hints_count` INTEGER NOT NULL, `ftd_strikes_count` INTEGER NOT NULL, `image` TEXT NOT NULL, `status` INTEGER NOT NULL, `unlock_type` INTEGER NOT NULL DEFAULT 1, `unlock_type_data` TEXT NOT NULL DEFAULT '', `unlock_rewarded_counter` INTEGER NOT NULL DEFAULT 0, `is_locked` INTEGER NOT NULL DEFAULT 1, `solving_time` INTEGER NOT NULL, `copy_rights_txt` TEXT NOT NULL, `copy_rights_link` TEXT NOT NULL, `image_type` INTEGER NOT NULL, `category_type` INTEGER NOT NULL DEFAULT 0, `category` TEXT NOT NULL, `ftd_points` TEXT NOT NULL, `tap_points` TEXT NOT NULL, `zoom_point_x` REAL NOT NULL, `zoom_point_y` REAL NOT NULL, `zoom_point_image_size` REAL NOT NULL, `zoom_point_is_found` INTEGER NOT NULL, `visible_point_x` REAL NOT NULL, `visible_point_y` REAL NOT NULL, `visible_point_image_size` REAL NOT NULL, `visible_point_is_found` INTEGER NOT NULL, PRIMARY KEY(`question_local`, `topic_id`, `question_id`))");
        // The insert and select column lists are matched by position, so a column added to one
        // must go at the same place in the other. Columns declared NOT NULL without a default,
        // such as last_try or image, must hold a value in every old row, or the copy fails. A
        // duplicate question_local, topic_id and question_id triple also makes it fail on the
        // primary key.
        database.execSQL("INSERT INTO `_new_question_table` (`question_local`,`question_id`,`level_num`,`topic_id`,`folder`,`has_solved_image`,`fast_txt`,`answer_txt_map`,`orig_rnd_letters_map`,`edit_rnd_letters_map`,`last_try_map`,`last_try`,`is_zoom_out_hint_used`,`is_reveal_more_of_mask_hint_used`,`is_remove_unnecessary_letters_hint_used`,`ftd_hints_count`,`ftd_strikes_count`,`image`,`status`,`unlock_type`,`unlock_type_data`,`unlock_rewarded_counter`,`is_locked`,`solving_time`,`copy_rights_txt`,`copy_rights_link`,`image_type`,`category`,`ftd_points`,`tap_points`,`zoom_point_x`,`zoom_point_y`,`zoom_point_image_size`,`zoom_point_is_found`,`visible_point_x`,`visible_point_y`,`visible_point_image_size`,`visible_point_is_found`) SELECT `question_local`,`question_id`,`level_num`,`topic_id`,`folder`,`has_solved_image`,`fast_txt`,`answer_txt_map`,`orig_rnd_letters_map`,`edit_rnd_letters_map`,`last_try_map`,`last_try`,`is_zoom_out_hint_used`,`is_reveal_more_of_mask_hint_used`,`is_remove_unnecessary_letters_hint_used`,`ftd_hints_count`,`ftd_strikes_count`,`image`,`status`,`unlock_type`,`unlock_type_data`,`unlock_rewarded_counter`,`is_locked`,`solving_time`,`copy_rights_txt`,`copy_rights_link`,`image_type`,`category`,`ftd_points`,`tap_points`,`zoom_point_x`,`zoom_point_y`,`zoom_point_image_size`,`zoom_point_is_found`,`visible_point_x`,`visible_point_y`,`visible_point_image_size`,`visible_point_is_found` FROM `question_table`");
        // Dropping the old table first frees the name question_table for the rebuilt copy.
        database.execSQL("DROP TABLE `question_table`");
        database.execSQL("ALTER TABLE `_new_question_table` RENAME TO `question_table`");

        // Run the spec's post-migration callback
        callback.onPostMigrate(database);
    }

    public Migration5To6() {
        super(5, 6);
    }

    /**
     * The spec is created together with the migration object, so every migrate call on that object
     * uses the same spec instance.
     */
    private final AutoMigrationSpec callback = new KingimDatabase.Migration5To6Spec();
}
