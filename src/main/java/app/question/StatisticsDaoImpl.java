/*
 * Writes one StatisticsModel into statistics_table from a coroutine. The constructor builds an
 * insertion adapter whose SQL and bind step share a fixed column order. insertStatistics hands
 * that adapter to Room's coroutine executor inside a transaction. It resumes the caller's
 * Continuation with Unit once the callable returns after committing.
 */
package app.question;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalbedex.db.models.StatisticsModel;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for statistics_table, one column per StatisticsModel field, returning through the
 * Kotlin Continuation (suspend functions).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StatisticsDaoImpl implements StatisticsDao {
  // The adapter and insertStatistics both use this field, so both write through the same database.
  private final RoomDatabase __db;

  // INSERT OR IGNORE: the row is keyed by topic alone, so a topic stored again for another
  // language keeps the counters it already has.
  private final EntityInsertionAdapter<StatisticsModel> __insertionAdapterOfStatisticsModel;

  public StatisticsDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStatisticsModel = new EntityInsertionAdapter<StatisticsModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `statistics_table` (`topic_id`,`reveal_one_difference_hint_count`,`reveal_letter_hint_count`,`reveal_answer_hint_count`,`reveal_more_of_the_pic`,`remove_one_answer_hint_count`,`remove_unnecessary_letters_hint_count`,`zoom_out_hint_count`,`tap_hint_count`,`ftd_wrong_clicks`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StatisticsModel value) {
        // Each bind index matches the position of its column in the query above, so index 1 fills
        // topic_id and index 10 fills ftd_wrong_clicks; reordering either side stores counters
        // under the wrong columns.
        stmt.bindLong(1, value.getTopicId());
        stmt.bindLong(2, value.getRevealOneDifferenceHintCount());
        stmt.bindLong(3, value.getRevealLetterHintCount());
        stmt.bindLong(4, value.getRevealAnswerHintCount());
        stmt.bindLong(5, value.getRevealMoreOfThePic());
        stmt.bindLong(6, value.getRemoveOneAnswerHintCount());
        stmt.bindLong(7, value.getRemoveUnnecessaryLettersHintCount());
        stmt.bindLong(8, value.getZoomOutHintCount());
        stmt.bindLong(9, value.getTapHintCount());
        stmt.bindLong(10, value.getFtdWrongClicks());
      }
    };
  }

  @Override
  public Object insertStatistics(final StatisticsModel model,
      Continuation<? super Unit> continuation) {
    // The true argument makes Room run the callable on its transaction executor, which keeps this
    // write off the caller's thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
        // block rolls the write back; a row ignored because of a conflict raises nothing and still
        // commits.
        __db.beginTransaction();
        try {
          __insertionAdapterOfStatisticsModel.insert(model);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // No type converters are needed for statistics_table's columns.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
