/*
 * Sets up the app's Room database of five tables (games, questions, topics, levels, statistics)
 * and hands out the DAO objects that use them. createOpenHelper wraps a delegate whose hooks
 * RoomOpenHelper calls: createAllTables on a new file, dropAllTables on a destructive reset,
 * onValidateSchema to compare each live table with its expected columns, and onOpen to store the
 * connection and start change tracking. The five table names recur in the create, drop, clear and
 * tracker code and must stay in step. Each DAO getter builds its implementation once under the
 * instance lock and caches it in a volatile field.
 */
package com.zalbedex.db;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.question.GameDao;
import app.question.GameDaoImpl;
import app.question.LevelDao;
import app.question.MarketRepository;
import app.question.LevelDaoImpl;
import app.question.QuestionDao;
import app.question.QuestionDaoImpl;
import app.question.StatisticsDao;
import app.question.StatisticsDaoImpl;
import app.question.TopicDao;
import app.question.TopicDaoImpl;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

@SuppressWarnings({"unchecked", "deprecation"})
public final class KingimDatabase_Impl extends KingimDatabase {
  // Each DAO field stays null until its getter first runs. Being volatile lets the unlocked read
  // at the top of each getter see the instance that the locked branch stored, including its
  // constructed state.
  private volatile TopicDao topicDao;

  private volatile LevelDao levelDao;

  private volatile StatisticsDao statisticsDao;

  private volatile QuestionDao questionDao;

  // Read by both getGameDao and getMarketRepository, so callers of either interface share this one
  // GameDaoImpl.
  private volatile GameDao gameDao;

