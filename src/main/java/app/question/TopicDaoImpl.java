/*
 * Stores and reads TopicModel rows in topic_table from coroutines. Writes go through one insertion
 * adapter that binds each field in the column order of its SQL, turning booleans into 1 or 0 and
 * the title map into a string through Converters. insertTopic and insertTopics run that adapter
 * inside a Room transaction. The two queries bind their arguments before handing a callable to
 * Room's coroutine executor, and __entityCursorConverter_TopicModel turns each cursor row back
 * into a TopicModel, reversing the bind step.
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

import app.converters.Converters;

import com.zalbedex.db.models.TopicModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for topic_table, one column per TopicModel field; title_map goes through Converters.
 * Every public method returns its result through the Kotlin Continuation (suspend functions).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TopicDaoImpl implements TopicDao {
  private final RoomDatabase __db;

  // INSERT OR REPLACE: storing a topic again (same locale and id) overwrites its row.
  private final EntityInsertionAdapter<TopicModel> __insertionAdapterOfTopicModel;

  public TopicDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTopicModel = new EntityInsertionAdapter<TopicModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `topic_table` (`topic_local`,`topic_id`,`title`,`title_map`,`folder`,`type`,`min_solved_to_unlock`,`is_purchased`,`is_locked`,`is_started`,`is_unlocked`,`is_finished`,`total_questions_in_topic`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TopicModel value) {
        stmt.bindString(1, value.getTopicLocale());
        stmt.bindLong(2, value.getTopicId());
        stmt.bindString(3, value.getTitle());
        // The title map is stored as one string made by Converters.mapToString and read back with
        // stringToMap, so those two methods must agree on the format.
        stmt.bindString(4, Converters.INSTANCE.mapToString(value.getTitleMap()));
        stmt.bindString(5, value.getFolder());
        stmt.bindLong(6, value.getType());
        stmt.bindLong(7, value.getMinSolvedToUnlock());
        // The five flags are stored as 1 for true and 0 for false; the reader turns any nonzero
        // value back into true, so a stored 2 would read as true.
        stmt.bindLong(8, value.isPurchased() ? 1 : 0);
        stmt.bindLong(9, value.isLocked() ? 1 : 0);
        stmt.bindLong(10, value.isStarted() ? 1 : 0);
        stmt.bindLong(11, value.isUnlocked() ? 1 : 0);
        stmt.bindLong(12, value.isFinished() ? 1 : 0);
        stmt.bindLong(13, value.getTotalQuestionsInTopic());
      }
    };
  }

  @Override
  public Object insertTopic(final TopicModel model, Continuation<? super Unit> continuation) {
    // The true argument makes Room run this on its transaction executor; the explicit begin and
    // end below roll the insert back if it throws.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfTopicModel.insert(model);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // The whole list goes in one transaction: all rows or none.
  @Override
  public Object insertTopics(final ArrayList<TopicModel> list,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // One adapter call loops over the whole list within the open transaction; an empty list
          // inserts nothing and still commits.
          __insertionAdapterOfTopicModel.insert(list);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // The topics of one language, by topic id.
  @Override
  public Object getAllTopics(final String languageCode,
      Continuation<? super List<TopicModel>> continuation) {
    final String _sql = "SELECT * FROM topic_table WHERE topic_local = ? ORDER BY topic_id ASC";
    // The statement is acquired and bound before the coroutine starts, then released in the
    // finally block after its cursor closes, so it goes back to Room's pool whether the read
    // succeeds or fails.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, languageCode);
    // The signal lets Room cancel the running query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false argument means a read opens no transaction, so Room runs the callable on its query
    // executor.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TopicModel>>() {
      @Override
      public List<TopicModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Sizing the list by getCount avoids regrowth; a language with no stored topics yields
          // an empty list, never null.
          final List<TopicModel> _result = new ArrayList<TopicModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_TopicModel(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // One topic of one language, or null when it is not stored.
  @Override
  public Object getTopic(final int topicId, final String languageCode,
      Continuation<? super TopicModel> continuation) {
    final String _sql = "SELECT * FROM topic_table WHERE topic_id = ? AND topic_local = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Binding follows placeholder order: index 1 is topic_id and index 2 is topic_local.
    _statement.bindLong(1, topicId);
    _statement.bindString(2, languageCode);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<TopicModel>() {
      @Override
      public TopicModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Only the first matching row is read; if no row matches, the result is null, which
          // TopicDao's nullable TopicModel return type allows.
          return _cursor.moveToFirst() ? __entityCursorConverter_TopicModel(_cursor) : null;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Builds a TopicModel from the cursor's current row; columns are found by name.
  private static TopicModel __entityCursorConverter_TopicModel(Cursor _cursor) {
    // Arguments go to TopicModel's constructor positionally, in the same order as the insert
    // columns. Looking up each index by name means the column order of SELECT * does not matter,
    // and a missing column makes getColumnIndexOrThrow throw.
    return new TopicModel(
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "topic_local")),
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "topic_id")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "title")),
        Converters.INSTANCE.stringToMap(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "title_map"))),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "folder")),
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "type")),
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "min_solved_to_unlock")),
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "is_purchased")) != 0,
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "is_locked")) != 0,
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "is_started")) != 0,
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "is_unlocked")) != 0,
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "is_finished")) != 0,
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "total_questions_in_topic")));
  }

  // Converters is reached through Converters.INSTANCE, so the database provides none.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
