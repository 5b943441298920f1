/*
 * Stores LevelModel rows in level_table and loads them back through Room. insertLevels writes a
 * whole list with the INSERT OR REPLACE adapter built once in the constructor, and getLevels reads
 * every row of one locale into new models, ordered by topic and then level. The column list in the
 * INSERT, the positions in bind and the argument order of the LevelModel constructor on the read
 * side have to change together whenever a field is added or moved.
 */
package app.question;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalbedex.db.models.LevelModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for level_table, one column per LevelModel field. Every public method returns its
 * result through the Kotlin Continuation (suspend functions).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LevelDaoImpl implements LevelDao {
  // The database every statement here runs against. The adapter below is built from the same
  // instance, so inserts and reads share its connections and its transactions.
  private final RoomDatabase __db;

  // INSERT OR REPLACE: storing a level again (same locale, topic and number) overwrites its row.
  private final EntityInsertionAdapter<LevelModel> __insertionAdapterOfLevelModel;

  // The adapter is created here, but its INSERT is compiled only when the adapter is first
  // acquired by an insert, so building the DAO does no database work.
  public LevelDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLevelModel = new EntityInsertionAdapter<LevelModel>(__db) {
      @Override
      public String createQuery() {
        // Twelve columns and twelve placeholders. bind fills position 1 with the locale text and
        // positions 2 to 12 with numbers, in exactly this column order.
        return "INSERT OR REPLACE INTO `level_table` (`level_local`,`topic_id`,`level_num`,`try_count`,`score`,`last_time_tried`,`is_purchased`,`is_started`,`is_unlocked`,`is_finished`,`questions_until_level`,`total_number_of_questions`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LevelModel value) {
        // Position 1 is the locale, the same column getLevels filters on, so levels written under
        // one locale code are returned only to reads that pass exactly that code.
        stmt.bindString(1, value.getLevelLocale());
        stmt.bindLong(2, value.getTopicId());
        stmt.bindLong(3, value.getLevelNum());
        stmt.bindLong(4, value.getTryCount());
        stmt.bindLong(5, value.getScore());
        // last_time_tried is bound with bindLong and read back with getLong, so its full 64-bit
        // value survives the round trip, while the other numbers are read back with getInt.
        stmt.bindLong(6, value.getLastTimeTried());
        // The four flags become 1 or 0. A level that is started and unlocked but neither purchased
        // nor finished binds 0, 1, 1 and 0 at positions 7 to 10.
        stmt.bindLong(7, value.isPurchased() ? 1 : 0);
        stmt.bindLong(8, value.isStarted() ? 1 : 0);
        stmt.bindLong(9, value.isUnlocked() ? 1 : 0);
        stmt.bindLong(10, value.isFinished() ? 1 : 0);
        stmt.bindLong(11, value.getQuestionsUntilLevel());
        stmt.bindLong(12, value.getTotalNumberOfQuestions());
      }
    };
  }

  // The whole list goes in one transaction: all rows or none.
  @Override
  public Object insertLevels(final ArrayList<LevelModel> list,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each element is bound and executed in turn on one compiled statement. If two elements
          // in the list have the same key, the later one is the row that remains.
          __insertionAdapterOfLevelModel.insert(list);
          // Without this mark, endTransaction in the finally rolls every insert back, even when
          // all of them succeeded.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // The levels of one language, by topic and then level number.
  @Override
  public Object getLevels(final String languageCode,
      Continuation<? super List<LevelModel>> continuation) {
    // Rows stored as (topic 2, level 1), (topic 1, level 3) and (topic 1, level 1) come back as
    // (1, 1), (1, 3), (2, 1).
    final String _sql = "SELECT * FROM level_table WHERE level_local = ? ORDER BY topic_id ASC, level_num ASC";
    // The query object comes from Room's shared pool sized for one argument, and the finally
    // inside the callable hands it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, languageCode);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false marks this as a read, so CoroutinesRoom.execute runs it on Room's query executor
    // without opening a transaction, and the signal lets a cancelled caller stop the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LevelModel>>() {
      @Override
      public List<LevelModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so the column order of SELECT * does not matter. A missing
          // column throws here rather than letting a wrong field be read.
          final int _cursorIndexOfLevelLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "level_local");
          final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_id");
          final int _cursorIndexOfLevelNum = CursorUtil.getColumnIndexOrThrow(_cursor, "level_num");
          final int _cursorIndexOfTryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "try_count");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfLastTimeTried = CursorUtil.getColumnIndexOrThrow(_cursor, "last_time_tried");
          final int _cursorIndexOfIsPurchased = CursorUtil.getColumnIndexOrThrow(_cursor, "is_purchased");
          final int _cursorIndexOfIsStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_started");
          final int _cursorIndexOfIsUnlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_unlocked");
          final int _cursorIndexOfIsFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "is_finished");
          final int _cursorIndexOfQuestionsUntilLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "questions_until_level");
          final int _cursorIndexOfTotalNumberOfQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "total_number_of_questions");
          // The list is sized to the row count first. A locale with no levels gives an empty list,
          // never null.
          final List<LevelModel> _result = new ArrayList<LevelModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // Each flag is read as an int and compared with 0, so any non-zero stored value
            // becomes true. The arguments follow the LevelModel constructor, not the column order.
            _result.add(new LevelModel(
                _cursor.getString(_cursorIndexOfLevelLocale),
                _cursor.getInt(_cursorIndexOfTopicId),
                _cursor.getInt(_cursorIndexOfLevelNum),
                _cursor.getInt(_cursorIndexOfTryCount),
                _cursor.getInt(_cursorIndexOfScore),
                _cursor.getLong(_cursorIndexOfLastTimeTried),
                _cursor.getInt(_cursorIndexOfIsPurchased) != 0,
                _cursor.getInt(_cursorIndexOfIsStarted) != 0,
                _cursor.getInt(_cursorIndexOfIsUnlocked) != 0,
                _cursor.getInt(_cursorIndexOfIsFinished) != 0,
                _cursor.getInt(_cursorIndexOfQuestionsUntilLevel),
                _cursor.getInt(_cursorIndexOfTotalNumberOfQuestions)));
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released even if a getter or the constructor
          // throws, so a failed read does not keep the query out of the pool.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // No type converters are needed for level_table's columns.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
