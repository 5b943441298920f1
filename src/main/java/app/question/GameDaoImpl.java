/*
 * Reads and writes game rows for Room as suspend calls, each run through CoroutinesRoom.execute.
 * The two writes run in a transaction that commits only when setTransactionSuccessful is reached;
 * the reads bind a query, turn rows into GameModel through one converter and close the cursor
 * before returning. claimGame only flips a game's is_rewarded flag, so it needs saveGameModel to
 * have stored the row first.
 */
package app.question;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.converters.Converters;

import com.zalbedex.db.models.GameModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for game_table, one column per GameModel field; title_map goes through Converters.
 * Every public method returns its result through the Kotlin Continuation (suspend functions).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GameDaoImpl implements GameDao {
  // Every statement and transaction in this class runs on this database.
  private final RoomDatabase __db;

  // INSERT OR REPLACE: saving a game again (same id) overwrites its row.
  private final EntityInsertionAdapter<GameModel> __insertionAdapterOfGameModel;

  // Marks one game's reward as granted.
  private final SharedSQLiteStatement __preparedStmtOfClaimGame;

  public GameDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Binding indexes follow the column list in createQuery, id at 1 through is_supported at 8;
    // changing one means changing both.
    this.__insertionAdapterOfGameModel = new EntityInsertionAdapter<GameModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `game_table` (`id`,`package_name`,`image`,`reward_amount`,`title_map`,`available`,`is_rewarded`,`is_supported`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GameModel value) {
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getPackageName());
        stmt.bindString(3, value.getImage());
        stmt.bindLong(4, value.getRewardAmount());
        // The title map is stored as JSON text, an empty map as empty text.
        stmt.bindString(5, Converters.INSTANCE.mapToString(value.getTitleMap()));
        // Booleans go in as 1 or 0 and read back as true for any non-zero value.
        stmt.bindLong(6, value.getAvailable() ? 1 : 0);
        stmt.bindLong(7, value.isRewarded() ? 1 : 0);
        stmt.bindLong(8, value.isSupported() ? 1 : 0);
      }
    };
    // Compiled once and lent out; every acquire needs its release.
    this.__preparedStmtOfClaimGame = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE game_table SET is_rewarded = 1 WHERE id = ?";
      }
    };
  }

  @Override
  public Object saveGameModel(final GameModel model, Continuation<? super Unit> continuation) {
    // true marks a transactional block, so Room runs it on its transaction dispatcher.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfGameModel.insert(model);
          // Without this call endTransaction rolls back, so an insert that throws leaves the table
          // unchanged.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object claimGame(final String id, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClaimGame.acquire();
        // An id with no row updates nothing and raises no error.
        _stmt.bindString(1, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released in finally, so the shared statement returns even when the update throws.
          __preparedStmtOfClaimGame.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getGames(Continuation<? super List<GameModel>> continuation) {
    final String _sql = "SELECT * FROM game_table";
    // 0 arguments: this query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets a cancelled coroutine stop the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<GameModel>>() {
      @Override
      public List<GameModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Sized to the row count; an empty table gives an empty list, not null.
          final List<GameModel> _result = new ArrayList<GameModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_GameModel(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
          // Releasing returns the query to Room's pool, after the cursor is closed.
          _statement.release();
        }
      }
    }, continuation);
  }

  // One game, or null when it is not stored.
  @Override
  public Object getGameById(final String id, Continuation<? super GameModel> continuation) {
    final String _sql = "SELECT * FROM game_table WHERE id = ?";
    // One placeholder, bound to the id on the next line.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<GameModel>() {
      @Override
      public GameModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // moveToFirst is false when no row matches; with several matches only the first is read.
          return _cursor.moveToFirst() ? __entityCursorConverter_GameModel(_cursor) : null;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Builds a GameModel from the cursor's current row; columns are found by name.
  private static GameModel __entityCursorConverter_GameModel(Cursor _cursor) {
    // Arguments follow GameModel's constructor order; getColumnIndexOrThrow throws if a column is
    // missing from the row.
    return new GameModel(
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "package_name")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "image")),
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "reward_amount")),
        Converters.INSTANCE.stringToMap(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "title_map"))),
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "available")) != 0,
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "is_rewarded")) != 0,
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "is_supported")) != 0);
  }

  // Converters is reached through Converters.INSTANCE, so the database provides none.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
