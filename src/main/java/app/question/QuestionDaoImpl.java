/*
 * Moves question rows between SQLite and QuestionModel objects through Room. Writes use the
 * adapters and shared statements built once in the constructor, and each runs inside its own
 * transaction, so a failing statement leaves the table as it was. Reads bind their arguments
 * first, then walk the cursor inside CoroutinesRoom.execute, closing it and returning the pooled
 * query in a finally block. Map and point-list columns pass through Converters on both sides, so
 * each write converter and its read partner must stay inverse. Counts and averages come back
 * boxed, lists are never null, and single lookups give null when nothing matches.
 */
package app.question;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.converters.Converters;

import com.zalbedex.db.models.PointModel;
import com.zalbedex.db.models.QuestionModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for question_table that maps every QuestionModel field to its own column, flattening
 * the zoom and visible points into four columns each. Every public method returns its result
 * through the Kotlin Continuation, so callers use them as suspend functions.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class QuestionDaoImpl implements QuestionDao {
  // The one database that all adapters, shared statements and queries in this class are bound to.
  // Transactions begun here and statements acquired here always belong to it.
  private final RoomDatabase __db;

  // Writes whole QuestionModel rows with INSERT OR REPLACE. It is built once in the constructor
  // and reused by every insertQuestions call.
  private final EntityInsertionAdapter<QuestionModel> __insertionAdapterOfQuestionModel;

  // Rewrites every column of an existing row, found by locale, topic and question id. It is used
  // only by updateQuestion.
  private final EntityDeletionOrUpdateAdapter<QuestionModel> __updateAdapterOfQuestionModel;

  // Shared single-column update of solving_time. It is keyed by locale, topic, level and question
  // id, so all four must be given to hit a row.
  private final SharedSQLiteStatement __preparedStmtOfUpdateSolvingTime;

  // Shared single-column update of status, with the same four-part key as the solving-time
  // statement.
  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  // Shared statement that clears is_locked. It is keyed by locale, topic and question id, with no
  // level.
  private final SharedSQLiteStatement __preparedStmtOfUnlockQuestion;

  // Shared statement that overwrites unlock_rewarded_counter, keyed like the unlock statement.
  private final SharedSQLiteStatement __preparedStmtOfUpdateUnlockRewardedCounter;

  // Builds every adapter and shared statement against the same database, so the SQL text is
  // created once per DAO instance and not once per call.
  public QuestionDaoImpl(RoomDatabase __db) {
    // Every adapter and shared statement below gets this same database. None of them compiles its
    // SQL here: createQuery runs only when a statement is first acquired, so building the DAO does
    // no database work, and an error in an SQL string shows up on the first use of that statement,
    // not at construction.
    this.__db = __db;
    // The insertion adapter keeps one compiled INSERT. insert(list) acquires it once, calls bind
    // and executes it for each element, and releases it when the loop ends, so the 39-column
    // statement is compiled once rather than once per row.
    this.__insertionAdapterOfQuestionModel = new EntityInsertionAdapter<QuestionModel>(__db) {
      @Override
      public String createQuery() {
        // There are 39 columns and 39 placeholders, and bind() fills them strictly by position, so
        // adding, removing or reordering a column here needs the same change in bind(). OR REPLACE
        // means an insert whose key matches an existing row deletes that row first, so a re-insert
        // resets all saved progress columns to whatever the new object holds.
        return "INSERT OR REPLACE INTO `question_table` (`question_local`,`question_id`,`level_num`,`topic_id`,`folder`,`has_solved_image`,`fast_txt`,`answer_txt_map`,`orig_rnd_letters_map`,`edit_rnd_letters_map`,`last_try_map`,`last_try`,`is_zoom_out_hint_used`,`is_reveal_more_of_mask_hint_used`,`is_remove_unnecessary_letters_hint_used`,`ftd_hints_count`,`ftd_strikes_count`,`image`,`status`,`unlock_type`,`unlock_type_data`,`unlock_rewarded_counter`,`is_locked`,`solving_time`,`copy_rights_txt`,`copy_rights_link`,`image_type`,`category_type`,`category`,`ftd_points`,`tap_points`,`zoom_point_x`,`zoom_point_y`,`zoom_point_image_size`,`zoom_point_is_found`,`visible_point_x`,`visible_point_y`,`visible_point_image_size`,`visible_point_is_found`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // The compiled statement is reused for every element without clearing its bindings. That is
      // why all 39 positions are set on every call, with explicit NULLs where a value is missing:
      // a position skipped for one element would silently keep the value of the element before it.
      @Override
      public void bind(SupportSQLiteStatement stmt, QuestionModel value) {
        // Position 1 is question_local. A null locale is stored as SQL NULL, and that row can then
        // never be matched by any `question_local = ?` lookup in this class, because NULL never
        // compares equal.
        if (value.getQuestionLocale() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getQuestionLocale());
        }
        // The integer columns bind straight from the getters, with no range check. Whatever int
        // the model holds is stored as is.
        stmt.bindLong(2, value.getQuestionId());
        stmt.bindLong(3, value.getLevelNum());
        // topic_id sits at position 4, after level_num. The order follows the column list of the
        // INSERT above, not the locale, topic, question id order that the lookups below filter by.
        stmt.bindLong(4, value.getTopicId());
        // Nullable text fields share one pattern. A null from the getter is bound with bindNull,
        // because bindString does not accept null, and any other string is stored exactly as the
        // model holds it.
        if (value.getFolder() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFolder());
        }
        final int _tmp;
        // SQLite has no boolean type, so flags are stored as 1 or 0. Every read below treats any
        // non-zero value as true.
        _tmp = value.getHasSolvedImage() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        // The property is read as factTxt but the column is named fast_txt. The column string must
        // keep that exact spelling, or the insert and every read of this field will fail.
        if (value.getFactTxt() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFactTxt());
        }
        final String _tmp_1;
        // The map is turned into one text column by Converters. If the converter yields null, the
        // column is set to NULL rather than an empty string, and the read side passes that null
        // back into stringToMap.
        _tmp_1 = Converters.INSTANCE.mapToString(value.getAnswerTxtMap());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        final String _tmp_2;
        // The original letter map goes through the same mapToString as the answer map, so all four
        // map columns share one text format and all four are decoded with stringToMap when read.
        _tmp_2 = Converters.INSTANCE.mapToString(value.getOrigRndLettersMap());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        final String _tmp_3;
        // The original and edited letter maps are separate columns at positions 9 and 10. Every
        // full-row write stores both from the model, so an object carrying a changed edited map
        // must still hold the right original map, or position 9 is overwritten with whatever it
        // has.
        _tmp_3 = Converters.INSTANCE.mapToString(value.getEditRndLettersMap());
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_3);
        }
        final String _tmp_4;
        // last_try_map (position 11) and last_try (position 12) are separate columns. One holds a
        // converted map and the other a plain string, so the two must not be merged when editing.
        _tmp_4 = Converters.INSTANCE.mapToString(value.getLastTryMap());
        if (_tmp_4 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_4);
        }
        if (value.getLastTry() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLastTry());
        }
        final int _tmp_5;
        // The three hint flags take positions 13, 14 and 15, in the order zoom-out,
        // reveal-more-of-mask, remove-unnecessary-letters. A model with only the zoom-out hint
        // used binds 1, 0 and 0 there.
        _tmp_5 = value.isZoomOutHintUsed() ? 1 : 0;
        stmt.bindLong(13, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.isRevealMoreOfMaskHintUsed() ? 1 : 0;
        stmt.bindLong(14, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.isRemoveUnnecessaryLettersHintUsed() ? 1 : 0;
        stmt.bindLong(15, _tmp_7);
        // Position 16 is the hints count and position 17 the strikes count. A swap here would go
        // unnoticed, because both are plain ints.
        stmt.bindLong(16, value.getFtdHintsCount());
        stmt.bindLong(17, value.getFtdStrikesCount());
        if (value.getImage() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getImage());
        }
        // status is stored as the raw int from the model. The count and list methods below compare
        // it with the literals 1 and 2, so a row is picked up by the Clean methods only when it
        // holds exactly 1, and by the Solved methods and averageSolvingTime only when it holds
        // exactly 2. Any other number is seen only by the queries that do not filter on status.
        stmt.bindLong(19, value.getStatus());
        // unlock_type and its text companion unlock_type_data sit side by side at positions 20 and
        // 21. Nothing in this class interprets them; they are stored and read back as given.
        stmt.bindLong(20, value.getUnlockType());
        if (value.getUnlockTypeData() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getUnlockTypeData());
        }
        // The rewarded counter is stored as an absolute value. Only updateUnlockRewardedCounter
        // changes it without rewriting the whole row.
        stmt.bindLong(22, value.getUnlockRewardedCounter());
        final int _tmp_8;
        // is_locked is the flag unlockQuestion clears in place with a literal 0. A later full-row
        // write takes the value from the model instead, so storing a model that still has isLocked
        // true sets the row back to 1.
        _tmp_8 = value.isLocked() ? 1 : 0;
        stmt.bindLong(23, _tmp_8);
        // solving_time is a long in the model. It is bound with bindLong, so it keeps its full
        // 64-bit range, while the other counters are ints.
        stmt.bindLong(24, value.getSolvingTime());
        // copy_rights_txt and copy_rights_link are independent nullable texts. One can be NULL
        // while the other holds a value, and each is read back on its own.
        if (value.getCopyRightsTxt() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getCopyRightsTxt());
        }
        if (value.getCopyRightsLink() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getCopyRightsLink());
        }
        // image_type and category_type are ints bound with no null branch, while category, next to
        // them, is nullable text, so only that column needs the null check.
        stmt.bindLong(27, value.getImageType());
        stmt.bindLong(28, value.getCategoryType());
        if (value.getCategory() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getCategory());
        }
        final String _tmp_9;
        // ftd_points and tap_points are point lists stored as text through two separate converter
        // methods, so each list must be read back with its matching stringTo… method.
        _tmp_9 = Converters.INSTANCE.ftdPointsToString(value.getFtdPoints());
        if (_tmp_9 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmp_9);
        }
        final String _tmp_10;
        _tmp_10 = Converters.INSTANCE.tapPointsToString(value.getTapPoints());
        if (_tmp_10 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, _tmp_10);
        }
        // The zoom point is spread over positions 32 to 35: x, y, imageSize and found as 1/0. A
        // null point writes NULL into all four columns instead of zeros.
        final PointModel _tmpZoomPoint = value.getZoomPoint();
        // x, y and imageSize are written with bindDouble, but every read path in this class brings
        // them back with getFloat, so across a write and a read these values keep only float
        // precision.
        if (_tmpZoomPoint != null) {
          stmt.bindDouble(32, _tmpZoomPoint.getX());
          stmt.bindDouble(33, _tmpZoomPoint.getY());
          stmt.bindDouble(34, _tmpZoomPoint.getImageSize());
          final int _tmp_11;
          _tmp_11 = _tmpZoomPoint.isFound() ? 1 : 0;
          stmt.bindLong(35, _tmp_11);
        } else {
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
        }
        // The visible point uses positions 36 to 39, in the same x, y, imageSize, found order as
        // the zoom point.
        final PointModel _tmpVisiblePoint = value.getVisiblePoint();
        if (_tmpVisiblePoint != null) {
          stmt.bindDouble(36, _tmpVisiblePoint.getX());
          stmt.bindDouble(37, _tmpVisiblePoint.getY());
          stmt.bindDouble(38, _tmpVisiblePoint.getImageSize());
          final int _tmp_12;
          _tmp_12 = _tmpVisiblePoint.isFound() ? 1 : 0;
          stmt.bindLong(39, _tmp_12);
        } else {
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
        }
      }
    };
    // The update adapter runs one UPDATE per handle call: handle binds the object with the method
    // below, executes the statement and returns the number of rows it changed, which
    // updateQuestion does not use.
    this.__updateAdapterOfQuestionModel = new EntityDeletionOrUpdateAdapter<QuestionModel>(__db) {
      @Override
      public String createQuery() {
        // This has 39 SET placeholders followed by 3 WHERE placeholders, 42 in all. The WHERE
        // matches on question_local, topic_id and question_id only, so level_num is overwritten
        // and plays no part in finding the row. OR ABORT makes a constraint clash fail this
        // statement and not the others.
        return "UPDATE OR ABORT `question_table` SET `question_local` = ?,`question_id` = ?,`level_num` = ?,`topic_id` = ?,`folder` = ?,`has_solved_image` = ?,`fast_txt` = ?,`answer_txt_map` = ?,`orig_rnd_letters_map` = ?,`edit_rnd_letters_map` = ?,`last_try_map` = ?,`last_try` = ?,`is_zoom_out_hint_used` = ?,`is_reveal_more_of_mask_hint_used` = ?,`is_remove_unnecessary_letters_hint_used` = ?,`ftd_hints_count` = ?,`ftd_strikes_count` = ?,`image` = ?,`status` = ?,`unlock_type` = ?,`unlock_type_data` = ?,`unlock_rewarded_counter` = ?,`is_locked` = ?,`solving_time` = ?,`copy_rights_txt` = ?,`copy_rights_link` = ?,`image_type` = ?,`category_type` = ?,`category` = ?,`ftd_points` = ?,`tap_points` = ?,`zoom_point_x` = ?,`zoom_point_y` = ?,`zoom_point_image_size` = ?,`zoom_point_is_found` = ?,`visible_point_x` = ?,`visible_point_y` = ?,`visible_point_image_size` = ?,`visible_point_is_found` = ? WHERE `question_local` = ? AND `topic_id` = ? AND `question_id` = ?";
      }

      // This bind fills all 42 placeholders. The compiled UPDATE is shared between calls, so every
      // position, including the three WHERE values at the end, has to be set each time, or it
      // keeps the value from the previous call.
      @Override
      public void bind(SupportSQLiteStatement stmt, QuestionModel value) {
        // Positions 1 to 39 repeat the insert binding exactly. Any column change must be mirrored
        // in both adapters and in both SQL strings.
        if (value.getQuestionLocale() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getQuestionLocale());
        }
        stmt.bindLong(2, value.getQuestionId());
        stmt.bindLong(3, value.getLevelNum());
        stmt.bindLong(4, value.getTopicId());
        if (value.getFolder() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFolder());
        }
        final int _tmp;
        _tmp = value.getHasSolvedImage() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        if (value.getFactTxt() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFactTxt());
        }
        final String _tmp_1;
        _tmp_1 = Converters.INSTANCE.mapToString(value.getAnswerTxtMap());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = Converters.INSTANCE.mapToString(value.getOrigRndLettersMap());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = Converters.INSTANCE.mapToString(value.getEditRndLettersMap());
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = Converters.INSTANCE.mapToString(value.getLastTryMap());
        if (_tmp_4 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_4);
        }
        if (value.getLastTry() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLastTry());
        }
        final int _tmp_5;
        _tmp_5 = value.isZoomOutHintUsed() ? 1 : 0;
        stmt.bindLong(13, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.isRevealMoreOfMaskHintUsed() ? 1 : 0;
        stmt.bindLong(14, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.isRemoveUnnecessaryLettersHintUsed() ? 1 : 0;
        stmt.bindLong(15, _tmp_7);
        stmt.bindLong(16, value.getFtdHintsCount());
        stmt.bindLong(17, value.getFtdStrikesCount());
        if (value.getImage() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getImage());
        }
        stmt.bindLong(19, value.getStatus());
        stmt.bindLong(20, value.getUnlockType());
        if (value.getUnlockTypeData() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getUnlockTypeData());
        }
        // The rewarded counter is overwritten from the model as well, so a count stored through
        // updateUnlockRewardedCounter after this model was read is replaced by the older number
        // the model still holds.
        stmt.bindLong(22, value.getUnlockRewardedCounter());
        final int _tmp_8;
        _tmp_8 = value.isLocked() ? 1 : 0;
        stmt.bindLong(23, _tmp_8);
        stmt.bindLong(24, value.getSolvingTime());
        if (value.getCopyRightsTxt() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getCopyRightsTxt());
        }
        if (value.getCopyRightsLink() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getCopyRightsLink());
        }
        stmt.bindLong(27, value.getImageType());
        stmt.bindLong(28, value.getCategoryType());
        if (value.getCategory() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getCategory());
        }
        final String _tmp_9;
        _tmp_9 = Converters.INSTANCE.ftdPointsToString(value.getFtdPoints());
        if (_tmp_9 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmp_9);
        }
        final String _tmp_10;
        _tmp_10 = Converters.INSTANCE.tapPointsToString(value.getTapPoints());
        if (_tmp_10 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, _tmp_10);
        }
        // A model whose zoom point is null sets the four zoom columns of the existing row to NULL.
        // The update does not keep the point that was stored before.
        final PointModel _tmpZoomPoint = value.getZoomPoint();
        if (_tmpZoomPoint != null) {
          stmt.bindDouble(32, _tmpZoomPoint.getX());
          stmt.bindDouble(33, _tmpZoomPoint.getY());
          stmt.bindDouble(34, _tmpZoomPoint.getImageSize());
          final int _tmp_11;
          _tmp_11 = _tmpZoomPoint.isFound() ? 1 : 0;
          stmt.bindLong(35, _tmp_11);
        } else {
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
        }
        final PointModel _tmpVisiblePoint = value.getVisiblePoint();
        if (_tmpVisiblePoint != null) {
          stmt.bindDouble(36, _tmpVisiblePoint.getX());
          stmt.bindDouble(37, _tmpVisiblePoint.getY());
          stmt.bindDouble(38, _tmpVisiblePoint.getImageSize());
          final int _tmp_12;
          _tmp_12 = _tmpVisiblePoint.isFound() ? 1 : 0;
          stmt.bindLong(39, _tmp_12);
        } else {
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
        }
        // The WHERE key is taken from the same object as the SET values. An update therefore
        // always writes the key columns back unchanged and can never move a row to a new locale,
        // topic or question id.
        if (value.getQuestionLocale() == null) {
          // A null locale binds NULL here, and `question_local = NULL` matches nothing, so the
          // update then affects zero rows.
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getQuestionLocale());
        }
        // The order is topic at position 41 and question id at position 42, matching the order of
        // the WHERE clause rather than the order of the SET list.
        stmt.bindLong(41, value.getTopicId());
        // For a model with locale en, topic 3 and question id 7, positions 40 to 42 bind en, 3 and
        // 7, and whichever row holds those three values receives all 39 SET values from the same
        // object.
        stmt.bindLong(42, value.getQuestionId());
      }
    };
    this.__preparedStmtOfUpdateSolvingTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The new value takes placeholder 1 and the four key parts follow in WHERE order. A caller
        // must bind level as well, unlike the unlock and counter updates.
        final String _query = "UPDATE question_table SET solving_time = ? WHERE question_local = ? AND topic_id = ? AND level_num = ? AND question_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This uses the same placeholder layout as the solving-time update: status first, then
        // locale, topic, level and question id.
        final String _query = "UPDATE question_table SET status = ? WHERE question_local = ? AND topic_id = ? AND level_num = ? AND question_id = ?";
        return _query;
      }
    };
    // Each shared statement is compiled on its first acquire and handed out again on later calls.
    // If another call still holds it, acquire compiles a fresh copy instead of waiting, so two
    // concurrent unlocks never bind into the same statement object.
    this.__preparedStmtOfUnlockQuestion = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The literal 0 means this statement always unlocks and has only three placeholders.
        // Re-running it on an unlocked row changes nothing.
        final String _query = "UPDATE question_table SET is_locked = 0 WHERE question_local = ? AND topic_id = ? AND question_id = ?";
        return _query;
      }
    };
    // Like the unlock statement, this leaves level_num out of the WHERE clause, so every level row
    // that carries the question id in that topic and locale receives the same counter value.
    this.__preparedStmtOfUpdateUnlockRewardedCounter = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The counter takes placeholder 1, so the methods that use this bind the key from position
        // 2 onward.
        final String _query = "UPDATE question_table SET unlock_rewarded_counter = ? WHERE question_local = ? AND topic_id = ? AND question_id = ?";
        return _query;
      }
    };
  }

  // Inserts or replaces every question in the list as one unit of work.
  @Override
  public Object insertQuestions(final ArrayList<QuestionModel> list,
      Continuation<? super Unit> continuation) {
    // Passing true runs this on Room's transaction executor, keeping it off the caller's thread
    // and serialised with other writes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      // call runs on the executor chosen by CoroutinesRoom.execute. When the caller is already
      // inside a Room transaction, it runs directly on that thread instead, and the begin and end
      // below nest inside the outer transaction, which then decides whether anything is committed.
      @Override
      public Unit call() throws Exception {
        // All rows go in one transaction, so either the whole list is stored or, if any insert
        // throws, none of it is.
        __db.beginTransaction();
        try {
          // An empty list still opens and commits a transaction, but writes nothing. Duplicate
          // keys within the list resolve to the last element, because each insert replaces the row
          // before it.
          __insertionAdapterOfQuestionModel.insert(list);
          // This must come before endTransaction, or the transaction is rolled back even though
          // every insert succeeded.
          __db.setTransactionSuccessful();
          // Unit.INSTANCE is the value the Kotlin suspend function resumes with when it returns
          // Unit. It carries no information about how many rows were written.
          return Unit.INSTANCE;
        } finally {
          // This always runs, so an exception from insert ends the transaction without the success
          // mark and rolls it back.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Rewrites every column of the row whose locale, topic and question id match the given object.
  @Override
  public Object updateQuestion(final QuestionModel question,
      Continuation<? super Unit> continuation) {
    // Because every column is rewritten from the object, the model passed here should be one read
    // after any targeted write such as unlockQuestion or updateUnlockRewardedCounter. An older
    // copy puts the older is_locked and counter values back.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // A single UPDATE is already atomic in SQLite. Opening a transaction here means that, when
        // the caller already holds one, this write commits or rolls back together with the
        // caller's other work.
        __db.beginTransaction();
        try {
          // If no row has that key, handle affects zero rows and the call still finishes normally.
          // Nothing is inserted in that case.
          __updateAdapterOfQuestionModel.handle(question);
          // This is reached only if handle returned normally. A constraint clash raised by UPDATE
          // OR ABORT skips it, and endTransaction in the finally then rolls the update back before
          // the exception reaches the caller.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Clears is_locked for one question in a topic and locale, across every level_num that carries
  // that question id.
  @Override
  public Object unlockQuestion(final String locale, final int topic, final int questionNo,
      Continuation<? super Unit> continuation) {
    // For locale en, topic 3 and question 7, the rows (en, 3, level 1, 7) and (en, 3, level 2, 7)
    // both get is_locked 0, while a row for question 8 in the same topic is left as it was.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired once per call, and it must be released in the finally
        // below so that later calls can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUnlockQuestion.acquire();
        // _argIndex holds the 1-based placeholder position. It is set to fixed numbers rather than
        // incremented, so reordering the WHERE clause of the unlock statement means changing each
        // assignment by hand.
        int _argIndex = 1;
        // A null locale binds NULL, which matches no row, so the update silently affects nothing.
        if (locale == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, locale);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, topic);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, questionNo);
        // Binding is done before the transaction opens. Only executeUpdateDelete runs inside it.
        __db.beginTransaction();
        try {
          // The affected-row count is dropped, so callers cannot tell whether a matching question
          // existed.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // The release comes after endTransaction, so the statement is handed back only once the
          // write is committed or rolled back.
          __preparedStmtOfUnlockQuestion.release(_stmt);
        }
      }
    }, continuation);
  }

  // Overwrites the rewarded counter with the given value. Any incrementing has to be done by the
  // caller before this call.
  @Override
  public Object updateUnlockRewardedCounter(final String locale, final int topic,
      final int questionNo, final int counter, Continuation<? super Unit> continuation) {
    // This follows the same write path as unlockQuestion, with the new value in front of the key.
    // For counter 3 on locale en, topic 2 and question 5, the bound values are 3, en, 2 and 5, in
    // that order.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The acquired statement may still hold the bindings of its previous use. All four
        // positions are bound below before it executes, so none of the earlier values carries over
        // into this update.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUnlockRewardedCounter.acquire();
        int _argIndex = 1;
        // The counter goes to position 1 because its SET placeholder comes before the WHERE
        // placeholders.
        _stmt.bindLong(_argIndex, counter);
        _argIndex = 2;
        // The locale is at position 2 here, not 1, since the counter occupies the first slot.
        if (locale == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, locale);
        }
        _argIndex = 3;
        _stmt.bindLong(_argIndex, topic);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, questionNo);
        __db.beginTransaction();
        try {
          // The number of changed rows is discarded. A key that matches no row leaves the table as
          // it was, and the method still completes normally, so the caller gets no sign that
          // nothing was stored.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateUnlockRewardedCounter.release(_stmt);
        }
      }
    }, continuation);
  }

  // Counts questions with status 1 in one topic and locale.
  @Override
  public Object countCleanByTopic(final String locale, final int topic,
      Continuation<? super Integer> continuation) {
    // COUNT always produces exactly one row and never NULL. With no matches, or with a null
    // locale, the result is 0, not null.
    final String _sql = "SELECT COUNT(question_id) FROM question_table WHERE topic_id=? AND status = 1 AND question_local = ?";
    // The 2 must equal the number of placeholders in the SQL, or binding position 2 fails.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Topic is bound first because topic_id is the first placeholder in this query, unlike the
    // write statements, which start with locale.
    _statement.bindLong(_argIndex, topic);
    _argIndex = 2;
    if (locale == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locale);
    }
    // The signal lets a cancelled coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Passing false runs this as a plain read, outside any transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      // The body runs on Room's query executor, not necessarily on the thread that acquired and
      // bound the statement above. The bound query reaches it through the captured final variable,
      // and only this callable releases it.
      @Override
      public Integer call() throws Exception {
        // false tells DBUtil not to copy the result into memory. The cursor is returned as SQLite
        // produced it and stays open until the finally closes it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // This guards against an empty cursor. For a COUNT query that branch and the isNull
          // branch below do not occur, so the method returns an Integer in practice.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              // Index 0 is the only selected column, the COUNT value. Three matching rows give a
              // cursor with one row holding 3, which is boxed into the Integer returned to the
              // caller.
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the query is released back to Room's pool, whether or not
          // reading threw.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Counts questions with status 2 in one topic and locale. If three rows match it returns 3, and
  // with none it returns 0.
  @Override
  public Object countSolvedByTopic(final String locale, final int topic,
      Continuation<? super Integer> continuation) {
    // This differs from countCleanByTopic only in the status literal. The placeholder order
    // stays topic first, then locale.
    final String _sql = "SELECT COUNT(question_id) FROM question_table WHERE topic_id=? AND status = 2 AND question_local = ?";
    // acquire takes a query object sized for two arguments from Room's shared pool, or creates one
    // if none is free. The release in the finally below hands it back, and it must not be touched
    // after that, because another query may already be using it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, topic);
    _argIndex = 2;
    if (locale == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locale);
    }
    // A fresh signal is made for each call. A CancellationSignal stays cancelled once cancel has
    // been called, so one signal cannot be shared between queries.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // With status fixed at 2 in the SQL, a topic whose questions all have status 1 still
          // yields one row holding 0, not an empty cursor.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Counts questions with status 2 within a single level of a topic.
  @Override
  public Object countSolvedByLevel(final String locale, final int topic, final int level,
      Continuation<? super Integer> continuation) {
    // There are three placeholders: topic, level, then locale. The bind order below must follow
    // this exact order.
    final String _sql = "SELECT COUNT(question_id) FROM question_table WHERE topic_id=? AND level_num=? AND status = 2 AND question_local = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, topic);
    _argIndex = 2;
    // level is bound at position 2, between topic and locale. For topic 3, level 2 and locale en
    // the values go in as 3, 2 and en; swapping the first two would count the rows of topic 2,
    // level 3 instead.
    _statement.bindLong(_argIndex, level);
    _argIndex = 3;
    if (locale == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locale);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Counts questions with status 1 within a single level of a topic.
  @Override
  public Object countCleanByLevel(final String locale, final int topic, final int level,
      Continuation<? super Integer> continuation) {
    // The spacing around `=` differs from the sibling queries but has no effect. The placeholder
    // order is still topic, level, locale.
    final String _sql = "SELECT COUNT(question_id) FROM question_table WHERE topic_id =? AND level_num =? AND status = 1 AND question_local = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // This binds exactly like countSolvedByLevel; the two differ only in the status literal. A row
    // cannot hold status 1 and 2 at once, so the clean and solved counts for one level never
    // include the same row.
    _statement.bindLong(_argIndex, topic);
    _argIndex = 2;
    _statement.bindLong(_argIndex, level);
    _argIndex = 3;
    if (locale == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locale);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Looks up one question by locale, topic, level and question id, and returns null when none
  // matches.
  @Override
  public Object getQuestionByKey(final String locale, final int topic, final int level,
      final int questionNo, Continuation<? super QuestionModel> continuation) {
    // SELECT * ties the read code to the table's current column set. The column names below are
    // resolved by name, not by position.
    final String _sql = "SELECT * from question_table WHERE topic_id = ? AND level_num = ? AND question_id = ? AND question_local = ?";
    // There are four placeholders, bound below as topic, level, question id, then locale.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, topic);
    _argIndex = 2;
    _statement.bindLong(_argIndex, level);
    _argIndex = 3;
    _statement.bindLong(_argIndex, questionNo);
    _argIndex = 4;
    if (locale == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locale);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<QuestionModel>() {
      // Unlike the count queries, this reads every column and rebuilds a whole QuestionModel,
      // calling Converters six times for the row: four map decodes and two point-list decodes.
      @Override
      public QuestionModel call() throws Exception {
        // The query runs directly, without a transaction, so it sees whatever state has been
        // committed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        // The try begins right after the query, so the cursor is closed and the pooled statement
        // released even if an index lookup, a converter or the QuestionModel constructor throws.
        try {
          // Each index is looked up by name and throws if the column is missing. A renamed column
          // fails here at read time, not when the DAO is built.
          final int _cursorIndexOfQuestionLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "question_local");
          final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "question_id");
          final int _cursorIndexOfLevelNum = CursorUtil.getColumnIndexOrThrow(_cursor, "level_num");
          final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_id");
          final int _cursorIndexOfFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "folder");
          final int _cursorIndexOfHasSolvedImage = CursorUtil.getColumnIndexOrThrow(_cursor, "has_solved_image");
          // The fast_txt column feeds the factTxt constructor argument, matching the spelling used
          // on the write side.
          final int _cursorIndexOfFactTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "fast_txt");
          // Indices are resolved once before any row is read, so each later getter uses a plain
          // number instead of searching the column names again.
          final int _cursorIndexOfAnswerTxtMap = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_txt_map");
          final int _cursorIndexOfOrigRndLettersMap = CursorUtil.getColumnIndexOrThrow(_cursor, "orig_rnd_letters_map");
          final int _cursorIndexOfEditRndLettersMap = CursorUtil.getColumnIndexOrThrow(_cursor, "edit_rnd_letters_map");
          final int _cursorIndexOfLastTryMap = CursorUtil.getColumnIndexOrThrow(_cursor, "last_try_map");
          final int _cursorIndexOfLastTry = CursorUtil.getColumnIndexOrThrow(_cursor, "last_try");
          final int _cursorIndexOfIsZoomOutHintUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_zoom_out_hint_used");
          final int _cursorIndexOfIsRevealMoreOfMaskHintUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_reveal_more_of_mask_hint_used");
          final int _cursorIndexOfIsRemoveUnnecessaryLettersHintUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_remove_unnecessary_letters_hint_used");
          final int _cursorIndexOfFtdHintsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ftd_hints_count");
          final int _cursorIndexOfFtdStrikesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ftd_strikes_count");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfUnlockType = CursorUtil.getColumnIndexOrThrow(_cursor, "unlock_type");
          final int _cursorIndexOfUnlockTypeData = CursorUtil.getColumnIndexOrThrow(_cursor, "unlock_type_data");
          final int _cursorIndexOfUnlockRewardedCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "unlock_rewarded_counter");
          final int _cursorIndexOfIsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_locked");
          final int _cursorIndexOfSolvingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "solving_time");
          final int _cursorIndexOfCopyRightsTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "copy_rights_txt");
          final int _cursorIndexOfCopyRightsLink = CursorUtil.getColumnIndexOrThrow(_cursor, "copy_rights_link");
          final int _cursorIndexOfImageType = CursorUtil.getColumnIndexOrThrow(_cursor, "image_type");
          final int _cursorIndexOfCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "category_type");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfFtdPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "ftd_points");
          final int _cursorIndexOfTapPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "tap_points");
          // The zoom point's values come from four separate columns, as the visible point's do
          // below. The table holds no PointModel, only these eight plain values.
          final int _cursorIndexOfZoomPointX = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom_point_x");
          final int _cursorIndexOfZoomPointY = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom_point_y");
          final int _cursorIndexOfZoomPointImageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom_point_image_size");
          final int _cursorIndexOfZoomPointIsFound = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom_point_is_found");
          final int _cursorIndexOfVisiblePointX = CursorUtil.getColumnIndexOrThrow(_cursor, "visible_point_x");
          final int _cursorIndexOfVisiblePointY = CursorUtil.getColumnIndexOrThrow(_cursor, "visible_point_y");
          final int _cursorIndexOfVisiblePointImageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "visible_point_image_size");
          final int _cursorIndexOfVisiblePointIsFound = CursorUtil.getColumnIndexOrThrow(_cursor, "visible_point_is_found");
          final QuestionModel _result;
          // Only the first row is read. If several rows satisfy the four-part filter, the rest are
          // ignored.
          if(_cursor.moveToFirst()) {
            // Each column is first copied into a local, and all of them are passed to the
            // QuestionModel constructor at once, because the model takes its fields through the
            // constructor, while PointModel below gets part of its state from setters.
            final String _tmpQuestionLocale;
            // Text columns check isNull before calling getString, so a stored NULL becomes a Java
            // null explicitly rather than depending on what the cursor's getString does with NULL.
            if (_cursor.isNull(_cursorIndexOfQuestionLocale)) {
              _tmpQuestionLocale = null;
            } else {
              _tmpQuestionLocale = _cursor.getString(_cursorIndexOfQuestionLocale);
            }
            final int _tmpQuestionId;
            // Int columns are read without a null check, because the model fields are primitive
            // ints and have no null to carry.
            _tmpQuestionId = _cursor.getInt(_cursorIndexOfQuestionId);
            final int _tmpLevelNum;
            _tmpLevelNum = _cursor.getInt(_cursorIndexOfLevelNum);
            final int _tmpTopicId;
            // The question id, level and topic read here always equal the three ints bound above,
            // since all of them are in the WHERE clause, and the locale read above likewise equals
            // the string bound at position 4.
            _tmpTopicId = _cursor.getInt(_cursorIndexOfTopicId);
            final String _tmpFolder;
            if (_cursor.isNull(_cursorIndexOfFolder)) {
              _tmpFolder = null;
            } else {
              _tmpFolder = _cursor.getString(_cursorIndexOfFolder);
            }
            final boolean _tmpHasSolvedImage;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasSolvedImage);
            _tmpHasSolvedImage = _tmp != 0;
            final String _tmpFactTxt;
            if (_cursor.isNull(_cursorIndexOfFactTxt)) {
              _tmpFactTxt = null;
            } else {
              _tmpFactTxt = _cursor.getString(_cursorIndexOfFactTxt);
            }
            final Map<String, String> _tmpAnswerTxtMap;
            final String _tmp_1;
            // A NULL column is passed to stringToMap as null. What comes back for null is up to
            // Converters.
            if (_cursor.isNull(_cursorIndexOfAnswerTxtMap)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfAnswerTxtMap);
            }
            _tmpAnswerTxtMap = Converters.INSTANCE.stringToMap(_tmp_1);
            final Map<String, String> _tmpOrigRndLettersMap;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfOrigRndLettersMap)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfOrigRndLettersMap);
            }
            _tmpOrigRndLettersMap = Converters.INSTANCE.stringToMap(_tmp_2);
            final Map<String, String> _tmpEditRndLettersMap;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfEditRndLettersMap)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfEditRndLettersMap);
            }
            _tmpEditRndLettersMap = Converters.INSTANCE.stringToMap(_tmp_3);
            final Map<String, String> _tmpLastTryMap;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfLastTryMap)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfLastTryMap);
            }
            _tmpLastTryMap = Converters.INSTANCE.stringToMap(_tmp_4);
            final String _tmpLastTry;
            if (_cursor.isNull(_cursorIndexOfLastTry)) {
              _tmpLastTry = null;
            } else {
              _tmpLastTry = _cursor.getString(_cursorIndexOfLastTry);
            }
            final boolean _tmpIsZoomOutHintUsed;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsZoomOutHintUsed);
            _tmpIsZoomOutHintUsed = _tmp_5 != 0;
            final boolean _tmpIsRevealMoreOfMaskHintUsed;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsRevealMoreOfMaskHintUsed);
            _tmpIsRevealMoreOfMaskHintUsed = _tmp_6 != 0;
            final boolean _tmpIsRemoveUnnecessaryLettersHintUsed;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsRemoveUnnecessaryLettersHintUsed);
            _tmpIsRemoveUnnecessaryLettersHintUsed = _tmp_7 != 0;
            final int _tmpFtdHintsCount;
            _tmpFtdHintsCount = _cursor.getInt(_cursorIndexOfFtdHintsCount);
            final int _tmpFtdStrikesCount;
            _tmpFtdStrikesCount = _cursor.getInt(_cursorIndexOfFtdStrikesCount);
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final int _tmpStatus;
            // status is not filtered in this lookup, so the row comes back whatever status it
            // holds, including numbers other than 1 and 2.
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpUnlockType;
            // unlock_type is read as a plain int with no mapping, so the number written at
            // position 20 comes back unchanged.
            _tmpUnlockType = _cursor.getInt(_cursorIndexOfUnlockType);
            final String _tmpUnlockTypeData;
            if (_cursor.isNull(_cursorIndexOfUnlockTypeData)) {
              _tmpUnlockTypeData = null;
            } else {
              _tmpUnlockTypeData = _cursor.getString(_cursorIndexOfUnlockTypeData);
            }
            final int _tmpUnlockRewardedCounter;
            _tmpUnlockRewardedCounter = _cursor.getInt(_cursorIndexOfUnlockRewardedCounter);
            final boolean _tmpIsLocked;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsLocked);
            // is_locked reflects any unlockQuestion call committed before this query ran, because
            // that statement changes only this column of the stored row.
            _tmpIsLocked = _tmp_8 != 0;
            final long _tmpSolvingTime;
            // This is read with getLong to keep the full 64-bit value that the write side stored
            // with bindLong.
            _tmpSolvingTime = _cursor.getLong(_cursorIndexOfSolvingTime);
            final String _tmpCopyRightsTxt;
            if (_cursor.isNull(_cursorIndexOfCopyRightsTxt)) {
              _tmpCopyRightsTxt = null;
            } else {
              _tmpCopyRightsTxt = _cursor.getString(_cursorIndexOfCopyRightsTxt);
            }
            final String _tmpCopyRightsLink;
            if (_cursor.isNull(_cursorIndexOfCopyRightsLink)) {
              _tmpCopyRightsLink = null;
            } else {
              _tmpCopyRightsLink = _cursor.getString(_cursorIndexOfCopyRightsLink);
            }
            final int _tmpImageType;
            _tmpImageType = _cursor.getInt(_cursorIndexOfImageType);
            final int _tmpCategoryType;
            _tmpCategoryType = _cursor.getInt(_cursorIndexOfCategoryType);
            final String _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            }
            final List<PointModel> _tmpFtdPoints;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfFtdPoints)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfFtdPoints);
            }
            // stringToFtdPoints gives a List, while stringToTapPoints below gives an ArrayList.
            // Each converter's return type matches the local it is assigned to and the constructor
            // parameter it feeds.
            _tmpFtdPoints = Converters.INSTANCE.stringToFtdPoints(_tmp_9);
            final ArrayList<PointModel> _tmpTapPoints;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfTapPoints)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfTapPoints);
            }
            _tmpTapPoints = Converters.INSTANCE.stringToTapPoints(_tmp_10);
            // The point is always constructed, even when all four columns are NULL. No null check
            // is made, and what getFloat returns for a NULL column is left to the cursor. So a
            // null zoom point written earlier never reads back as null here.
            final PointModel _tmpZoomPoint;
            final float _tmpX;
            _tmpX = _cursor.getFloat(_cursorIndexOfZoomPointX);
            final float _tmpY;
            _tmpY = _cursor.getFloat(_cursorIndexOfZoomPointY);
            // The constructor takes only x and y, so imageSize and found hold whatever PointModel
            // starts with until the two setters below replace them.
            _tmpZoomPoint = new PointModel(_tmpX,_tmpY);
            final float _tmpImageSize;
            _tmpImageSize = _cursor.getFloat(_cursorIndexOfZoomPointImageSize);
            // The image size and found flag are set after construction, because the constructor
            // takes only x and y.
            _tmpZoomPoint.setImageSize(_tmpImageSize);
            final boolean _tmpIsFound;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfZoomPointIsFound);
            _tmpIsFound = _tmp_11 != 0;
            // found is stored as an integer, so any non-zero value reads as true.
            _tmpZoomPoint.setFound(_tmpIsFound);
            final PointModel _tmpVisiblePoint;
            final float _tmpX_1;
            _tmpX_1 = _cursor.getFloat(_cursorIndexOfVisiblePointX);
            final float _tmpY_1;
            _tmpY_1 = _cursor.getFloat(_cursorIndexOfVisiblePointY);
            // The visible point is rebuilt the same way from its own four columns into a separate
            // object, so the zoom and visible points of a returned model never share an instance.
            _tmpVisiblePoint = new PointModel(_tmpX_1,_tmpY_1);
            final float _tmpImageSize_1;
            _tmpImageSize_1 = _cursor.getFloat(_cursorIndexOfVisiblePointImageSize);
            _tmpVisiblePoint.setImageSize(_tmpImageSize_1);
            final boolean _tmpIsFound_1;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfVisiblePointIsFound);
            _tmpIsFound_1 = _tmp_12 != 0;
            _tmpVisiblePoint.setFound(_tmpIsFound_1);
            // The constructor takes the two points before ftdPoints and tapPoints, which is not
            // the column order. The argument order must follow the constructor, not the SELECT.
            _result = new QuestionModel(_tmpQuestionLocale,_tmpQuestionId,_tmpLevelNum,_tmpTopicId,_tmpFolder,_tmpHasSolvedImage,_tmpFactTxt,_tmpAnswerTxtMap,_tmpOrigRndLettersMap,_tmpEditRndLettersMap,_tmpLastTryMap,_tmpLastTry,_tmpIsZoomOutHintUsed,_tmpIsRevealMoreOfMaskHintUsed,_tmpIsRemoveUnnecessaryLettersHintUsed,_tmpFtdHintsCount,_tmpFtdStrikesCount,_tmpImage,_tmpStatus,_tmpUnlockType,_tmpUnlockTypeData,_tmpUnlockRewardedCounter,_tmpIsLocked,_tmpSolvingTime,_tmpCopyRightsTxt,_tmpCopyRightsLink,_tmpImageType,_tmpCategoryType,_tmpCategory,_tmpZoomPoint,_tmpVisiblePoint,_tmpFtdPoints,_tmpTapPoints);
          } else {
            // This is null when nothing matches, including whenever the locale passed in is null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Looks up one question by locale, topic and question id, without a level filter.
  @Override
  public Object getQuestionByTopicAndId(final String locale, final int topic, final int questionNo,
      Continuation<? super QuestionModel> continuation) {
    // With no level_num condition, rows that share a question id across levels all match, and only
    // the first the cursor yields is used.
    final String _sql = "SELECT * from question_table WHERE topic_id = ? AND question_id = ? AND question_local = ?";
    // There are three placeholders, bound as topic, question id, then locale.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Topic and question id take positions 1 and 2 and the locale position 3. For topic 3 and
    // question 7 the values are 3, 7 and then the locale. Having no level to bind is the only
    // binding difference from getQuestionByKey.
    _statement.bindLong(_argIndex, topic);
    _argIndex = 2;
    _statement.bindLong(_argIndex, questionNo);
    _argIndex = 3;
    if (locale == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locale);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<QuestionModel>() {
      @Override
      public QuestionModel call() throws Exception {
        // No LIMIT is set, so when several level rows share the question id, SQLite still returns
        // all of them to the cursor, and only the first is converted below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // These are the same 39 column names as in getQuestionByKey. A column rename has to be
          // applied in all seven methods of this class that read whole rows, as well as in both
          // adapters.
          final int _cursorIndexOfQuestionLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "question_local");
          final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "question_id");
          final int _cursorIndexOfLevelNum = CursorUtil.getColumnIndexOrThrow(_cursor, "level_num");
          final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_id");
          final int _cursorIndexOfFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "folder");
          final int _cursorIndexOfHasSolvedImage = CursorUtil.getColumnIndexOrThrow(_cursor, "has_solved_image");
          final int _cursorIndexOfFactTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "fast_txt");
          final int _cursorIndexOfAnswerTxtMap = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_txt_map");
          final int _cursorIndexOfOrigRndLettersMap = CursorUtil.getColumnIndexOrThrow(_cursor, "orig_rnd_letters_map");
          final int _cursorIndexOfEditRndLettersMap = CursorUtil.getColumnIndexOrThrow(_cursor, "edit_rnd_letters_map");
          final int _cursorIndexOfLastTryMap = CursorUtil.getColumnIndexOrThrow(_cursor, "last_try_map");
          final int _cursorIndexOfLastTry = CursorUtil.getColumnIndexOrThrow(_cursor, "last_try");
          final int _cursorIndexOfIsZoomOutHintUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_zoom_out_hint_used");
          final int _cursorIndexOfIsRevealMoreOfMaskHintUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_reveal_more_of_mask_hint_used");
          final int _cursorIndexOfIsRemoveUnnecessaryLettersHintUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_remove_unnecessary_letters_hint_used");
          final int _cursorIndexOfFtdHintsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ftd_hints_count");
          final int _cursorIndexOfFtdStrikesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ftd_strikes_count");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfUnlockType = CursorUtil.getColumnIndexOrThrow(_cursor, "unlock_type");
          final int _cursorIndexOfUnlockTypeData = CursorUtil.getColumnIndexOrThrow(_cursor, "unlock_type_data");
          final int _cursorIndexOfUnlockRewardedCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "unlock_rewarded_counter");
          final int _cursorIndexOfIsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_locked");
          final int _cursorIndexOfSolvingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "solving_time");
          final int _cursorIndexOfCopyRightsTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "copy_rights_txt");
          final int _cursorIndexOfCopyRightsLink = CursorUtil.getColumnIndexOrThrow(_cursor, "copy_rights_link");
          final int _cursorIndexOfImageType = CursorUtil.getColumnIndexOrThrow(_cursor, "image_type");
          final int _cursorIndexOfCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "category_type");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfFtdPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "ftd_points");
          final int _cursorIndexOfTapPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "tap_points");
          final int _cursorIndexOfZoomPointX = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom_point_x");
          final int _cursorIndexOfZoomPointY = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom_point_y");
          final int _cursorIndexOfZoomPointImageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom_point_image_size");
          final int _cursorIndexOfZoomPointIsFound = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom_point_is_found");
          final int _cursorIndexOfVisiblePointX = CursorUtil.getColumnIndexOrThrow(_cursor, "visible_point_x");
          final int _cursorIndexOfVisiblePointY = CursorUtil.getColumnIndexOrThrow(_cursor, "visible_point_y");
          final int _cursorIndexOfVisiblePointImageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "visible_point_image_size");
          final int _cursorIndexOfVisiblePointIsFound = CursorUtil.getColumnIndexOrThrow(_cursor, "visible_point_is_found");
          final QuestionModel _result;
          // moveToFirst returns false on an empty cursor, which sends the method straight to the
          // null branch without reading any column.
          if(_cursor.moveToFirst()) {
            final String _tmpQuestionLocale;
            if (_cursor.isNull(_cursorIndexOfQuestionLocale)) {
              _tmpQuestionLocale = null;
            } else {
              _tmpQuestionLocale = _cursor.getString(_cursorIndexOfQuestionLocale);
            }
            final int _tmpQuestionId;
            _tmpQuestionId = _cursor.getInt(_cursorIndexOfQuestionId);
            final int _tmpLevelNum;
            // Locale, topic and question id in the returned model equal the arguments, since all
            // three are filtered. level_num is the one key field that comes from the row, and it
            // tells the caller which level the first matching row belongs to.
            _tmpLevelNum = _cursor.getInt(_cursorIndexOfLevelNum);
            final int _tmpTopicId;
            _tmpTopicId = _cursor.getInt(_cursorIndexOfTopicId);
            final String _tmpFolder;
            if (_cursor.isNull(_cursorIndexOfFolder)) {
              _tmpFolder = null;
            } else {
              _tmpFolder = _cursor.getString(_cursorIndexOfFolder);
            }
            final boolean _tmpHasSolvedImage;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasSolvedImage);
            _tmpHasSolvedImage = _tmp != 0;
            final String _tmpFactTxt;
            if (_cursor.isNull(_cursorIndexOfFactTxt)) {
              _tmpFactTxt = null;
            } else {
              _tmpFactTxt = _cursor.getString(_cursorIndexOfFactTxt);
            }
            final Map<String, String> _tmpAnswerTxtMap;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAnswerTxtMap)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfAnswerTxtMap);
            }
            _tmpAnswerTxtMap = Converters.INSTANCE.stringToMap(_tmp_1);
            final Map<String, String> _tmpOrigRndLettersMap;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfOrigRndLettersMap)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfOrigRndLettersMap);
            }
            _tmpOrigRndLettersMap = Converters.INSTANCE.stringToMap(_tmp_2);
            final Map<String, String> _tmpEditRndLettersMap;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfEditRndLettersMap)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfEditRndLettersMap);
            }
            _tmpEditRndLettersMap = Converters.INSTANCE.stringToMap(_tmp_3);
            final Map<String, String> _tmpLastTryMap;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfLastTryMap)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfLastTryMap);
            }
            _tmpLastTryMap = Converters.INSTANCE.stringToMap(_tmp_4);
            final String _tmpLastTry;
            if (_cursor.isNull(_cursorIndexOfLastTry)) {
              _tmpLastTry = null;
            } else {
              _tmpLastTry = _cursor.getString(_cursorIndexOfLastTry);
            }
            final boolean _tmpIsZoomOutHintUsed;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsZoomOutHintUsed);
            _tmpIsZoomOutHintUsed = _tmp_5 != 0;
            final boolean _tmpIsRevealMoreOfMaskHintUsed;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsRevealMoreOfMaskHintUsed);
            _tmpIsRevealMoreOfMaskHintUsed = _tmp_6 != 0;
            final boolean _tmpIsRemoveUnnecessaryLettersHintUsed;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsRemoveUnnecessaryLettersHintUsed);
            _tmpIsRemoveUnnecessaryLettersHintUsed = _tmp_7 != 0;
            final int _tmpFtdHintsCount;
            _tmpFtdHintsCount = _cursor.getInt(_cursorIndexOfFtdHintsCount);
            final int _tmpFtdStrikesCount;
            _tmpFtdStrikesCount = _cursor.getInt(_cursorIndexOfFtdStrikesCount);
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpUnlockType;
            _tmpUnlockType = _cursor.getInt(_cursorIndexOfUnlockType);
            final String _tmpUnlockTypeData;
            if (_cursor.isNull(_cursorIndexOfUnlockTypeData)) {
              _tmpUnlockTypeData = null;
            } else {
              _tmpUnlockTypeData = _cursor.getString(_cursorIndexOfUnlockTypeData);
            }
            final int _tmpUnlockRewardedCounter;
            // unlock_rewarded_counter comes back as the absolute number last written, either by a
            // full-row write or by updateUnlockRewardedCounter, whichever committed later.
            _tmpUnlockRewardedCounter = _cursor.getInt(_cursorIndexOfUnlockRewardedCounter);
            final boolean _tmpIsLocked;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsLocked);
            _tmpIsLocked = _tmp_8 != 0;
            final long _tmpSolvingTime;
            _tmpSolvingTime = _cursor.getLong(_cursorIndexOfSolvingTime);
            final String _tmpCopyRightsTxt;
            if (_cursor.isNull(_cursorIndexOfCopyRightsTxt)) {
              _tmpCopyRightsTxt = null;
            } else {
              _tmpCopyRightsTxt = _cursor.getString(_cursorIndexOfCopyRightsTxt);
            }
            final String _tmpCopyRightsLink;
            if (_cursor.isNull(_cursorIndexOfCopyRightsLink)) {
              _tmpCopyRightsLink = null;
            } else {
              _tmpCopyRightsLink = _cursor.getString(_cursorIndexOfCopyRightsLink);
            }
            final int _tmpImageType;
            _tmpImageType = _cursor.getInt(_cursorIndexOfImageType);
            final int _tmpCategoryType;
            _tmpCategoryType = _cursor.getInt(_cursorIndexOfCategoryType);
            final String _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            }
            final List<PointModel> _tmpFtdPoints;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfFtdPoints)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfFtdPoints);
            }
            _tmpFtdPoints = Converters.INSTANCE.stringToFtdPoints(_tmp_9);
            final ArrayList<PointModel> _tmpTapPoints;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfTapPoints)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfTapPoints);
            }
            _tmpTapPoints = Converters.INSTANCE.stringToTapPoints(_tmp_10);
            // This uses the same non-null point reconstruction as the keyed lookup. The zoom and
            // visible points are always present on the returned model.
            final PointModel _tmpZoomPoint;
            final float _tmpX;
            _tmpX = _cursor.getFloat(_cursorIndexOfZoomPointX);
            final float _tmpY;
            _tmpY = _cursor.getFloat(_cursorIndexOfZoomPointY);
            _tmpZoomPoint = new PointModel(_tmpX,_tmpY);
            final float _tmpImageSize;
            _tmpImageSize = _cursor.getFloat(_cursorIndexOfZoomPointImageSize);
            _tmpZoomPoint.setImageSize(_tmpImageSize);
            final boolean _tmpIsFound;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfZoomPointIsFound);
            _tmpIsFound = _tmp_11 != 0;
            _tmpZoomPoint.setFound(_tmpIsFound);
            final PointModel _tmpVisiblePoint;
            final float _tmpX_1;
            _tmpX_1 = _cursor.getFloat(_cursorIndexOfVisiblePointX);
            final float _tmpY_1;
            _tmpY_1 = _cursor.getFloat(_cursorIndexOfVisiblePointY);
            _tmpVisiblePoint = new PointModel(_tmpX_1,_tmpY_1);
            final float _tmpImageSize_1;
            _tmpImageSize_1 = _cursor.getFloat(_cursorIndexOfVisiblePointImageSize);
            _tmpVisiblePoint.setImageSize(_tmpImageSize_1);
            final boolean _tmpIsFound_1;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfVisiblePointIsFound);
            _tmpIsFound_1 = _tmp_12 != 0;
            _tmpVisiblePoint.setFound(_tmpIsFound_1);
            _result = new QuestionModel(_tmpQuestionLocale,_tmpQuestionId,_tmpLevelNum,_tmpTopicId,_tmpFolder,_tmpHasSolvedImage,_tmpFactTxt,_tmpAnswerTxtMap,_tmpOrigRndLettersMap,_tmpEditRndLettersMap,_tmpLastTryMap,_tmpLastTry,_tmpIsZoomOutHintUsed,_tmpIsRevealMoreOfMaskHintUsed,_tmpIsRemoveUnnecessaryLettersHintUsed,_tmpFtdHintsCount,_tmpFtdStrikesCount,_tmpImage,_tmpStatus,_tmpUnlockType,_tmpUnlockTypeData,_tmpUnlockRewardedCounter,_tmpIsLocked,_tmpSolvingTime,_tmpCopyRightsTxt,_tmpCopyRightsLink,_tmpImageType,_tmpCategoryType,_tmpCategory,_tmpZoomPoint,_tmpVisiblePoint,_tmpFtdPoints,_tmpTapPoints);
          } else {
            // This is null when no row matches or the locale is null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Lists every question of one level in a topic and locale, ordered by question id.
  @Override
  public Object listByTopicLevel(final String locale, final int topic, final int level,
      Continuation<? super List<QuestionModel>> continuation) {
    // ORDER BY question_id asc gives a stable order, for example ids 1, 2, 5 rather than storage
    // order. It is the only list query here with an explicit order.
    final String _sql = "SELECT * from question_table WHERE topic_id = ? AND level_num = ? AND question_local = ? ORDER BY question_id asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, topic);
    _argIndex = 2;
    _statement.bindLong(_argIndex, level);
    _argIndex = 3;
    if (locale == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locale);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // This read sees only committed rows. If it runs while insertQuestions is writing in its
    // transaction, it sees the table either before or after the whole list, never part of it.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<QuestionModel>>() {
      @Override
      public List<QuestionModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfQuestionLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "question_local");
          final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "question_id");
          final int _cursorIndexOfLevelNum = CursorUtil.getColumnIndexOrThrow(_cursor, "level_num");
          final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_id");
          final int _cursorIndexOfFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "folder");
          final int _cursorIndexOfHasSolvedImage = CursorUtil.getColumnIndexOrThrow(_cursor, "has_solved_image");
          final int _cursorIndexOfFactTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "fast_txt");
          final int _cursorIndexOfAnswerTxtMap = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_txt_map");
          final int _cursorIndexOfOrigRndLettersMap = CursorUtil.getColumnIndexOrThrow(_cursor, "orig_rnd_letters_map");
          final int _cursorIndexOfEditRndLettersMap = CursorUtil.getColumnIndexOrThrow(_cursor, "edit_rnd_letters_map");
          final int _cursorIndexOfLastTryMap = CursorUtil.getColumnIndexOrThrow(_cursor, "last_try_map");
          final int _cursorIndexOfLastTry = CursorUtil.getColumnIndexOrThrow(_cursor, "last_try");
          final int _cursorIndexOfIsZoomOutHintUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_zoom_out_hint_used");
          final int _cursorIndexOfIsRevealMoreOfMaskHintUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_reveal_more_of_mask_hint_used");
          final int _cursorIndexOfIsRemoveUnnecessaryLettersHintUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_remove_unnecessary_letters_hint_used");
          final int _cursorIndexOfFtdHintsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ftd_hints_count");
          final int _cursorIndexOfFtdStrikesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ftd_strikes_count");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfUnlockType = CursorUtil.getColumnIndexOrThrow(_cursor, "unlock_type");
          final int _cursorIndexOfUnlockTypeData = CursorUtil.getColumnIndexOrThrow(_cursor, "unlock_type_data");
          final int _cursorIndexOfUnlockRewardedCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "unlock_rewarded_counter");
          final int _cursorIndexOfIsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_locked");
          final int _cursorIndexOfSolvingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "solving_time");
          final int _cursorIndexOfCopyRightsTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "copy_rights_txt");
          final int _cursorIndexOfCopyRightsLink = CursorUtil.getColumnIndexOrThrow(_cursor, "copy_rights_link");
          final int _cursorIndexOfImageType = CursorUtil.getColumnIndexOrThrow(_cursor, "image_type");
          final int _cursorIndexOfCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "category_type");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfFtdPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "ftd_points");
          final int _cursorIndexOfTapPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "tap_points");
          final int _cursorIndexOfZoomPointX = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom_point_x");
          final int _cursorIndexOfZoomPointY = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom_point_y");
          final int _cursorIndexOfZoomPointImageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom_point_image_size");
          final int _cursorIndexOfZoomPointIsFound = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom_point_is_found");
          final int _cursorIndexOfVisiblePointX = CursorUtil.getColumnIndexOrThrow(_cursor, "visible_point_x");
          final int _cursorIndexOfVisiblePointY = CursorUtil.getColumnIndexOrThrow(_cursor, "visible_point_y");
          final int _cursorIndexOfVisiblePointImageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "visible_point_image_size");
          final int _cursorIndexOfVisiblePointIsFound = CursorUtil.getColumnIndexOrThrow(_cursor, "visible_point_is_found");
          // The list is pre-sized to the cursor's row count. For no match it is empty, not null.
          final List<QuestionModel> _result = new ArrayList<QuestionModel>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext reads every row, including the
          // first, and stops after the last.
          while(_cursor.moveToNext()) {
            // _item is declared inside the loop and assigned once per pass, so each row produces a
            // new QuestionModel and no model object is reused between rows.
            final QuestionModel _item;
            final String _tmpQuestionLocale;
            if (_cursor.isNull(_cursorIndexOfQuestionLocale)) {
              _tmpQuestionLocale = null;
            } else {
              _tmpQuestionLocale = _cursor.getString(_cursorIndexOfQuestionLocale);
            }
            final int _tmpQuestionId;
            _tmpQuestionId = _cursor.getInt(_cursorIndexOfQuestionId);
            final int _tmpLevelNum;
            // Every item in this list has the topic, level and locale bound above, so only the
            // question id and the per-question columns differ between items.
            _tmpLevelNum = _cursor.getInt(_cursorIndexOfLevelNum);
            final int _tmpTopicId;
            _tmpTopicId = _cursor.getInt(_cursorIndexOfTopicId);
            final String _tmpFolder;
            if (_cursor.isNull(_cursorIndexOfFolder)) {
              _tmpFolder = null;
            } else {
              _tmpFolder = _cursor.getString(_cursorIndexOfFolder);
            }
            final boolean _tmpHasSolvedImage;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasSolvedImage);
            _tmpHasSolvedImage = _tmp != 0;
            final String _tmpFactTxt;
            if (_cursor.isNull(_cursorIndexOfFactTxt)) {
              _tmpFactTxt = null;
            } else {
              _tmpFactTxt = _cursor.getString(_cursorIndexOfFactTxt);
            }
            final Map<String, String> _tmpAnswerTxtMap;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAnswerTxtMap)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfAnswerTxtMap);
            }
            _tmpAnswerTxtMap = Converters.INSTANCE.stringToMap(_tmp_1);
            final Map<String, String> _tmpOrigRndLettersMap;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfOrigRndLettersMap)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfOrigRndLettersMap);
            }
            _tmpOrigRndLettersMap = Converters.INSTANCE.stringToMap(_tmp_2);
            final Map<String, String> _tmpEditRndLettersMap;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfEditRndLettersMap)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfEditRndLettersMap);
            }
            _tmpEditRndLettersMap = Converters.INSTANCE.stringToMap(_tmp_3);
            final Map<String, String> _tmpLastTryMap;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfLastTryMap)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfLastTryMap);
            }
            _tmpLastTryMap = Converters.INSTANCE.stringToMap(_tmp_4);
            final String _tmpLastTry;
            if (_cursor.isNull(_cursorIndexOfLastTry)) {
              _tmpLastTry = null;
            } else {
              _tmpLastTry = _cursor.getString(_cursorIndexOfLastTry);
            }
            final boolean _tmpIsZoomOutHintUsed;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsZoomOutHintUsed);
            _tmpIsZoomOutHintUsed = _tmp_5 != 0;
            final boolean _tmpIsRevealMoreOfMaskHintUsed;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsRevealMoreOfMaskHintUsed);
            _tmpIsRevealMoreOfMaskHintUsed = _tmp_6 != 0;
            final boolean _tmpIsRemoveUnnecessaryLettersHintUsed;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsRemoveUnnecessaryLettersHintUsed);
            _tmpIsRemoveUnnecessaryLettersHintUsed = _tmp_7 != 0;
            final int _tmpFtdHintsCount;
            _tmpFtdHintsCount = _cursor.getInt(_cursorIndexOfFtdHintsCount);
            final int _tmpFtdStrikesCount;
            _tmpFtdStrikesCount = _cursor.getInt(_cursorIndexOfFtdStrikesCount);
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpUnlockType;
            _tmpUnlockType = _cursor.getInt(_cursorIndexOfUnlockType);
            final String _tmpUnlockTypeData;
            if (_cursor.isNull(_cursorIndexOfUnlockTypeData)) {
              _tmpUnlockTypeData = null;
            } else {
              _tmpUnlockTypeData = _cursor.getString(_cursorIndexOfUnlockTypeData);
            }
            final int _tmpUnlockRewardedCounter;
            _tmpUnlockRewardedCounter = _cursor.getInt(_cursorIndexOfUnlockRewardedCounter);
            final boolean _tmpIsLocked;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsLocked);
            _tmpIsLocked = _tmp_8 != 0;
            final long _tmpSolvingTime;
            _tmpSolvingTime = _cursor.getLong(_cursorIndexOfSolvingTime);
            final String _tmpCopyRightsTxt;
            if (_cursor.isNull(_cursorIndexOfCopyRightsTxt)) {
              _tmpCopyRightsTxt = null;
            } else {
              _tmpCopyRightsTxt = _cursor.getString(_cursorIndexOfCopyRightsTxt);
            }
            final String _tmpCopyRightsLink;
            if (_cursor.isNull(_cursorIndexOfCopyRightsLink)) {
              _tmpCopyRightsLink = null;
            } else {
              _tmpCopyRightsLink = _cursor.getString(_cursorIndexOfCopyRightsLink);
            }
            final int _tmpImageType;
            _tmpImageType = _cursor.getInt(_cursorIndexOfImageType);
            final int _tmpCategoryType;
            _tmpCategoryType = _cursor.getInt(_cursorIndexOfCategoryType);
            final String _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            }
            final List<PointModel> _tmpFtdPoints;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfFtdPoints)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfFtdPoints);
            }
            _tmpFtdPoints = Converters.INSTANCE.stringToFtdPoints(_tmp_9);
            final ArrayList<PointModel> _tmpTapPoints;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfTapPoints)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfTapPoints);
            }
            _tmpTapPoints = Converters.INSTANCE.stringToTapPoints(_tmp_10);
            // Each row gets its own new PointModel instances, so no two items in the list share a
            // point object.
            final PointModel _tmpZoomPoint;
            final float _tmpX;
            _tmpX = _cursor.getFloat(_cursorIndexOfZoomPointX);
            final float _tmpY;
            _tmpY = _cursor.getFloat(_cursorIndexOfZoomPointY);
            _tmpZoomPoint = new PointModel(_tmpX,_tmpY);
            final float _tmpImageSize;
            _tmpImageSize = _cursor.getFloat(_cursorIndexOfZoomPointImageSize);
            _tmpZoomPoint.setImageSize(_tmpImageSize);
            final boolean _tmpIsFound;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfZoomPointIsFound);
            _tmpIsFound = _tmp_11 != 0;
            _tmpZoomPoint.setFound(_tmpIsFound);
            final PointModel _tmpVisiblePoint;
            final float _tmpX_1;
            _tmpX_1 = _cursor.getFloat(_cursorIndexOfVisiblePointX);
            final float _tmpY_1;
            _tmpY_1 = _cursor.getFloat(_cursorIndexOfVisiblePointY);
            _tmpVisiblePoint = new PointModel(_tmpX_1,_tmpY_1);
            final float _tmpImageSize_1;
            _tmpImageSize_1 = _cursor.getFloat(_cursorIndexOfVisiblePointImageSize);
            _tmpVisiblePoint.setImageSize(_tmpImageSize_1);
            final boolean _tmpIsFound_1;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfVisiblePointIsFound);
            _tmpIsFound_1 = _tmp_12 != 0;
            _tmpVisiblePoint.setFound(_tmpIsFound_1);
            _item = new QuestionModel(_tmpQuestionLocale,_tmpQuestionId,_tmpLevelNum,_tmpTopicId,_tmpFolder,_tmpHasSolvedImage,_tmpFactTxt,_tmpAnswerTxtMap,_tmpOrigRndLettersMap,_tmpEditRndLettersMap,_tmpLastTryMap,_tmpLastTry,_tmpIsZoomOutHintUsed,_tmpIsRevealMoreOfMaskHintUsed,_tmpIsRemoveUnnecessaryLettersHintUsed,_tmpFtdHintsCount,_tmpFtdStrikesCount,_tmpImage,_tmpStatus,_tmpUnlockType,_tmpUnlockTypeData,_tmpUnlockRewardedCounter,_tmpIsLocked,_tmpSolvingTime,_tmpCopyRightsTxt,_tmpCopyRightsLink,_tmpImageType,_tmpCategoryType,_tmpCategory,_tmpZoomPoint,_tmpVisiblePoint,_tmpFtdPoints,_tmpTapPoints);
            // Items are appended in cursor order, which here is the ORDER BY above, so index 0
            // holds the lowest question id of the level and the last index holds the highest.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Averages solving_time over status-2 questions in one topic and locale.
  @Override
  public Object averageSolvingTime(final String locale, final int topic,
      Continuation<? super Float> continuation) {
    // AVG returns NULL when no row matches, so this method returns null for a topic with no
    // status-2 questions, not 0.
    final String _sql = "SELECT AVG(solving_time) FROM question_table WHERE topic_id=? AND status = 2 AND question_local =?";
    // There are two placeholders, topic then locale.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Only status-2 rows enter the average. Rows with status 1 in the same topic do not pull it
    // toward their stored solving_time, even when that value is 0.
    _statement.bindLong(_argIndex, topic);
    _argIndex = 2;
    if (locale == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locale);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The callable returns a boxed Float, which the Kotlin side receives as Float?, so a topic
    // with nothing to average reaches the caller as null.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Float>() {
      @Override
      public Float call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Float _result;
          // AVG over a filter always yields one row, so the empty-cursor branch does not occur.
          // The null case comes from the isNull check instead.
          if(_cursor.moveToFirst()) {
            final Float _tmp;
            // This is the case that really returns null: one row holding SQL NULL because nothing
            // was averaged.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              // AVG gives a real number that is read as a float. For times 10, 20 and 25 that is
              // 18.333…, returned as 18.333334f.
              _tmp = _cursor.getFloat(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Lists all status-2 questions in one topic and locale.
  @Override
  public Object listSolvedByTopicAsc(final String locale, final int topic,
      Continuation<? super List<QuestionModel>> continuation) {
    // There is no ORDER BY, so rows come back in whatever order SQLite returns them. Callers that
    // need an order must sort the list themselves.
    final String _sql = "SELECT * from question_table WHERE question_local = ? AND topic_id = ? AND status = 2";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The locale is at position 1 here, because question_local is the first placeholder in this
    // query, unlike the count queries.
    if (locale == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locale);
    }
    _argIndex = 2;
    // The topic is at position 2 to match `topic_id = ?` coming second in this query.
    _statement.bindLong(_argIndex, topic);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<QuestionModel>>() {
      @Override
      public List<QuestionModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfQuestionLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "question_local");
          final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "question_id");
          final int _cursorIndexOfLevelNum = CursorUtil.getColumnIndexOrThrow(_cursor, "level_num");
          final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_id");
          final int _cursorIndexOfFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "folder");
          final int _cursorIndexOfHasSolvedImage = CursorUtil.getColumnIndexOrThrow(_cursor, "has_solved_image");
          final int _cursorIndexOfFactTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "fast_txt");
          final int _cursorIndexOfAnswerTxtMap = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_txt_map");
          final int _cursorIndexOfOrigRndLettersMap = CursorUtil.getColumnIndexOrThrow(_cursor, "orig_rnd_letters_map");
          final int _cursorIndexOfEditRndLettersMap = CursorUtil.getColumnIndexOrThrow(_cursor, "edit_rnd_letters_map");
          final int _cursorIndexOfLastTryMap = CursorUtil.getColumnIndexOrThrow(_cursor, "last_try_map");
          final int _cursorIndexOfLastTry = CursorUtil.getColumnIndexOrThrow(_cursor, "last_try");
          final int _cursorIndexOfIsZoomOutHintUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_zoom_out_hint_used");
          final int _cursorIndexOfIsRevealMoreOfMaskHintUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_reveal_more_of_mask_hint_used");
          final int _cursorIndexOfIsRemoveUnnecessaryLettersHintUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_remove_unnecessary_letters_hint_used");
          final int _cursorIndexOfFtdHintsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ftd_hints_count");
          final int _cursorIndexOfFtdStrikesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ftd_strikes_count");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfUnlockType = CursorUtil.getColumnIndexOrThrow(_cursor, "unlock_type");
          final int _cursorIndexOfUnlockTypeData = CursorUtil.getColumnIndexOrThrow(_cursor, "unlock_type_data");
          final int _cursorIndexOfUnlockRewardedCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "unlock_rewarded_counter");
          final int _cursorIndexOfIsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_locked");
          final int _cursorIndexOfSolvingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "solving_time");
          final int _cursorIndexOfCopyRightsTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "copy_rights_txt");
          final int _cursorIndexOfCopyRightsLink = CursorUtil.getColumnIndexOrThrow(_cursor, "copy_rights_link");
          final int _cursorIndexOfImageType = CursorUtil.getColumnIndexOrThrow(_cursor, "image_type");
          final int _cursorIndexOfCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "category_type");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfFtdPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "ftd_points");
          final int _cursorIndexOfTapPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "tap_points");
          final int _cursorIndexOfZoomPointX = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom_point_x");
          final int _cursorIndexOfZoomPointY = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom_point_y");
          final int _cursorIndexOfZoomPointImageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom_point_image_size");
          final int _cursorIndexOfZoomPointIsFound = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom_point_is_found");
          final int _cursorIndexOfVisiblePointX = CursorUtil.getColumnIndexOrThrow(_cursor, "visible_point_x");
          final int _cursorIndexOfVisiblePointY = CursorUtil.getColumnIndexOrThrow(_cursor, "visible_point_y");
          final int _cursorIndexOfVisiblePointImageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "visible_point_image_size");
          final int _cursorIndexOfVisiblePointIsFound = CursorUtil.getColumnIndexOrThrow(_cursor, "visible_point_is_found");
          final List<QuestionModel> _result = new ArrayList<QuestionModel>(_cursor.getCount());
          // Every row read in this loop has status 2 because of the WHERE clause, so the status
          // passed to each model is always 2.
          while(_cursor.moveToNext()) {
            final QuestionModel _item;
            final String _tmpQuestionLocale;
            if (_cursor.isNull(_cursorIndexOfQuestionLocale)) {
              _tmpQuestionLocale = null;
            } else {
              _tmpQuestionLocale = _cursor.getString(_cursorIndexOfQuestionLocale);
            }
            final int _tmpQuestionId;
            _tmpQuestionId = _cursor.getInt(_cursorIndexOfQuestionId);
            final int _tmpLevelNum;
            // Levels are not filtered here, so level_num varies across the items and tells the
            // caller which level each status-2 question belongs to.
            _tmpLevelNum = _cursor.getInt(_cursorIndexOfLevelNum);
            final int _tmpTopicId;
            _tmpTopicId = _cursor.getInt(_cursorIndexOfTopicId);
            final String _tmpFolder;
            if (_cursor.isNull(_cursorIndexOfFolder)) {
              _tmpFolder = null;
            } else {
              _tmpFolder = _cursor.getString(_cursorIndexOfFolder);
            }
            final boolean _tmpHasSolvedImage;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasSolvedImage);
            _tmpHasSolvedImage = _tmp != 0;
            final String _tmpFactTxt;
            if (_cursor.isNull(_cursorIndexOfFactTxt)) {
              _tmpFactTxt = null;
            } else {
              _tmpFactTxt = _cursor.getString(_cursorIndexOfFactTxt);
            }
            final Map<String, String> _tmpAnswerTxtMap;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAnswerTxtMap)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfAnswerTxtMap);
            }
            _tmpAnswerTxtMap = Converters.INSTANCE.stringToMap(_tmp_1);
            final Map<String, String> _tmpOrigRndLettersMap;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfOrigRndLettersMap)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfOrigRndLettersMap);
            }
            _tmpOrigRndLettersMap = Converters.INSTANCE.stringToMap(_tmp_2);
            final Map<String, String> _tmpEditRndLettersMap;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfEditRndLettersMap)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfEditRndLettersMap);
            }
            _tmpEditRndLettersMap = Converters.INSTANCE.stringToMap(_tmp_3);
            final Map<String, String> _tmpLastTryMap;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfLastTryMap)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfLastTryMap);
            }
            _tmpLastTryMap = Converters.INSTANCE.stringToMap(_tmp_4);
            final String _tmpLastTry;
            if (_cursor.isNull(_cursorIndexOfLastTry)) {
              _tmpLastTry = null;
            } else {
              _tmpLastTry = _cursor.getString(_cursorIndexOfLastTry);
            }
            final boolean _tmpIsZoomOutHintUsed;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsZoomOutHintUsed);
            _tmpIsZoomOutHintUsed = _tmp_5 != 0;
            final boolean _tmpIsRevealMoreOfMaskHintUsed;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsRevealMoreOfMaskHintUsed);
            _tmpIsRevealMoreOfMaskHintUsed = _tmp_6 != 0;
            final boolean _tmpIsRemoveUnnecessaryLettersHintUsed;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsRemoveUnnecessaryLettersHintUsed);
            _tmpIsRemoveUnnecessaryLettersHintUsed = _tmp_7 != 0;
            final int _tmpFtdHintsCount;
            _tmpFtdHintsCount = _cursor.getInt(_cursorIndexOfFtdHintsCount);
            final int _tmpFtdStrikesCount;
            _tmpFtdStrikesCount = _cursor.getInt(_cursorIndexOfFtdStrikesCount);
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpUnlockType;
            _tmpUnlockType = _cursor.getInt(_cursorIndexOfUnlockType);
            final String _tmpUnlockTypeData;
            if (_cursor.isNull(_cursorIndexOfUnlockTypeData)) {
              _tmpUnlockTypeData = null;
            } else {
              _tmpUnlockTypeData = _cursor.getString(_cursorIndexOfUnlockTypeData);
            }
            final int _tmpUnlockRewardedCounter;
            _tmpUnlockRewardedCounter = _cursor.getInt(_cursorIndexOfUnlockRewardedCounter);
            final boolean _tmpIsLocked;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsLocked);
            _tmpIsLocked = _tmp_8 != 0;
            final long _tmpSolvingTime;
            // solving_time is read for the same rows that averageSolvingTime averages, so
            // averaging these values in the caller gives the same number, up to float rounding.
            _tmpSolvingTime = _cursor.getLong(_cursorIndexOfSolvingTime);
            final String _tmpCopyRightsTxt;
            if (_cursor.isNull(_cursorIndexOfCopyRightsTxt)) {
              _tmpCopyRightsTxt = null;
            } else {
              _tmpCopyRightsTxt = _cursor.getString(_cursorIndexOfCopyRightsTxt);
            }
            final String _tmpCopyRightsLink;
            if (_cursor.isNull(_cursorIndexOfCopyRightsLink)) {
              _tmpCopyRightsLink = null;
            } else {
              _tmpCopyRightsLink = _cursor.getString(_cursorIndexOfCopyRightsLink);
            }
            final int _tmpImageType;
            _tmpImageType = _cursor.getInt(_cursorIndexOfImageType);
            final int _tmpCategoryType;
            _tmpCategoryType = _cursor.getInt(_cursorIndexOfCategoryType);
            final String _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            }
            final List<PointModel> _tmpFtdPoints;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfFtdPoints)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfFtdPoints);
            }
            _tmpFtdPoints = Converters.INSTANCE.stringToFtdPoints(_tmp_9);
            final ArrayList<PointModel> _tmpTapPoints;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfTapPoints)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfTapPoints);
            }
            _tmpTapPoints = Converters.INSTANCE.stringToTapPoints(_tmp_10);
            // The zoom point here is built the same way as in the single lookups, so status-2 rows
            // always carry non-null points.
            final PointModel _tmpZoomPoint;
            final float _tmpX;
            _tmpX = _cursor.getFloat(_cursorIndexOfZoomPointX);
            final float _tmpY;
            _tmpY = _cursor.getFloat(_cursorIndexOfZoomPointY);
            _tmpZoomPoint = new PointModel(_tmpX,_tmpY);
            final float _tmpImageSize;
            _tmpImageSize = _cursor.getFloat(_cursorIndexOfZoomPointImageSize);
            _tmpZoomPoint.setImageSize(_tmpImageSize);
            final boolean _tmpIsFound;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfZoomPointIsFound);
            _tmpIsFound = _tmp_11 != 0;
            _tmpZoomPoint.setFound(_tmpIsFound);
            final PointModel _tmpVisiblePoint;
            final float _tmpX_1;
            _tmpX_1 = _cursor.getFloat(_cursorIndexOfVisiblePointX);
            final float _tmpY_1;
            _tmpY_1 = _cursor.getFloat(_cursorIndexOfVisiblePointY);
            _tmpVisiblePoint = new PointModel(_tmpX_1,_tmpY_1);
            final float _tmpImageSize_1;
            _tmpImageSize_1 = _cursor.getFloat(_cursorIndexOfVisiblePointImageSize);
            _tmpVisiblePoint.setImageSize(_tmpImageSize_1);
            final boolean _tmpIsFound_1;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfVisiblePointIsFound);
            _tmpIsFound_1 = _tmp_12 != 0;
            _tmpVisiblePoint.setFound(_tmpIsFound_1);
            _item = new QuestionModel(_tmpQuestionLocale,_tmpQuestionId,_tmpLevelNum,_tmpTopicId,_tmpFolder,_tmpHasSolvedImage,_tmpFactTxt,_tmpAnswerTxtMap,_tmpOrigRndLettersMap,_tmpEditRndLettersMap,_tmpLastTryMap,_tmpLastTry,_tmpIsZoomOutHintUsed,_tmpIsRevealMoreOfMaskHintUsed,_tmpIsRemoveUnnecessaryLettersHintUsed,_tmpFtdHintsCount,_tmpFtdStrikesCount,_tmpImage,_tmpStatus,_tmpUnlockType,_tmpUnlockTypeData,_tmpUnlockRewardedCounter,_tmpIsLocked,_tmpSolvingTime,_tmpCopyRightsTxt,_tmpCopyRightsLink,_tmpImageType,_tmpCategoryType,_tmpCategory,_tmpZoomPoint,_tmpVisiblePoint,_tmpFtdPoints,_tmpTapPoints);
            _result.add(_item);
          }
          // A topic with no status-2 rows gives an empty list here, whereas averageSolvingTime
          // returns null for the same arguments.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Lists every question in one topic and locale, across all levels and statuses.
  @Override
  public Object listByTopicAsc(final String locale, final int topic,
      Continuation<? super List<QuestionModel>> continuation) {
    // There is no ORDER BY and no level filter, so the list mixes levels in storage order.
    final String _sql = "SELECT * from question_table WHERE question_local = ? AND topic_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Locale is bound first, then topic, following the placeholder order of this query.
    if (locale == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locale);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, topic);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<QuestionModel>>() {
      @Override
      public List<QuestionModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfQuestionLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "question_local");
          final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "question_id");
          final int _cursorIndexOfLevelNum = CursorUtil.getColumnIndexOrThrow(_cursor, "level_num");
          final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_id");
          final int _cursorIndexOfFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "folder");
          final int _cursorIndexOfHasSolvedImage = CursorUtil.getColumnIndexOrThrow(_cursor, "has_solved_image");
          final int _cursorIndexOfFactTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "fast_txt");
          final int _cursorIndexOfAnswerTxtMap = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_txt_map");
          final int _cursorIndexOfOrigRndLettersMap = CursorUtil.getColumnIndexOrThrow(_cursor, "orig_rnd_letters_map");
          final int _cursorIndexOfEditRndLettersMap = CursorUtil.getColumnIndexOrThrow(_cursor, "edit_rnd_letters_map");
          final int _cursorIndexOfLastTryMap = CursorUtil.getColumnIndexOrThrow(_cursor, "last_try_map");
          final int _cursorIndexOfLastTry = CursorUtil.getColumnIndexOrThrow(_cursor, "last_try");
          final int _cursorIndexOfIsZoomOutHintUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_zoom_out_hint_used");
          final int _cursorIndexOfIsRevealMoreOfMaskHintUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_reveal_more_of_mask_hint_used");
          final int _cursorIndexOfIsRemoveUnnecessaryLettersHintUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_remove_unnecessary_letters_hint_used");
          final int _cursorIndexOfFtdHintsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ftd_hints_count");
          final int _cursorIndexOfFtdStrikesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ftd_strikes_count");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfUnlockType = CursorUtil.getColumnIndexOrThrow(_cursor, "unlock_type");
          final int _cursorIndexOfUnlockTypeData = CursorUtil.getColumnIndexOrThrow(_cursor, "unlock_type_data");
          final int _cursorIndexOfUnlockRewardedCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "unlock_rewarded_counter");
          final int _cursorIndexOfIsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_locked");
          final int _cursorIndexOfSolvingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "solving_time");
          final int _cursorIndexOfCopyRightsTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "copy_rights_txt");
          final int _cursorIndexOfCopyRightsLink = CursorUtil.getColumnIndexOrThrow(_cursor, "copy_rights_link");
          final int _cursorIndexOfImageType = CursorUtil.getColumnIndexOrThrow(_cursor, "image_type");
          final int _cursorIndexOfCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "category_type");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfFtdPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "ftd_points");
          final int _cursorIndexOfTapPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "tap_points");
          final int _cursorIndexOfZoomPointX = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom_point_x");
          final int _cursorIndexOfZoomPointY = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom_point_y");
          final int _cursorIndexOfZoomPointImageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom_point_image_size");
          final int _cursorIndexOfZoomPointIsFound = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom_point_is_found");
          final int _cursorIndexOfVisiblePointX = CursorUtil.getColumnIndexOrThrow(_cursor, "visible_point_x");
          final int _cursorIndexOfVisiblePointY = CursorUtil.getColumnIndexOrThrow(_cursor, "visible_point_y");
          final int _cursorIndexOfVisiblePointImageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "visible_point_image_size");
          final int _cursorIndexOfVisiblePointIsFound = CursorUtil.getColumnIndexOrThrow(_cursor, "visible_point_is_found");
          // An empty topic, or a null locale, gives an empty list rather than null.
          final List<QuestionModel> _result = new ArrayList<QuestionModel>(_cursor.getCount());
          // If several level rows share a question id, each appears as its own item, so the
          // question id alone does not identify an item in this list.
          while(_cursor.moveToNext()) {
            final QuestionModel _item;
            final String _tmpQuestionLocale;
            if (_cursor.isNull(_cursorIndexOfQuestionLocale)) {
              _tmpQuestionLocale = null;
            } else {
              _tmpQuestionLocale = _cursor.getString(_cursorIndexOfQuestionLocale);
            }
            final int _tmpQuestionId;
            _tmpQuestionId = _cursor.getInt(_cursorIndexOfQuestionId);
            final int _tmpLevelNum;
            _tmpLevelNum = _cursor.getInt(_cursorIndexOfLevelNum);
            final int _tmpTopicId;
            _tmpTopicId = _cursor.getInt(_cursorIndexOfTopicId);
            final String _tmpFolder;
            if (_cursor.isNull(_cursorIndexOfFolder)) {
              _tmpFolder = null;
            } else {
              _tmpFolder = _cursor.getString(_cursorIndexOfFolder);
            }
            final boolean _tmpHasSolvedImage;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasSolvedImage);
            _tmpHasSolvedImage = _tmp != 0;
            final String _tmpFactTxt;
            if (_cursor.isNull(_cursorIndexOfFactTxt)) {
              _tmpFactTxt = null;
            } else {
              _tmpFactTxt = _cursor.getString(_cursorIndexOfFactTxt);
            }
            final Map<String, String> _tmpAnswerTxtMap;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAnswerTxtMap)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfAnswerTxtMap);
            }
            _tmpAnswerTxtMap = Converters.INSTANCE.stringToMap(_tmp_1);
            final Map<String, String> _tmpOrigRndLettersMap;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfOrigRndLettersMap)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfOrigRndLettersMap);
            }
            _tmpOrigRndLettersMap = Converters.INSTANCE.stringToMap(_tmp_2);
            final Map<String, String> _tmpEditRndLettersMap;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfEditRndLettersMap)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfEditRndLettersMap);
            }
            _tmpEditRndLettersMap = Converters.INSTANCE.stringToMap(_tmp_3);
            final Map<String, String> _tmpLastTryMap;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfLastTryMap)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfLastTryMap);
            }
            _tmpLastTryMap = Converters.INSTANCE.stringToMap(_tmp_4);
            final String _tmpLastTry;
            if (_cursor.isNull(_cursorIndexOfLastTry)) {
              _tmpLastTry = null;
            } else {
              _tmpLastTry = _cursor.getString(_cursorIndexOfLastTry);
            }
            final boolean _tmpIsZoomOutHintUsed;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsZoomOutHintUsed);
            _tmpIsZoomOutHintUsed = _tmp_5 != 0;
            final boolean _tmpIsRevealMoreOfMaskHintUsed;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsRevealMoreOfMaskHintUsed);
            _tmpIsRevealMoreOfMaskHintUsed = _tmp_6 != 0;
            final boolean _tmpIsRemoveUnnecessaryLettersHintUsed;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsRemoveUnnecessaryLettersHintUsed);
            _tmpIsRemoveUnnecessaryLettersHintUsed = _tmp_7 != 0;
            final int _tmpFtdHintsCount;
            _tmpFtdHintsCount = _cursor.getInt(_cursorIndexOfFtdHintsCount);
            final int _tmpFtdStrikesCount;
            _tmpFtdStrikesCount = _cursor.getInt(_cursorIndexOfFtdStrikesCount);
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final int _tmpStatus;
            // status is not filtered, so status-1 rows, status-2 rows and rows with any other
            // status all appear. The list size equals countByTopic for the same arguments,
            // provided no write lands between the two calls.
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpUnlockType;
            _tmpUnlockType = _cursor.getInt(_cursorIndexOfUnlockType);
            final String _tmpUnlockTypeData;
            if (_cursor.isNull(_cursorIndexOfUnlockTypeData)) {
              _tmpUnlockTypeData = null;
            } else {
              _tmpUnlockTypeData = _cursor.getString(_cursorIndexOfUnlockTypeData);
            }
            final int _tmpUnlockRewardedCounter;
            _tmpUnlockRewardedCounter = _cursor.getInt(_cursorIndexOfUnlockRewardedCounter);
            final boolean _tmpIsLocked;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsLocked);
            _tmpIsLocked = _tmp_8 != 0;
            final long _tmpSolvingTime;
            _tmpSolvingTime = _cursor.getLong(_cursorIndexOfSolvingTime);
            final String _tmpCopyRightsTxt;
            if (_cursor.isNull(_cursorIndexOfCopyRightsTxt)) {
              _tmpCopyRightsTxt = null;
            } else {
              _tmpCopyRightsTxt = _cursor.getString(_cursorIndexOfCopyRightsTxt);
            }
            final String _tmpCopyRightsLink;
            if (_cursor.isNull(_cursorIndexOfCopyRightsLink)) {
              _tmpCopyRightsLink = null;
            } else {
              _tmpCopyRightsLink = _cursor.getString(_cursorIndexOfCopyRightsLink);
            }
            final int _tmpImageType;
            _tmpImageType = _cursor.getInt(_cursorIndexOfImageType);
            final int _tmpCategoryType;
            _tmpCategoryType = _cursor.getInt(_cursorIndexOfCategoryType);
            final String _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            }
            final List<PointModel> _tmpFtdPoints;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfFtdPoints)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfFtdPoints);
            }
            _tmpFtdPoints = Converters.INSTANCE.stringToFtdPoints(_tmp_9);
            final ArrayList<PointModel> _tmpTapPoints;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfTapPoints)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfTapPoints);
            }
            _tmpTapPoints = Converters.INSTANCE.stringToTapPoints(_tmp_10);
            final PointModel _tmpZoomPoint;
            final float _tmpX;
            _tmpX = _cursor.getFloat(_cursorIndexOfZoomPointX);
            final float _tmpY;
            _tmpY = _cursor.getFloat(_cursorIndexOfZoomPointY);
            _tmpZoomPoint = new PointModel(_tmpX,_tmpY);
            final float _tmpImageSize;
            _tmpImageSize = _cursor.getFloat(_cursorIndexOfZoomPointImageSize);
            _tmpZoomPoint.setImageSize(_tmpImageSize);
            final boolean _tmpIsFound;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfZoomPointIsFound);
            _tmpIsFound = _tmp_11 != 0;
            _tmpZoomPoint.setFound(_tmpIsFound);
            final PointModel _tmpVisiblePoint;
            final float _tmpX_1;
            _tmpX_1 = _cursor.getFloat(_cursorIndexOfVisiblePointX);
            final float _tmpY_1;
            _tmpY_1 = _cursor.getFloat(_cursorIndexOfVisiblePointY);
            _tmpVisiblePoint = new PointModel(_tmpX_1,_tmpY_1);
            final float _tmpImageSize_1;
            _tmpImageSize_1 = _cursor.getFloat(_cursorIndexOfVisiblePointImageSize);
            _tmpVisiblePoint.setImageSize(_tmpImageSize_1);
            final boolean _tmpIsFound_1;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfVisiblePointIsFound);
            _tmpIsFound_1 = _tmp_12 != 0;
            _tmpVisiblePoint.setFound(_tmpIsFound_1);
            _item = new QuestionModel(_tmpQuestionLocale,_tmpQuestionId,_tmpLevelNum,_tmpTopicId,_tmpFolder,_tmpHasSolvedImage,_tmpFactTxt,_tmpAnswerTxtMap,_tmpOrigRndLettersMap,_tmpEditRndLettersMap,_tmpLastTryMap,_tmpLastTry,_tmpIsZoomOutHintUsed,_tmpIsRevealMoreOfMaskHintUsed,_tmpIsRemoveUnnecessaryLettersHintUsed,_tmpFtdHintsCount,_tmpFtdStrikesCount,_tmpImage,_tmpStatus,_tmpUnlockType,_tmpUnlockTypeData,_tmpUnlockRewardedCounter,_tmpIsLocked,_tmpSolvingTime,_tmpCopyRightsTxt,_tmpCopyRightsLink,_tmpImageType,_tmpCategoryType,_tmpCategory,_tmpZoomPoint,_tmpVisiblePoint,_tmpFtdPoints,_tmpTapPoints);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Lists every question stored for one locale, across all topics and levels.
  @Override
  public Object listByLocale(final String locale,
      Continuation<? super List<QuestionModel>> continuation) {
    // This is the broadest read in this class and materialises every matching row at once. Its
    // cost grows with the whole locale's question count.
    final String _sql = "SELECT * from question_table WHERE question_local = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null locale matches no row, so the result is an empty list.
    if (locale == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locale);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<QuestionModel>>() {
      @Override
      public List<QuestionModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfQuestionLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "question_local");
          final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "question_id");
          final int _cursorIndexOfLevelNum = CursorUtil.getColumnIndexOrThrow(_cursor, "level_num");
          final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_id");
          final int _cursorIndexOfFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "folder");
          final int _cursorIndexOfHasSolvedImage = CursorUtil.getColumnIndexOrThrow(_cursor, "has_solved_image");
          final int _cursorIndexOfFactTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "fast_txt");
          final int _cursorIndexOfAnswerTxtMap = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_txt_map");
          final int _cursorIndexOfOrigRndLettersMap = CursorUtil.getColumnIndexOrThrow(_cursor, "orig_rnd_letters_map");
          final int _cursorIndexOfEditRndLettersMap = CursorUtil.getColumnIndexOrThrow(_cursor, "edit_rnd_letters_map");
          final int _cursorIndexOfLastTryMap = CursorUtil.getColumnIndexOrThrow(_cursor, "last_try_map");
          final int _cursorIndexOfLastTry = CursorUtil.getColumnIndexOrThrow(_cursor, "last_try");
          final int _cursorIndexOfIsZoomOutHintUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_zoom_out_hint_used");
          final int _cursorIndexOfIsRevealMoreOfMaskHintUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_reveal_more_of_mask_hint_used");
          final int _cursorIndexOfIsRemoveUnnecessaryLettersHintUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_remove_unnecessary_letters_hint_used");
          final int _cursorIndexOfFtdHintsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ftd_hints_count");
          final int _cursorIndexOfFtdStrikesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ftd_strikes_count");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfUnlockType = CursorUtil.getColumnIndexOrThrow(_cursor, "unlock_type");
          final int _cursorIndexOfUnlockTypeData = CursorUtil.getColumnIndexOrThrow(_cursor, "unlock_type_data");
          final int _cursorIndexOfUnlockRewardedCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "unlock_rewarded_counter");
          final int _cursorIndexOfIsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_locked");
          final int _cursorIndexOfSolvingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "solving_time");
          final int _cursorIndexOfCopyRightsTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "copy_rights_txt");
          final int _cursorIndexOfCopyRightsLink = CursorUtil.getColumnIndexOrThrow(_cursor, "copy_rights_link");
          final int _cursorIndexOfImageType = CursorUtil.getColumnIndexOrThrow(_cursor, "image_type");
          final int _cursorIndexOfCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "category_type");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfFtdPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "ftd_points");
          final int _cursorIndexOfTapPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "tap_points");
          final int _cursorIndexOfZoomPointX = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom_point_x");
          final int _cursorIndexOfZoomPointY = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom_point_y");
          final int _cursorIndexOfZoomPointImageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom_point_image_size");
          final int _cursorIndexOfZoomPointIsFound = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom_point_is_found");
          final int _cursorIndexOfVisiblePointX = CursorUtil.getColumnIndexOrThrow(_cursor, "visible_point_x");
          final int _cursorIndexOfVisiblePointY = CursorUtil.getColumnIndexOrThrow(_cursor, "visible_point_y");
          final int _cursorIndexOfVisiblePointImageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "visible_point_image_size");
          final int _cursorIndexOfVisiblePointIsFound = CursorUtil.getColumnIndexOrThrow(_cursor, "visible_point_is_found");
          // The capacity comes from getCount, which makes the cursor count all rows before the
          // loop starts.
          final List<QuestionModel> _result = new ArrayList<QuestionModel>(_cursor.getCount());
          // With no ORDER BY, items from different topics and levels may arrive interleaved. A
          // caller that groups by topic must do the grouping itself.
          while(_cursor.moveToNext()) {
            final QuestionModel _item;
            final String _tmpQuestionLocale;
            if (_cursor.isNull(_cursorIndexOfQuestionLocale)) {
              _tmpQuestionLocale = null;
            } else {
              _tmpQuestionLocale = _cursor.getString(_cursorIndexOfQuestionLocale);
            }
            final int _tmpQuestionId;
            _tmpQuestionId = _cursor.getInt(_cursorIndexOfQuestionId);
            final int _tmpLevelNum;
            _tmpLevelNum = _cursor.getInt(_cursorIndexOfLevelNum);
            final int _tmpTopicId;
            // topic_id and level_num are read for each row because both vary across this list,
            // unlike in the methods that fix them in the WHERE clause.
            _tmpTopicId = _cursor.getInt(_cursorIndexOfTopicId);
            final String _tmpFolder;
            if (_cursor.isNull(_cursorIndexOfFolder)) {
              _tmpFolder = null;
            } else {
              _tmpFolder = _cursor.getString(_cursorIndexOfFolder);
            }
            final boolean _tmpHasSolvedImage;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasSolvedImage);
            _tmpHasSolvedImage = _tmp != 0;
            final String _tmpFactTxt;
            if (_cursor.isNull(_cursorIndexOfFactTxt)) {
              _tmpFactTxt = null;
            } else {
              _tmpFactTxt = _cursor.getString(_cursorIndexOfFactTxt);
            }
            final Map<String, String> _tmpAnswerTxtMap;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAnswerTxtMap)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfAnswerTxtMap);
            }
            _tmpAnswerTxtMap = Converters.INSTANCE.stringToMap(_tmp_1);
            final Map<String, String> _tmpOrigRndLettersMap;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfOrigRndLettersMap)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfOrigRndLettersMap);
            }
            _tmpOrigRndLettersMap = Converters.INSTANCE.stringToMap(_tmp_2);
            final Map<String, String> _tmpEditRndLettersMap;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfEditRndLettersMap)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfEditRndLettersMap);
            }
            _tmpEditRndLettersMap = Converters.INSTANCE.stringToMap(_tmp_3);
            final Map<String, String> _tmpLastTryMap;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfLastTryMap)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfLastTryMap);
            }
            _tmpLastTryMap = Converters.INSTANCE.stringToMap(_tmp_4);
            final String _tmpLastTry;
            if (_cursor.isNull(_cursorIndexOfLastTry)) {
              _tmpLastTry = null;
            } else {
              _tmpLastTry = _cursor.getString(_cursorIndexOfLastTry);
            }
            final boolean _tmpIsZoomOutHintUsed;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsZoomOutHintUsed);
            _tmpIsZoomOutHintUsed = _tmp_5 != 0;
            final boolean _tmpIsRevealMoreOfMaskHintUsed;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsRevealMoreOfMaskHintUsed);
            _tmpIsRevealMoreOfMaskHintUsed = _tmp_6 != 0;
            final boolean _tmpIsRemoveUnnecessaryLettersHintUsed;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsRemoveUnnecessaryLettersHintUsed);
            _tmpIsRemoveUnnecessaryLettersHintUsed = _tmp_7 != 0;
            final int _tmpFtdHintsCount;
            _tmpFtdHintsCount = _cursor.getInt(_cursorIndexOfFtdHintsCount);
            final int _tmpFtdStrikesCount;
            _tmpFtdStrikesCount = _cursor.getInt(_cursorIndexOfFtdStrikesCount);
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpUnlockType;
            _tmpUnlockType = _cursor.getInt(_cursorIndexOfUnlockType);
            final String _tmpUnlockTypeData;
            if (_cursor.isNull(_cursorIndexOfUnlockTypeData)) {
              _tmpUnlockTypeData = null;
            } else {
              _tmpUnlockTypeData = _cursor.getString(_cursorIndexOfUnlockTypeData);
            }
            final int _tmpUnlockRewardedCounter;
            _tmpUnlockRewardedCounter = _cursor.getInt(_cursorIndexOfUnlockRewardedCounter);
            final boolean _tmpIsLocked;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsLocked);
            _tmpIsLocked = _tmp_8 != 0;
            final long _tmpSolvingTime;
            _tmpSolvingTime = _cursor.getLong(_cursorIndexOfSolvingTime);
            final String _tmpCopyRightsTxt;
            if (_cursor.isNull(_cursorIndexOfCopyRightsTxt)) {
              _tmpCopyRightsTxt = null;
            } else {
              _tmpCopyRightsTxt = _cursor.getString(_cursorIndexOfCopyRightsTxt);
            }
            final String _tmpCopyRightsLink;
            if (_cursor.isNull(_cursorIndexOfCopyRightsLink)) {
              _tmpCopyRightsLink = null;
            } else {
              _tmpCopyRightsLink = _cursor.getString(_cursorIndexOfCopyRightsLink);
            }
            final int _tmpImageType;
            _tmpImageType = _cursor.getInt(_cursorIndexOfImageType);
            final int _tmpCategoryType;
            _tmpCategoryType = _cursor.getInt(_cursorIndexOfCategoryType);
            final String _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            }
            final List<PointModel> _tmpFtdPoints;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfFtdPoints)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfFtdPoints);
            }
            _tmpFtdPoints = Converters.INSTANCE.stringToFtdPoints(_tmp_9);
            final ArrayList<PointModel> _tmpTapPoints;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfTapPoints)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfTapPoints);
            }
            _tmpTapPoints = Converters.INSTANCE.stringToTapPoints(_tmp_10);
            final PointModel _tmpZoomPoint;
            final float _tmpX;
            _tmpX = _cursor.getFloat(_cursorIndexOfZoomPointX);
            final float _tmpY;
            _tmpY = _cursor.getFloat(_cursorIndexOfZoomPointY);
            _tmpZoomPoint = new PointModel(_tmpX,_tmpY);
            final float _tmpImageSize;
            _tmpImageSize = _cursor.getFloat(_cursorIndexOfZoomPointImageSize);
            _tmpZoomPoint.setImageSize(_tmpImageSize);
            final boolean _tmpIsFound;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfZoomPointIsFound);
            _tmpIsFound = _tmp_11 != 0;
            _tmpZoomPoint.setFound(_tmpIsFound);
            final PointModel _tmpVisiblePoint;
            final float _tmpX_1;
            _tmpX_1 = _cursor.getFloat(_cursorIndexOfVisiblePointX);
            final float _tmpY_1;
            _tmpY_1 = _cursor.getFloat(_cursorIndexOfVisiblePointY);
            _tmpVisiblePoint = new PointModel(_tmpX_1,_tmpY_1);
            final float _tmpImageSize_1;
            _tmpImageSize_1 = _cursor.getFloat(_cursorIndexOfVisiblePointImageSize);
            _tmpVisiblePoint.setImageSize(_tmpImageSize_1);
            final boolean _tmpIsFound_1;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfVisiblePointIsFound);
            _tmpIsFound_1 = _tmp_12 != 0;
            _tmpVisiblePoint.setFound(_tmpIsFound_1);
            _item = new QuestionModel(_tmpQuestionLocale,_tmpQuestionId,_tmpLevelNum,_tmpTopicId,_tmpFolder,_tmpHasSolvedImage,_tmpFactTxt,_tmpAnswerTxtMap,_tmpOrigRndLettersMap,_tmpEditRndLettersMap,_tmpLastTryMap,_tmpLastTry,_tmpIsZoomOutHintUsed,_tmpIsRevealMoreOfMaskHintUsed,_tmpIsRemoveUnnecessaryLettersHintUsed,_tmpFtdHintsCount,_tmpFtdStrikesCount,_tmpImage,_tmpStatus,_tmpUnlockType,_tmpUnlockTypeData,_tmpUnlockRewardedCounter,_tmpIsLocked,_tmpSolvingTime,_tmpCopyRightsTxt,_tmpCopyRightsLink,_tmpImageType,_tmpCategoryType,_tmpCategory,_tmpZoomPoint,_tmpVisiblePoint,_tmpFtdPoints,_tmpTapPoints);
            _result.add(_item);
          }
          // The list size equals countByLocale for the same locale when no write lands between the
          // two calls, since both use the same single filter.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Counts all questions in one topic and locale, whatever their status or level.
  @Override
  public Object countByTopic(final String locale, final int topic,
      Continuation<? super Integer> continuation) {
    // COUNT(question_id) counts only rows where question_id is not NULL. For an int key column
    // this equals the number of matching rows.
    final String _sql = "SELECT COUNT(question_id) FROM question_table WHERE topic_id=? AND question_local = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The topic is bound at position 1 and the locale at position 2, matching the query.
    _statement.bindLong(_argIndex, topic);
    _argIndex = 2;
    if (locale == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locale);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            // For COUNT this is never NULL, so the method always returns a number, with 0 meaning
            // none.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              // For a topic holding 12 questions spread over its levels, this reads 12, which is
              // the sum of countByTopicLevel over those levels for the same locale.
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Counts all questions in one level of a topic and locale.
  @Override
  public Object countByTopicLevel(final String locale, final int topic, final int level,
      Continuation<? super Integer> continuation) {
    // The placeholders are topic, level, then locale, the same order as the level-scoped status
    // counts.
    final String _sql = "SELECT COUNT(question_id) FROM question_table WHERE topic_id=? AND level_num=? AND question_local = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, topic);
    _argIndex = 2;
    // level is the only filter added to countByTopic. countCleanByLevel plus countSolvedByLevel
    // for the same level is at most this number, and the gap is made up of rows holding any other
    // status.
    _statement.bindLong(_argIndex, level);
    _argIndex = 3;
    if (locale == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locale);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Counts every question for one locale.
  @Override
  public Object countByLocale(final String locale, Continuation<? super Integer> continuation) {
    // There is a single placeholder. A null locale gives 0, since NULL never equals a stored
    // value.
    final String _sql = "SELECT COUNT(question_id) FROM question_table WHERE question_local = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (locale == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locale);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              // The locale-wide total equals the sum of countByTopic over every topic stored for
              // that locale, since topic is the only filter dropped.
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Counts status-2 questions across every topic for one locale.
  @Override
  public Object countSolvedByLocale(final String locale, Continuation<? super Integer> continuation) {
    // With the status fixed as a literal, only the locale is bound. For example, 4 matching rows
    // give 4, and none gives 0.
    final String _sql = "SELECT COUNT(question_id) FROM question_table WHERE status = 2 AND question_local = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (locale == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locale);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              // This adds status = 2 to the filter of countByLocale, so it is never larger than
              // countByLocale for the same locale; for example, 4 here against 40 there.
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Lists every status-1 question for one locale, across all topics and levels.
  @Override
  public Object listCleanByLocale(final String locale,
      Continuation<? super List<QuestionModel>> continuation) {
    // There is no ORDER BY. The list follows storage order and is empty when nothing matches.
    final String _sql = "SELECT * from question_table WHERE question_local = ? AND status = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The locale is the only bound value and status 1 is fixed in the SQL, so the result holds the
    // rows that countCleanByTopic counts, gathered over every topic of the locale.
    if (locale == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locale);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<QuestionModel>>() {
      @Override
      public List<QuestionModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfQuestionLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "question_local");
          final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "question_id");
          final int _cursorIndexOfLevelNum = CursorUtil.getColumnIndexOrThrow(_cursor, "level_num");
          final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_id");
          final int _cursorIndexOfFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "folder");
          final int _cursorIndexOfHasSolvedImage = CursorUtil.getColumnIndexOrThrow(_cursor, "has_solved_image");
          final int _cursorIndexOfFactTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "fast_txt");
          final int _cursorIndexOfAnswerTxtMap = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_txt_map");
          final int _cursorIndexOfOrigRndLettersMap = CursorUtil.getColumnIndexOrThrow(_cursor, "orig_rnd_letters_map");
          final int _cursorIndexOfEditRndLettersMap = CursorUtil.getColumnIndexOrThrow(_cursor, "edit_rnd_letters_map");
          final int _cursorIndexOfLastTryMap = CursorUtil.getColumnIndexOrThrow(_cursor, "last_try_map");
          final int _cursorIndexOfLastTry = CursorUtil.getColumnIndexOrThrow(_cursor, "last_try");
          final int _cursorIndexOfIsZoomOutHintUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_zoom_out_hint_used");
          final int _cursorIndexOfIsRevealMoreOfMaskHintUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_reveal_more_of_mask_hint_used");
          final int _cursorIndexOfIsRemoveUnnecessaryLettersHintUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_remove_unnecessary_letters_hint_used");
          final int _cursorIndexOfFtdHintsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ftd_hints_count");
          final int _cursorIndexOfFtdStrikesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ftd_strikes_count");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfUnlockType = CursorUtil.getColumnIndexOrThrow(_cursor, "unlock_type");
          final int _cursorIndexOfUnlockTypeData = CursorUtil.getColumnIndexOrThrow(_cursor, "unlock_type_data");
          final int _cursorIndexOfUnlockRewardedCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "unlock_rewarded_counter");
          final int _cursorIndexOfIsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_locked");
          final int _cursorIndexOfSolvingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "solving_time");
          final int _cursorIndexOfCopyRightsTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "copy_rights_txt");
          final int _cursorIndexOfCopyRightsLink = CursorUtil.getColumnIndexOrThrow(_cursor, "copy_rights_link");
          final int _cursorIndexOfImageType = CursorUtil.getColumnIndexOrThrow(_cursor, "image_type");
          final int _cursorIndexOfCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "category_type");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfFtdPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "ftd_points");
          final int _cursorIndexOfTapPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "tap_points");
          final int _cursorIndexOfZoomPointX = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom_point_x");
          final int _cursorIndexOfZoomPointY = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom_point_y");
          final int _cursorIndexOfZoomPointImageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom_point_image_size");
          final int _cursorIndexOfZoomPointIsFound = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom_point_is_found");
          final int _cursorIndexOfVisiblePointX = CursorUtil.getColumnIndexOrThrow(_cursor, "visible_point_x");
          final int _cursorIndexOfVisiblePointY = CursorUtil.getColumnIndexOrThrow(_cursor, "visible_point_y");
          final int _cursorIndexOfVisiblePointImageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "visible_point_image_size");
          final int _cursorIndexOfVisiblePointIsFound = CursorUtil.getColumnIndexOrThrow(_cursor, "visible_point_is_found");
          // The list is pre-sized from the cursor count, so it is never null. It is simply empty
          // for a null locale.
          final List<QuestionModel> _result = new ArrayList<QuestionModel>(_cursor.getCount());
          // Each item's status is 1 because of the WHERE clause, but topic, level and every other
          // column vary between items.
          while(_cursor.moveToNext()) {
            final QuestionModel _item;
            final String _tmpQuestionLocale;
            if (_cursor.isNull(_cursorIndexOfQuestionLocale)) {
              _tmpQuestionLocale = null;
            } else {
              _tmpQuestionLocale = _cursor.getString(_cursorIndexOfQuestionLocale);
            }
            final int _tmpQuestionId;
            _tmpQuestionId = _cursor.getInt(_cursorIndexOfQuestionId);
            final int _tmpLevelNum;
            _tmpLevelNum = _cursor.getInt(_cursorIndexOfLevelNum);
            final int _tmpTopicId;
            _tmpTopicId = _cursor.getInt(_cursorIndexOfTopicId);
            final String _tmpFolder;
            if (_cursor.isNull(_cursorIndexOfFolder)) {
              _tmpFolder = null;
            } else {
              _tmpFolder = _cursor.getString(_cursorIndexOfFolder);
            }
            final boolean _tmpHasSolvedImage;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasSolvedImage);
            _tmpHasSolvedImage = _tmp != 0;
            final String _tmpFactTxt;
            if (_cursor.isNull(_cursorIndexOfFactTxt)) {
              _tmpFactTxt = null;
            } else {
              _tmpFactTxt = _cursor.getString(_cursorIndexOfFactTxt);
            }
            final Map<String, String> _tmpAnswerTxtMap;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAnswerTxtMap)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfAnswerTxtMap);
            }
            _tmpAnswerTxtMap = Converters.INSTANCE.stringToMap(_tmp_1);
            final Map<String, String> _tmpOrigRndLettersMap;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfOrigRndLettersMap)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfOrigRndLettersMap);
            }
            _tmpOrigRndLettersMap = Converters.INSTANCE.stringToMap(_tmp_2);
            final Map<String, String> _tmpEditRndLettersMap;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfEditRndLettersMap)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfEditRndLettersMap);
            }
            _tmpEditRndLettersMap = Converters.INSTANCE.stringToMap(_tmp_3);
            final Map<String, String> _tmpLastTryMap;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfLastTryMap)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfLastTryMap);
            }
            _tmpLastTryMap = Converters.INSTANCE.stringToMap(_tmp_4);
            final String _tmpLastTry;
            if (_cursor.isNull(_cursorIndexOfLastTry)) {
              _tmpLastTry = null;
            } else {
              _tmpLastTry = _cursor.getString(_cursorIndexOfLastTry);
            }
            final boolean _tmpIsZoomOutHintUsed;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsZoomOutHintUsed);
            _tmpIsZoomOutHintUsed = _tmp_5 != 0;
            final boolean _tmpIsRevealMoreOfMaskHintUsed;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsRevealMoreOfMaskHintUsed);
            _tmpIsRevealMoreOfMaskHintUsed = _tmp_6 != 0;
            final boolean _tmpIsRemoveUnnecessaryLettersHintUsed;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsRemoveUnnecessaryLettersHintUsed);
            _tmpIsRemoveUnnecessaryLettersHintUsed = _tmp_7 != 0;
            final int _tmpFtdHintsCount;
            _tmpFtdHintsCount = _cursor.getInt(_cursorIndexOfFtdHintsCount);
            final int _tmpFtdStrikesCount;
            _tmpFtdStrikesCount = _cursor.getInt(_cursorIndexOfFtdStrikesCount);
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpUnlockType;
            _tmpUnlockType = _cursor.getInt(_cursorIndexOfUnlockType);
            final String _tmpUnlockTypeData;
            if (_cursor.isNull(_cursorIndexOfUnlockTypeData)) {
              _tmpUnlockTypeData = null;
            } else {
              _tmpUnlockTypeData = _cursor.getString(_cursorIndexOfUnlockTypeData);
            }
            final int _tmpUnlockRewardedCounter;
            _tmpUnlockRewardedCounter = _cursor.getInt(_cursorIndexOfUnlockRewardedCounter);
            final boolean _tmpIsLocked;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsLocked);
            _tmpIsLocked = _tmp_8 != 0;
            final long _tmpSolvingTime;
            _tmpSolvingTime = _cursor.getLong(_cursorIndexOfSolvingTime);
            final String _tmpCopyRightsTxt;
            if (_cursor.isNull(_cursorIndexOfCopyRightsTxt)) {
              _tmpCopyRightsTxt = null;
            } else {
              _tmpCopyRightsTxt = _cursor.getString(_cursorIndexOfCopyRightsTxt);
            }
            final String _tmpCopyRightsLink;
            if (_cursor.isNull(_cursorIndexOfCopyRightsLink)) {
              _tmpCopyRightsLink = null;
            } else {
              _tmpCopyRightsLink = _cursor.getString(_cursorIndexOfCopyRightsLink);
            }
            final int _tmpImageType;
            _tmpImageType = _cursor.getInt(_cursorIndexOfImageType);
            final int _tmpCategoryType;
            _tmpCategoryType = _cursor.getInt(_cursorIndexOfCategoryType);
            final String _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            }
            final List<PointModel> _tmpFtdPoints;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfFtdPoints)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfFtdPoints);
            }
            _tmpFtdPoints = Converters.INSTANCE.stringToFtdPoints(_tmp_9);
            final ArrayList<PointModel> _tmpTapPoints;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfTapPoints)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfTapPoints);
            }
            _tmpTapPoints = Converters.INSTANCE.stringToTapPoints(_tmp_10);
            final PointModel _tmpZoomPoint;
            final float _tmpX;
            _tmpX = _cursor.getFloat(_cursorIndexOfZoomPointX);
            final float _tmpY;
            _tmpY = _cursor.getFloat(_cursorIndexOfZoomPointY);
            _tmpZoomPoint = new PointModel(_tmpX,_tmpY);
            final float _tmpImageSize;
            _tmpImageSize = _cursor.getFloat(_cursorIndexOfZoomPointImageSize);
            _tmpZoomPoint.setImageSize(_tmpImageSize);
            final boolean _tmpIsFound;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfZoomPointIsFound);
            _tmpIsFound = _tmp_11 != 0;
            _tmpZoomPoint.setFound(_tmpIsFound);
            final PointModel _tmpVisiblePoint;
            final float _tmpX_1;
            _tmpX_1 = _cursor.getFloat(_cursorIndexOfVisiblePointX);
            final float _tmpY_1;
            _tmpY_1 = _cursor.getFloat(_cursorIndexOfVisiblePointY);
            _tmpVisiblePoint = new PointModel(_tmpX_1,_tmpY_1);
            final float _tmpImageSize_1;
            _tmpImageSize_1 = _cursor.getFloat(_cursorIndexOfVisiblePointImageSize);
            _tmpVisiblePoint.setImageSize(_tmpImageSize_1);
            final boolean _tmpIsFound_1;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfVisiblePointIsFound);
            _tmpIsFound_1 = _tmp_12 != 0;
            _tmpVisiblePoint.setFound(_tmpIsFound_1);
            _item = new QuestionModel(_tmpQuestionLocale,_tmpQuestionId,_tmpLevelNum,_tmpTopicId,_tmpFolder,_tmpHasSolvedImage,_tmpFactTxt,_tmpAnswerTxtMap,_tmpOrigRndLettersMap,_tmpEditRndLettersMap,_tmpLastTryMap,_tmpLastTry,_tmpIsZoomOutHintUsed,_tmpIsRevealMoreOfMaskHintUsed,_tmpIsRemoveUnnecessaryLettersHintUsed,_tmpFtdHintsCount,_tmpFtdStrikesCount,_tmpImage,_tmpStatus,_tmpUnlockType,_tmpUnlockTypeData,_tmpUnlockRewardedCounter,_tmpIsLocked,_tmpSolvingTime,_tmpCopyRightsTxt,_tmpCopyRightsLink,_tmpImageType,_tmpCategoryType,_tmpCategory,_tmpZoomPoint,_tmpVisiblePoint,_tmpFtdPoints,_tmpTapPoints);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // This returns an empty list because Converters is reached directly through Converters.INSTANCE.
  // The database therefore has no converter objects to provide to this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
