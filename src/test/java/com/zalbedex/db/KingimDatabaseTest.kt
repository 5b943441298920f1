/*
 * Exercises KingimDatabase on an on-disk Room file with the app's database name. One test
 * round-trips rows through each DAO. The other writes a version-1 schema by hand with plain
 * SQLite, then opens it through Room, so the migrations must carry every row up to version 7. open
 * keeps the instance it builds so that close can shut it after each test.
 */
package com.zalbedex.db

import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import com.zalbedex.db.models.GameModel
import com.zalbedex.db.models.LevelModel
import com.zalbedex.db.models.PointModel
import com.zalbedex.db.models.QuestionModel
import com.zalbedex.db.models.StatisticsModel
import com.zalbedex.db.models.TopicModel
import com.zalbedex.enums.ELanguage
import com.zalbedex.enums.ETopicType
import com.zalbedex.network.model.firebase.Topic
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class KingimDatabaseTest {
    private val app = RuntimeEnvironment.getApplication()
    private var db: KingimDatabase? = null

    // as AppModule.provideDatabase builds it
    private fun open() = Room.databaseBuilder(app, KingimDatabase::class.java, "kingim_database.db")
        .fallbackToDestructiveMigration().allowMainThreadQueries().build().also { db = it }

    @After
    fun close() { db?.close() }

    /**
     * Runs raw SQL and returns every column of the first row as an Int; the query must return at
     * least one row, or the getInt calls fail.
     */
    private fun KingimDatabase.ints(sql: String) = openHelper.readableDatabase.query(sql).use { c ->
        c.moveToFirst(); (0 until c.columnCount).map { c.getInt(it) }
    }

    @Test
    fun eachDaoRoundTripsItsRows() = runBlocking {
        val db = open()
        val topic = TopicModel().apply { initTopic(Topic(2, mapOf("en" to "Spot it"), "ftd", 5, 3), "en") }
        // Two "en" topics are stored, id 2 as built and a copy with id 1 and type 1, and
        // getAllTopics is expected to return them ordered 1 then 2.
        db.getTopicDao().insertTopics(arrayListOf(topic, topic.copy(topicId = 1, type = 1)))
        // The "es" copy shares topicId 2 but must not show up in "en" queries.
        db.getTopicDao().insertTopic(topic.copy(topicLocale = "es"))
        assertEquals(listOf(1, 2), db.getTopicDao().getAllTopics("en").map { it.topicId })
        val stored = db.getTopicDao().getTopic(2, "en")!!
        assertEquals(topic, stored)
        assertEquals(ETopicType.TYPE_FTD, stored.topicType)
        assertEquals("Spot it", stored.getTitle(ELanguage.EN))
        // A locale with no row gives null rather than an exception.
        assertNull(db.getTopicDao().getTopic(2, "fr"))

        val level = LevelModel("en", 2, 1, score = 7, isUnlocked = true, questionsUntilLevel = 0, totalNumberOfQuestions = 3)
        db.getLevelDao().insertLevels(arrayListOf(level, level.copy(levelLocale = "es")))
        // Only the "en" level comes back; the "es" copy with the same topic and number is stored
        // as a separate row.
        assertEquals(listOf(level), db.getLevelDao().getLevels("en"))

        // The two points, the answer map and the ftdPoints list are not plain scalar fields, so
        // reading them back checks how they are stored and restored.
        val question = QuestionModel("en", 4, 1, 2, zoomPoint = PointModel(1f, 2f), visiblePoint = PointModel(3f, 4f),
            answerTxtMap = mutableMapOf("en" to "CAT"), ftdPoints = listOf(PointModel(5f, 6f)), status = 2)
        db.getQuestionDao().insertQuestions(arrayListOf(question))
        val read = db.getQuestionDao().listByLocale("en").single()
        assertEquals(mapOf("en" to "CAT"), read.answerTxtMap)
        // ftdPoints must come back as the same x and y pairs.
        assertEquals(listOf(5f to 6f), read.ftdPoints.map { it.x to it.y })
        // The question is built as locale en, id 4, level 1, topic 2, so counting topic 2 at level
        // 1 finds exactly it.
        assertEquals(1, db.getQuestionDao().countByTopicLevel("en", 2, 1))

        db.getStatisticsDao().insertStatistics(StatisticsModel(2, tapHintCount = 4))
        db.getStatisticsDao().insertStatistics(StatisticsModel(2)) // the topic again, for another language
        // The first row still holds tap_hint_count 4, so the second insert for topic 2 did not
        // overwrite it.
        assertEquals(listOf(4), db.ints("SELECT tap_hint_count FROM statistics_table"))

        // getMarketRepository is expected to return the very same object as getGameDao, so writes
        // through one are visible through the other.
        assertSame(db.getGameDao(), db.getMarketRepository())
        val game = GameModel("g1", "com.example.game", titleMap = mapOf("en" to "Game"))
        db.getMarketRepository().saveGameModel(game)
        assertEquals(listOf(game), db.getGameDao().getGames())
        // claimGame by id is expected to set isRewarded on the stored game.
        db.getMarketRepository().claimGame("g1")
        assertTrue(db.getGameDao().getGameById("g1")!!.isRewarded)

        // clearAllTables empties every table while the database stays open and usable.
        db.clearAllTables()
        assertTrue(db.getTopicDao().getAllTopics("en").isEmpty())
    }

    @Test
    fun versionOneDatabaseIsMigratedToSevenWithItsRows() = runBlocking {
        // The file is created at the path Room will open before open() is called. Room therefore
        // finds an existing version-1 database and must migrate it rather than create a fresh one.
        SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("kingim_database.db").apply { parentFile!!.mkdirs() }, null).apply {
            execSQL("CREATE TABLE question_table (question_local TEXT NOT NULL, question_id INTEGER NOT NULL, level_num INTEGER NOT NULL, topic_id INTEGER NOT NULL, folder TEXT NOT NULL, last_try TEXT NOT NULL, is_zoom_out_hint_used INTEGER NOT NULL, is_reveal_more_of_mask_hint_used INTEGER NOT NULL, is_remove_unnecessary_letters_hint_used INTEGER NOT NULL, ftd_hints_count INTEGER NOT NULL, ftd_strikes_count INTEGER NOT NULL, image TEXT NOT NULL, status INTEGER NOT NULL, solving_time INTEGER NOT NULL, copy_rights_txt TEXT NOT NULL, copy_rights_link TEXT NOT NULL, image_type INTEGER NOT NULL, category TEXT NOT NULL, ftd_points TEXT NOT NULL, tap_points TEXT NOT NULL, zoom_point_x REAL NOT NULL, zoom_point_y REAL NOT NULL, zoom_point_image_size REAL NOT NULL, zoom_point_is_found INTEGER NOT NULL, visible_point_x REAL NOT NULL, visible_point_y REAL NOT NULL, visible_point_image_size REAL NOT NULL, visible_point_is_found INTEGER NOT NULL, PRIMARY KEY(question_local, topic_id, question_id))")
            execSQL("CREATE TABLE topic_table (topic_local TEXT NOT NULL, topic_id INTEGER NOT NULL, title TEXT NOT NULL, folder TEXT NOT NULL, type INTEGER NOT NULL, min_solved_to_unlock INTEGER NOT NULL, is_purchased INTEGER NOT NULL, is_locked INTEGER NOT NULL, is_started INTEGER NOT NULL, is_unlocked INTEGER NOT NULL, is_finished INTEGER NOT NULL, total_questions_in_topic INTEGER NOT NULL, PRIMARY KEY(topic_local, topic_id))")
            execSQL("CREATE TABLE level_table (level_local TEXT NOT NULL, topic_id INTEGER NOT NULL, level_num INTEGER NOT NULL, try_count INTEGER NOT NULL, score INTEGER NOT NULL, last_time_tried INTEGER NOT NULL, is_purchased INTEGER NOT NULL, is_started INTEGER NOT NULL, is_unlocked INTEGER NOT NULL, is_finished INTEGER NOT NULL, questions_until_level INTEGER NOT NULL, total_number_of_questions INTEGER NOT NULL, PRIMARY KEY(level_local, topic_id, level_num))")
            execSQL("CREATE TABLE statistics_table (topic_id INTEGER NOT NULL, reveal_one_difference_hint_count INTEGER NOT NULL, reveal_letter_hint_count INTEGER NOT NULL, reveal_answer_hint_count INTEGER NOT NULL, reveal_more_of_the_pic INTEGER NOT NULL, remove_one_answer_hint_count INTEGER NOT NULL, remove_unnecessary_letters_hint_count INTEGER NOT NULL, zoom_out_hint_count INTEGER NOT NULL, tap_hint_count INTEGER NOT NULL, ftd_wrong_clicks INTEGER NOT NULL, PRIMARY KEY(topic_id))")
            execSQL("CREATE TABLE game_table (id TEXT NOT NULL, package_name TEXT NOT NULL, image TEXT NOT NULL, reward_amount INTEGER NOT NULL, available INTEGER NOT NULL, is_rewarded INTEGER NOT NULL, is_supported INTEGER NOT NULL, PRIMARY KEY(id))")
            // There are 28 placeholders, one per question_table column in declared order: locale
            // en, question 4, level 1, topic 2, status 2, solving time 42, then zoom point (1, 2,
            // 600) and visible point (3, 4, 600).
            execSQL("INSERT INTO question_table VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                arrayOf("en", 4, 1, 2, "f", "", 0, 0, 0, 0, 0, "q.png", 2, 42, "", "", 0, "", "", "", 1, 2, 600, 0, 3, 4, 600, 0))
            // Topic 2 has title "Logos", type 1 and 8 questions in total; the flags in between are
            // purchased, started and unlocked set, locked and finished clear.
            execSQL("INSERT INTO topic_table VALUES (?,?,?,?,?,?,?,?,?,?,?,?)", arrayOf("en", 2, "Logos", "f", 1, 0, 1, 0, 1, 1, 0, 8))
            execSQL("INSERT INTO level_table VALUES (?,?,?,?,?,?,?,?,?,?,?,?)", arrayOf("en", 2, 1, 3, 7, 0, 0, 1, 1, 0, 0, 8))
            execSQL("INSERT INTO statistics_table VALUES (?,?,?,?,?,?,?,?,?,?)", arrayOf(2, 1, 2, 3, 4, 5, 6, 7, 8, 9))
            execSQL("INSERT INTO game_table VALUES (?,?,?,?,?,?,?)", arrayOf("g1", "com.example.game", "g.png", 500, 1, 1, 0))
            // Setting the SQLite user_version to 1 is what makes Room run its migrations from
            // version 1 when it opens the file.
            version = 1
            close()
        }
        val db = open()
        // rows kept; each new column holds the default its migration gives it
        val question = db.getQuestionDao().listByLocale("en").single()
        // 2 and 42 come straight from the version-1 row. The last three values come from columns
        // that the version-1 schema does not have.
        assertEquals(listOf(2, 42, 1, 0, 0), with(question) { listOf(status, solvingTime.toInt(), unlockType, unlockRewardedCounter, categoryType) })
        assertTrue(question.isLocked && !question.hasSolvedImage && question.factTxt == "")
        assertTrue(question.answerTxtMap.isEmpty() && question.lastTryMap.isEmpty())
        val topic = db.getTopicDao().getTopic(2, "en")!!
        assertEquals(8, topic.totalQuestionsInTopic)
        assertTrue(topic.titleMap.isEmpty()) // title_map left to its default
        // With titleMap empty, getTitle is expected to fall back to the old title, "Logos", even
        // for a language the row was not stored in.
        assertEquals("Logos", topic.getTitle(ELanguage.ES))
        assertEquals(7, db.getLevelDao().getLevels("en").single().score)
        // The row was inserted as topic 2 followed by counters 1 to 9. Dropping topic_id and the
        // first counter must leave 2..9 in that order.
        assertEquals((2..9).toList(), db.ints("SELECT * FROM statistics_table").drop(2))
        val game = db.getGameDao().getGameById("g1")!!
        assertTrue(game.isRewarded && game.titleMap.isEmpty())
        // The file itself must now report version 7.
        assertEquals(7, db.openHelper.readableDatabase.version)
    }
}
