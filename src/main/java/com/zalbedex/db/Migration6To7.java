/*
 * Upgrades version 6 to 7 by adding title_map to game_table and rebuilding the table through
 * _new_game_table. Each row is copied under its id key, then the old table is dropped and the new
 * one renamed. The spec callback then runs on the result.
 */
package com.zalbedex.db;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class Migration6To7 extends Migration {
    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `game_table` ADD COLUMN `title_map` TEXT NOT NULL DEFAULT ''");

        // Recreate game_table with the new column layout and copy the existing rows
        database.execSQL("CREATE TABLE IF NOT EXISTS `_new_game_table` (`id` TEXT NOT NULL, `package_name` TEXT NOT NULL, `image` TEXT NOT NULL, `reward_amount` INTEGER NOT NULL, `title_map` TEXT NOT NULL DEFAULT '', `available` INTEGER NOT NULL, `is_rewarded` INTEGER NOT NULL, `is_supported` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // title_map is left out of the copy, so every copied game gets the default ''. A duplicate
        // id in the old table would make this insert fail.
        database.execSQL("INSERT INTO `_new_game_table` (`id`,`package_name`,`image`,`reward_amount`,`available`,`is_rewarded`,`is_supported`) SELECT `id`,`package_name`,`image`,`reward_amount`,`available`,`is_rewarded`,`is_supported` FROM `game_table`");
        database.execSQL("DROP TABLE `game_table`");
        database.execSQL("ALTER TABLE `_new_game_table` RENAME TO `game_table`");

        // Run the spec's post-migration callback
        callback.onPostMigrate(database);
    }

    public Migration6To7() {
        super(6, 7);
    }

    private final AutoMigrationSpec callback = new KingimDatabase.Migration6To7Spec();
}