  // Room calls this with the database configuration. The returned helper opens the file named in
  // configuration.name and routes create, drop, migrate, validate and open events through the
  // delegate below.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The two hash strings are passed along with the callback. The first is the one
    // createAllTables writes into room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(7) {
      // Runs on a new database file. The columns, types, NOT NULL flags, DEFAULT clauses and key
      // order here must agree with the TableInfo built in onValidateSchema, or the table will not
      // pass that check; for example unlock_type is DEFAULT 1 here and "1" in its Column entry.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // game_table is keyed by id alone; title_map is its only column with a default.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `game_table` (`id` TEXT NOT NULL, `package_name` TEXT NOT NULL, `image` TEXT NOT NULL, `reward_amount` INTEGER NOT NULL, `title_map` TEXT NOT NULL DEFAULT '', `available` INTEGER NOT NULL, `is_rewarded` INTEGER NOT NULL, `is_supported` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // A question row is unique by the triple question_local, topic_id and question_id, in that
        // key order; level_num is not part of the key. The defaults on unlock_type,
        // unlock_type_data, unlock_rewarded_counter and is_locked are the same ones
        // UnlockColumnsMigration adds.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `question_table` (`question_local` TEXT NOT NULL, `question_id` INTEGER NOT NULL, `level_num` INTEGER NOT NULL, `topic_id` INTEGER NOT NULL, `folder` TEXT NOT NULL, `has_solved_image` INTEGER NOT NULL DEFAULT 0, `fast_txt` TEXT NOT NULL DEFAULT '', `answer_txt_map` TEXT NOT NULL DEFAULT '', `orig_rnd_letters_map` TEXT NOT NULL DEFAULT '', `edit_rnd_letters_map` TEXT NOT NULL DEFAULT '', `last_try_map` TEXT NOT NULL DEFAULT '', `last_try` TEXT NOT NULL, `is_zoom_out_hint_used` INTEGER NOT NULL, `is_reveal_more_of_mask_hint_used` INTEGER NOT NULL, `is_remove_unnecessary_letters_hint_used` INTEGER NOT NULL, `ftd_hints_count` INTEGER NOT NULL, `ftd_strikes_count` INTEGER NOT NULL, `image` TEXT NOT NULL, `status` INTEGER NOT NULL, `unlock_type` INTEGER NOT NULL DEFAULT 1, `unlock_type_data` TEXT NOT NULL DEFAULT '', `unlock_rewarded_counter` INTEGER NOT NULL DEFAULT 0, `is_locked` INTEGER NOT NULL DEFAULT 1, `solving_time` INTEGER NOT NULL, `copy_rights_txt` TEXT NOT NULL, `copy_rights_link` TEXT NOT NULL, `image_type` INTEGER NOT NULL, `category_type` INTEGER NOT NULL DEFAULT 0, `category` TEXT NOT NULL, `ftd_points` TEXT NOT NULL, `tap_points` TEXT NOT NULL, `zoom_point_x` REAL NOT NULL, `zoom_point_y` REAL NOT NULL, `zoom_point_image_size` REAL NOT NULL, `zoom_point_is_found` INTEGER NOT NULL, `visible_point_x` REAL NOT NULL, `visible_point_y` REAL NOT NULL, `visible_point_image_size` REAL NOT NULL, `visible_point_is_found` INTEGER NOT NULL, PRIMARY KEY(`question_local`, `topic_id`, `question_id`))");
        // Keyed by topic_local then topic_id, so one topic_id can hold one row per topic_local
        // value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `topic_table` (`topic_local` TEXT NOT NULL, `topic_id` INTEGER NOT NULL, `title` TEXT NOT NULL, `title_map` TEXT NOT NULL DEFAULT '', `folder` TEXT NOT NULL, `type` INTEGER NOT NULL, `min_solved_to_unlock` INTEGER NOT NULL, `is_purchased` INTEGER NOT NULL, `is_locked` INTEGER NOT NULL, `is_started` INTEGER NOT NULL, `is_unlocked` INTEGER NOT NULL, `is_finished` INTEGER NOT NULL, `total_questions_in_topic` INTEGER NOT NULL, PRIMARY KEY(`topic_local`, `topic_id`))");
        // Keyed by level_local, topic_id and level_num, giving one row per level number within
        // each topic and topic_local value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `level_table` (`level_local` TEXT NOT NULL, `topic_id` INTEGER NOT NULL, `level_num` INTEGER NOT NULL, `try_count` INTEGER NOT NULL, `score` INTEGER NOT NULL, `last_time_tried` INTEGER NOT NULL, `is_purchased` INTEGER NOT NULL, `is_started` INTEGER NOT NULL, `is_unlocked` INTEGER NOT NULL, `is_finished` INTEGER NOT NULL, `questions_until_level` INTEGER NOT NULL, `total_number_of_questions` INTEGER NOT NULL, PRIMARY KEY(`level_local`, `topic_id`, `level_num`))");
        // One statistics row per topic_id, since that column is the whole primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `statistics_table` (`topic_id` INTEGER NOT NULL, `reveal_one_difference_hint_count` INTEGER NOT NULL, `reveal_letter_hint_count` INTEGER NOT NULL, `reveal_answer_hint_count` INTEGER NOT NULL, `reveal_more_of_the_pic` INTEGER NOT NULL, `remove_one_answer_hint_count` INTEGER NOT NULL, `remove_unnecessary_letters_hint_count` INTEGER NOT NULL, `zoom_out_hint_count` INTEGER NOT NULL, `tap_hint_count` INTEGER NOT NULL, `ftd_wrong_clicks` INTEGER NOT NULL, PRIMARY KEY(`topic_id`))");
        // IF NOT EXISTS lets this statement run again after dropAllTables, which keeps
        // room_master_table while it removes the other five tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps a single row, so running createAllTables
        // again overwrites the stored hash instead of adding a second row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c2bfd46b1e943a5e9c2d771deb69b9de')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops the same five tables that createAllTables creates. room_master_table is left in
        // place.
        _db.execSQL("DROP TABLE IF EXISTS `game_table`");
        _db.execSQL("DROP TABLE IF EXISTS `question_table`");
        _db.execSQL("DROP TABLE IF EXISTS `topic_table`");
        _db.execSQL("DROP TABLE IF EXISTS `level_table`");
        _db.execSQL("DROP TABLE IF EXISTS `statistics_table`");
        // After the drops each registered callback's onDestructiveMigration receives the emptied
        // database; the null check covers a database built with no callbacks.
        if (KingimDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = KingimDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) KingimDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
          }
        }
      }

      // Lets each registered RoomDatabase.Callback act on a newly created database; nothing runs
      // when mCallbacks is null.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (KingimDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = KingimDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) KingimDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The assignment comes first, so mDatabase already holds _db by the time
        // internalInitInvalidationTracker and the list entries run.
        KingimDatabase_Impl.this.mDatabase = _db;
        // Prepares the invalidation tracker on this connection before any onOpen callback can read
        // or write, so changes made from those callbacks are tracked too.
        KingimDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (KingimDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = KingimDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) KingimDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
          }
        }
      }

      // Runs before migration steps; DBUtil.dropFtsSyncTriggers removes FTS sync triggers from the
      // database so a migration that alters tables does not fire them.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty: createAllTables makes no FTS tables, so there are no sync triggers to put back
      // after migrating.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks the five tables in a fixed order by building the expected TableInfo and comparing
      // it with the one TableInfo.read gets from the live database. The first mismatch returns
      // false with a message naming that table and its model class, and the tables after it are
      // not checked.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 8 matches the eight columns. In each Column the fourth argument is the column's
        // 1-based place in the primary key, or 0 if it is not a key column, so id, the sole key,
        // gets 1; the fifth is the DEFAULT clause as SQL text, so DEFAULT '' is written "''".
        final HashMap<String, TableInfo.Column> _columnsGameModel = new HashMap<String, TableInfo.Column>(8);
        _columnsGameModel.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsGameModel.put("package_name", new TableInfo.Column("package_name", "TEXT", true, 0, null, 1));
        _columnsGameModel.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, 1));
        _columnsGameModel.put("reward_amount", new TableInfo.Column("reward_amount", "INTEGER", true, 0, null, 1));
        _columnsGameModel.put("title_map", new TableInfo.Column("title_map", "TEXT", true, 0, "''", 1));
        _columnsGameModel.put("available", new TableInfo.Column("available", "INTEGER", true, 0, null, 1));
        _columnsGameModel.put("is_rewarded", new TableInfo.Column("is_rewarded", "INTEGER", true, 0, null, 1));
        _columnsGameModel.put("is_supported", new TableInfo.Column("is_supported", "INTEGER", true, 0, null, 1));
        // Empty sets because game_table declares no foreign keys or indices. The comparison covers
        // these too, so adding an index to the CREATE statement means adding it here.
        final HashSet<TableInfo.ForeignKey> _foreignKeysGameModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGameModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGameModel = new TableInfo("game_table", _columnsGameModel, _foreignKeysGameModel, _indicesGameModel);
        // Reads the table as it exists in the open database; a table absent from the file reads
        // back with no columns and so fails the comparison.
        final TableInfo _existingGameModel = TableInfo.read(_db, "game_table");
        if (!_infoGameModel.equals(_existingGameModel)) {
          // The message shows the expected and found TableInfo one after the other, which is how a
          // column that differs in type, nullability, key position or default can be spotted.
          return new RoomOpenHelper.ValidationResult(false, "game_table(com.zalbedex.db.models.GameModel).\n"
                  + " Expected:\n" + _infoGameModel + "\n"
                  + " Found:\n" + _existingGameModel);
        }
        // 39 columns. Key positions follow the PRIMARY KEY clause, not declaration order:
        // question_local 1, topic_id 2, question_id 3, even though question_id is declared before
        // topic_id.
        final HashMap<String, TableInfo.Column> _columnsQuestionModel = new HashMap<String, TableInfo.Column>(39);
        _columnsQuestionModel.put("question_local", new TableInfo.Column("question_local", "TEXT", true, 1, null, 1));
        _columnsQuestionModel.put("question_id", new TableInfo.Column("question_id", "INTEGER", true, 3, null, 1));
        _columnsQuestionModel.put("level_num", new TableInfo.Column("level_num", "INTEGER", true, 0, null, 1));
        _columnsQuestionModel.put("topic_id", new TableInfo.Column("topic_id", "INTEGER", true, 2, null, 1));
        _columnsQuestionModel.put("folder", new TableInfo.Column("folder", "TEXT", true, 0, null, 1));
        _columnsQuestionModel.put("has_solved_image", new TableInfo.Column("has_solved_image", "INTEGER", true, 0, "0", 1));
        _columnsQuestionModel.put("fast_txt", new TableInfo.Column("fast_txt", "TEXT", true, 0, "''", 1));
        _columnsQuestionModel.put("answer_txt_map", new TableInfo.Column("answer_txt_map", "TEXT", true, 0, "''", 1));
        _columnsQuestionModel.put("orig_rnd_letters_map", new TableInfo.Column("orig_rnd_letters_map", "TEXT", true, 0, "''", 1));
        _columnsQuestionModel.put("edit_rnd_letters_map", new TableInfo.Column("edit_rnd_letters_map", "TEXT", true, 0, "''", 1));
        _columnsQuestionModel.put("last_try_map", new TableInfo.Column("last_try_map", "TEXT", true, 0, "''", 1));
        _columnsQuestionModel.put("last_try", new TableInfo.Column("last_try", "TEXT", true, 0, null, 1));
        _columnsQuestionModel.put("is_zoom_out_hint_used", new TableInfo.Column("is_zoom_out_hint_used", "INTEGER", true, 0, null, 1));
        _columnsQuestionModel.put("is_reveal_more_of_mask_hint_used", new TableInfo.Column("is_reveal_more_of_mask_hint_used", "INTEGER", true, 0, null, 1));
        _columnsQuestionModel.put("is_remove_unnecessary_letters_hint_used", new TableInfo.Column("is_remove_unnecessary_letters_hint_used", "INTEGER", true, 0, null, 1));
        _columnsQuestionModel.put("ftd_hints_count", new TableInfo.Column("ftd_hints_count", "INTEGER", true, 0, null, 1));
        _columnsQuestionModel.put("ftd_strikes_count", new TableInfo.Column("ftd_strikes_count", "INTEGER", true, 0, null, 1));
        _columnsQuestionModel.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, 1));
        _columnsQuestionModel.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        // These four defaults (1, '', 0, 1) match the ones UnlockColumnsMigration adds, so a
        // database upgraded from version 1 passes the same check as a newly created one.
        _columnsQuestionModel.put("unlock_type", new TableInfo.Column("unlock_type", "INTEGER", true, 0, "1", 1));
        _columnsQuestionModel.put("unlock_type_data", new TableInfo.Column("unlock_type_data", "TEXT", true, 0, "''", 1));
        _columnsQuestionModel.put("unlock_rewarded_counter", new TableInfo.Column("unlock_rewarded_counter", "INTEGER", true, 0, "0", 1));
        _columnsQuestionModel.put("is_locked", new TableInfo.Column("is_locked", "INTEGER", true, 0, "1", 1));
        _columnsQuestionModel.put("solving_time", new TableInfo.Column("solving_time", "INTEGER", true, 0, null, 1));
        _columnsQuestionModel.put("copy_rights_txt", new TableInfo.Column("copy_rights_txt", "TEXT", true, 0, null, 1));
        _columnsQuestionModel.put("copy_rights_link", new TableInfo.Column("copy_rights_link", "TEXT", true, 0, null, 1));
        _columnsQuestionModel.put("image_type", new TableInfo.Column("image_type", "INTEGER", true, 0, null, 1));
        _columnsQuestionModel.put("category_type", new TableInfo.Column("category_type", "INTEGER", true, 0, "0", 1));
        _columnsQuestionModel.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, 1));
        _columnsQuestionModel.put("ftd_points", new TableInfo.Column("ftd_points", "TEXT", true, 0, null, 1));
        _columnsQuestionModel.put("tap_points", new TableInfo.Column("tap_points", "TEXT", true, 0, null, 1));
        _columnsQuestionModel.put("zoom_point_x", new TableInfo.Column("zoom_point_x", "REAL", true, 0, null, 1));
        _columnsQuestionModel.put("zoom_point_y", new TableInfo.Column("zoom_point_y", "REAL", true, 0, null, 1));
        _columnsQuestionModel.put("zoom_point_image_size", new TableInfo.Column("zoom_point_image_size", "REAL", true, 0, null, 1));
        _columnsQuestionModel.put("zoom_point_is_found", new TableInfo.Column("zoom_point_is_found", "INTEGER", true, 0, null, 1));
        _columnsQuestionModel.put("visible_point_x", new TableInfo.Column("visible_point_x", "REAL", true, 0, null, 1));
        _columnsQuestionModel.put("visible_point_y", new TableInfo.Column("visible_point_y", "REAL", true, 0, null, 1));
        _columnsQuestionModel.put("visible_point_image_size", new TableInfo.Column("visible_point_image_size", "REAL", true, 0, null, 1));
        _columnsQuestionModel.put("visible_point_is_found", new TableInfo.Column("visible_point_is_found", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuestionModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuestionModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuestionModel = new TableInfo("question_table", _columnsQuestionModel, _foreignKeysQuestionModel, _indicesQuestionModel);
        final TableInfo _existingQuestionModel = TableInfo.read(_db, "question_table");
        if (!_infoQuestionModel.equals(_existingQuestionModel)) {
          return new RoomOpenHelper.ValidationResult(false, "question_table(com.zalbedex.db.models.QuestionModel).\n"
                  + " Expected:\n" + _infoQuestionModel + "\n"
                  + " Found:\n" + _existingQuestionModel);
        }
        // 13 columns, keyed by topic_local (1) then topic_id (2); title_map is the only column
        // with a default.
        final HashMap<String, TableInfo.Column> _columnsTopicModel = new HashMap<String, TableInfo.Column>(13);
        _columnsTopicModel.put("topic_local", new TableInfo.Column("topic_local", "TEXT", true, 1, null, 1));
        _columnsTopicModel.put("topic_id", new TableInfo.Column("topic_id", "INTEGER", true, 2, null, 1));
        _columnsTopicModel.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsTopicModel.put("title_map", new TableInfo.Column("title_map", "TEXT", true, 0, "''", 1));
        _columnsTopicModel.put("folder", new TableInfo.Column("folder", "TEXT", true, 0, null, 1));
        _columnsTopicModel.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsTopicModel.put("min_solved_to_unlock", new TableInfo.Column("min_solved_to_unlock", "INTEGER", true, 0, null, 1));
        _columnsTopicModel.put("is_purchased", new TableInfo.Column("is_purchased", "INTEGER", true, 0, null, 1));
        // Unlike is_locked in question_table, this is_locked has no default, and each table is
        // checked only against its own definitions.
        _columnsTopicModel.put("is_locked", new TableInfo.Column("is_locked", "INTEGER", true, 0, null, 1));
        _columnsTopicModel.put("is_started", new TableInfo.Column("is_started", "INTEGER", true, 0, null, 1));
        _columnsTopicModel.put("is_unlocked", new TableInfo.Column("is_unlocked", "INTEGER", true, 0, null, 1));
        _columnsTopicModel.put("is_finished", new TableInfo.Column("is_finished", "INTEGER", true, 0, null, 1));
        _columnsTopicModel.put("total_questions_in_topic", new TableInfo.Column("total_questions_in_topic", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTopicModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTopicModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTopicModel = new TableInfo("topic_table", _columnsTopicModel, _foreignKeysTopicModel, _indicesTopicModel);
        final TableInfo _existingTopicModel = TableInfo.read(_db, "topic_table");
        if (!_infoTopicModel.equals(_existingTopicModel)) {
          return new RoomOpenHelper.ValidationResult(false, "topic_table(com.zalbedex.db.models.TopicModel).\n"
                  + " Expected:\n" + _infoTopicModel + "\n"
                  + " Found:\n" + _existingTopicModel);
        }
        // 12 columns with a three-part key: level_local 1, topic_id 2, level_num 3, matching the
        // PRIMARY KEY order in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsLevelModel = new HashMap<String, TableInfo.Column>(12);
        _columnsLevelModel.put("level_local", new TableInfo.Column("level_local", "TEXT", true, 1, null, 1));
        _columnsLevelModel.put("topic_id", new TableInfo.Column("topic_id", "INTEGER", true, 2, null, 1));
        _columnsLevelModel.put("level_num", new TableInfo.Column("level_num", "INTEGER", true, 3, null, 1));
        _columnsLevelModel.put("try_count", new TableInfo.Column("try_count", "INTEGER", true, 0, null, 1));
        _columnsLevelModel.put("score", new TableInfo.Column("score", "INTEGER", true, 0, null, 1));
        _columnsLevelModel.put("last_time_tried", new TableInfo.Column("last_time_tried", "INTEGER", true, 0, null, 1));
        _columnsLevelModel.put("is_purchased", new TableInfo.Column("is_purchased", "INTEGER", true, 0, null, 1));
        _columnsLevelModel.put("is_started", new TableInfo.Column("is_started", "INTEGER", true, 0, null, 1));
        _columnsLevelModel.put("is_unlocked", new TableInfo.Column("is_unlocked", "INTEGER", true, 0, null, 1));
        _columnsLevelModel.put("is_finished", new TableInfo.Column("is_finished", "INTEGER", true, 0, null, 1));
        _columnsLevelModel.put("questions_until_level", new TableInfo.Column("questions_until_level", "INTEGER", true, 0, null, 1));
        _columnsLevelModel.put("total_number_of_questions", new TableInfo.Column("total_number_of_questions", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLevelModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLevelModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLevelModel = new TableInfo("level_table", _columnsLevelModel, _foreignKeysLevelModel, _indicesLevelModel);
        final TableInfo _existingLevelModel = TableInfo.read(_db, "level_table");
        if (!_infoLevelModel.equals(_existingLevelModel)) {
          return new RoomOpenHelper.ValidationResult(false, "level_table(com.zalbedex.db.models.LevelModel).\n"
                  + " Expected:\n" + _infoLevelModel + "\n"
                  + " Found:\n" + _existingLevelModel);
        }
        // 10 columns, none with a default; topic_id is the single key column at position 1.
        final HashMap<String, TableInfo.Column> _columnsStatisticsModel = new HashMap<String, TableInfo.Column>(10);
        _columnsStatisticsModel.put("topic_id", new TableInfo.Column("topic_id", "INTEGER", true, 1, null, 1));
        _columnsStatisticsModel.put("reveal_one_difference_hint_count", new TableInfo.Column("reveal_one_difference_hint_count", "INTEGER", true, 0, null, 1));
        _columnsStatisticsModel.put("reveal_letter_hint_count", new TableInfo.Column("reveal_letter_hint_count", "INTEGER", true, 0, null, 1));
        _columnsStatisticsModel.put("reveal_answer_hint_count", new TableInfo.Column("reveal_answer_hint_count", "INTEGER", true, 0, null, 1));
        _columnsStatisticsModel.put("reveal_more_of_the_pic", new TableInfo.Column("reveal_more_of_the_pic", "INTEGER", true, 0, null, 1));
        _columnsStatisticsModel.put("remove_one_answer_hint_count", new TableInfo.Column("remove_one_answer_hint_count", "INTEGER", true, 0, null, 1));
        _columnsStatisticsModel.put("remove_unnecessary_letters_hint_count", new TableInfo.Column("remove_unnecessary_letters_hint_count", "INTEGER", true, 0, null, 1));
        _columnsStatisticsModel.put("zoom_out_hint_count", new TableInfo.Column("zoom_out_hint_count", "INTEGER", true, 0, null, 1));
        _columnsStatisticsModel.put("tap_hint_count", new TableInfo.Column("tap_hint_count", "INTEGER", true, 0, null, 1));
        _columnsStatisticsModel.put("ftd_wrong_clicks", new TableInfo.Column("ftd_wrong_clicks", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStatisticsModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStatisticsModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStatisticsModel = new TableInfo("statistics_table", _columnsStatisticsModel, _foreignKeysStatisticsModel, _indicesStatisticsModel);
        final TableInfo _existingStatisticsModel = TableInfo.read(_db, "statistics_table");
        if (!_infoStatisticsModel.equals(_existingStatisticsModel)) {
          return new RoomOpenHelper.ValidationResult(false, "statistics_table(com.zalbedex.db.models.StatisticsModel).\n"
                  + " Expected:\n" + _infoStatisticsModel + "\n"
                  + " Found:\n" + _existingStatisticsModel);
        }
        // Reached only when all five tables matched their expected definitions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c2bfd46b1e943a5e9c2d771deb69b9de", "bcbd5be1ba5558cb66250d164105e9cd");
    // Attaches the open callback to the configuration and passes the result to
    // configuration.sqliteOpenHelperFactory. The helper it returns is handed back as built.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Deletes every row of the five tables but keeps the tables and room_master_table.
  // assertNotMainThread makes it fail on the main thread unless main-thread queries were allowed,
  // before any row is touched.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All five DELETEs share one transaction: if one throws, setTransactionSuccessful is skipped
      // and endTransaction rolls back the deletes already made, then the exception propagates
      // after the finally block.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `game_table`");
      _db.execSQL("DELETE FROM `question_table`");
      _db.execSQL("DELETE FROM `topic_table`");
      _db.execSQL("DELETE FROM `level_table`");
      _db.execSQL("DELETE FROM `statistics_table`");
      super.setTransactionSuccessful();
    } finally {
      // Runs whether or not the deletes succeeded, so the transaction opened above is always
      // closed.
      super.endTransaction();
      // The FULL checkpoint copies the write-ahead log back into the main database file; the
      // cursor is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite does not allow VACUUM inside a transaction, so it is skipped while an outer
      // transaction is still open on this connection, as when clearAllTables is called inside
      // another transaction; otherwise VACUUM rebuilds the file and releases the pages the deletes
      // freed.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Names the five tables whose changes observers can watch. The empty maps mean there are no FTS
  // shadow tables and no views to map back to base tables; a table left out here would change
  // without notifying observers.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "game_table","question_table","topic_table","level_table","statistics_table");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each key pairs a DAO interface with the converters of the class its getter builds, so keep
    // these in step with the getters below.
    _typeConvertersMap.put(LevelDao.class, LevelDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(QuestionDao.class, QuestionDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MarketRepository.class, GameDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TopicDao.class, TopicDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(StatisticsDao.class, StatisticsDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(GameDao.class, GameDaoImpl.getRequiredConverters());
    // A new map is built on each call; its six keys cover the six DAO getters in this class.
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // The set is always empty because no spec classes are registered, and getAutoMigrations does
    // not read autoMigrationSpecs.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns the same list whatever map is passed, with new Migration objects built on each call.
  // Arrays.asList gives a fixed-size list backed by the array, so callers cannot add or remove
  // entries. UnlockColumnsMigration covers version 1 to 2.
  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _migrations = Arrays.asList(new Migration[]{
        new com.zalbedex.db.UnlockColumnsMigration(),
        new Migration2To3(),
        new Migration3To4(),
        new Migration4To5(),
        new Migration5To6(),
        new Migration6To7()});
    return _migrations;
  }

  @Override
  public QuestionDao getQuestionDao() {
    // Once the DAO is built, this path returns it without locking. The second null check under the
    // lock keeps two racing threads from each creating a QuestionDaoImpl.
    if (questionDao != null) {
      return questionDao;
    } else {
      synchronized(this) {
        if(questionDao == null) {
          questionDao = new QuestionDaoImpl(this);
        }
        return questionDao;
      }
    }
  }

  // All five getters lock on this same instance, so first-time creation of one DAO waits for any
  // other getter's creation in progress; once built, calls skip the lock.
  @Override
  public StatisticsDao getStatisticsDao() {
    if (statisticsDao != null) {
      return statisticsDao;
    } else {
      synchronized(this) {
        if(statisticsDao == null) {
          statisticsDao = new StatisticsDaoImpl(this);
        }
        return statisticsDao;
      }
    }
  }

  @Override
  public MarketRepository getMarketRepository() {
    // game_table's calls: the same GameDaoImpl that getGameDao builds.
    return getGameDao();
  }

  // Serves both GameDao and MarketRepository callers, so the check under the lock ensures one
  // GameDaoImpl for both even when two threads call first at once.
  @Override
  public GameDao getGameDao() {
    if (gameDao != null) {
      return gameDao;
    } else {
      synchronized(this) {
        if(gameDao == null) {
          gameDao = new GameDaoImpl(this);
        }
        return gameDao;
      }
    }
  }

  // Builds one TopicDaoImpl bound to this database on the first call; every later call returns
  // that same object.
  @Override
  public TopicDao getTopicDao() {
    if (topicDao != null) {
      return topicDao;
    } else {
      synchronized(this) {
        if(topicDao == null) {
          topicDao = new TopicDaoImpl(this);
        }
        return topicDao;
      }
    }
  }

  @Override
  public LevelDao getLevelDao() {
    // Same double-checked creation, building one LevelDaoImpl.
    if (levelDao != null) {
      return levelDao;
    } else {
      synchronized(this) {
        if(levelDao == null) {
          levelDao = new LevelDaoImpl(this);
        }
        return levelDao;
      }
    }
  }
}
