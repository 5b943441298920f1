/*
 * Robolectric tests of what the splash does while MainActivity starts: storing bundled quiz data,
 * replacing it from remote documents, surviving a failed remote config fetch and choosing the next
 * screen. start seeds a chosen language, a taken free spin and no welcome, launches the activity
 * and spins the looper until the splash destination is left or 20 seconds pass. Remote documents
 * are JSON files written by document under a temporary directory, which a test exposes through the
 * firestore.dir property. tearDown clears that property and the remote config one and destroys
 * every launched activity.
 */
package com.zalbedex.ui.splash

import android.os.Looper
import com.google.gson.Gson
import com.zalbedex.App
import com.zalbedex.dataClasses.QuestionArgs
import com.zalbedex.db.models.QuestionModel
import com.zalbedex.enums.ETopicType
import com.zalbedex.network.model.firebase.DatabaseProd
import com.zalbedex.quizmania.R
import com.zalbedex.ui.main.MainActivity
import com.zalbedex.ui.splash.SplashFragmentViewModel.Companion.CancelCause
import ec.AssetReader
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class SplashFragmentViewModelTest {
    private val app = RuntimeEnvironment.getApplication() as App
    private val db = app.component.database
    private val store = app.component.dataStoreManager
    private val firestore = Files.createTempDirectory("firestore").toFile()

    private val launched = mutableListOf<ActivityController<MainActivity>>()

    @After
    fun tearDown() {
        System.clearProperty("firestore.dir")
        System.clearProperty("remoteconfig.file")
        launched.forEach { it.pause().stop().destroy() }
    }

    /** Starts the app with a chosen language and returns where the splash has moved on to. */
    private fun start(): MainActivity {
        runBlocking {
            app.component.dataSyncManager.apply { setCurrentLanguageCode("en"); setReceivedFirstFreeSpin(true) }
            store.setShouldShowWelcome(false)
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { launched += it }.get()
        // The 20-second limit lets the caller's assertions report wherever navigation stopped
        // instead of hanging.
        val end = System.currentTimeMillis() + 20_000
        while (activity.navController.currentDestination?.id == R.id.splashFragment && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10)
        }
        return activity
    }

    /**
     * Each document is written as name.json inside a General folder, created on demand.
     */
    private fun document(name: String, json: String) =
        File(firestore, "General").apply { mkdirs() }.resolve("$name.json").writeText(json)

    @Test
    fun firstStartStoresBundledDataAndOpensLevelOneThenReturningUserGoesToTopics() {
        val nav = start().navController
        assertEquals(R.id.allQuestionsFragment, nav.currentDestination?.id)
        assertEquals(R.id.levelsFragment, nav.previousBackStackEntry?.destination?.id)
        // A first start opens level 1 of Animals, topic 1, directly, with the levels screen
        // beneath it on the back stack.
        assertEquals(QuestionArgs(1, ETopicType.TYPE_NORMAL, "Animals", 1, 3, 1, 1), QuestionArgs.from(nav.currentBackStackEntry?.arguments))
        runBlocking {
            assertEquals(listOf(5, 4, 4), db.getTopicDao().getAllTopics("en").map { it.totalQuestionsInTopic })
            // Each level is listed as topic id, level number, questions before the level and
            // questions in it; topic 1's five questions split into 3 then 2, so its second level
            // starts after 3.
            val levels = db.getLevelDao().getLevels("en").map { listOf(it.topicId, it.levelNum, it.questionsUntilLevel, it.totalNumberOfQuestions) }
            assertEquals(listOf(listOf(1, 1, 0, 3), listOf(1, 2, 3, 2), listOf(2, 1, 0, 2), listOf(2, 2, 2, 2),
                listOf(3, 1, 0, 2), listOf(3, 2, 2, 2)), levels)
            // The topics hold 5 + 4 + 4 = 13 questions, and the bundled data is stored as version
            // 1.
            assertEquals(13, db.getQuestionDao().countByLocale("en"))
            assertEquals(1, store.getDbVersion())
        }
        // A second start, now as a returning user, lands on topics.
        assertEquals(R.id.topicsFragment, start().navController.currentDestination?.id)
    }

    @Test
    fun newerRemoteDataReplacesBundledDataAndKeepsProgressButMissingDocumentKeepsBundled() {
        System.setProperty("firestore.dir", firestore.path)
        // At first only the general document exists, announcing version 2 with no data-v2 document
        // beside it.
        document("generalData-v2", """{"dbVersion": 2, "igUsername": "remote.ig"}""")
        start()
        val questions = db.getQuestionDao()
        runBlocking {
            // With data-v2 missing, the bundled 13 questions and version 1 stay; one question is
            // then marked solved to check that progress survives the update.
            assertEquals(13 to 1, questions.countByLocale("en") to store.getDbVersion())
            questions.updateQuestion(questions.getQuestionByTopicAndId("en", 1, 1)!!.apply { status = QuestionModel.STATUS_SOLVED })
        }
        // The remote data is built from the bundled v2 asset, with the first question's answer
        // changed and a copy of the fifth question added under id 9.
        val data = Gson().fromJson(AssetReader.read(app, "Database/Prod/data-v2.json"), DatabaseProd::class.java).General.data
        data.questionList[0] = data.questionList[0].copy(answerTxtMap = mapOf("en" to "kitten"))
        data.questionList.add(data.questionList[4].copy(id = 9))
        document("data-v2", Gson().toJson(data))
        start()
        runBlocking {
            val cat = questions.getQuestionByTopicAndId("en", 1, 1)!!
            assertEquals("kitten" to QuestionModel.STATUS_SOLVED, cat.getAnswerTxt("en") to cat.status)
            // The added copy raises the count from 13 to 14 and topic 1's total from 5 to 6; the
            // version and igUsername now come from the remote general document.
            assertEquals(14, questions.countByLocale("en"))
            assertEquals(6, db.getTopicDao().getTopic(1, "en")!!.totalQuestionsInTopic)
            assertEquals(2 to "remote.ig", store.getDbVersion() to store.getIgUsername())
        }
    }

    @Test
    fun failedRemoteConfigFetchDoesNotCrashAndTheSplashMovesOn() {
        // Uncaught exceptions from any thread are collected instead of crashing the run, and the
        // previous handler is restored in finally.
        val uncaught = mutableListOf<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> uncaught += e }
        // The remote config path names a file in the temporary directory that is never created.
        System.setProperty("remoteconfig.file", File(firestore, "offline.json").path)
        try {
            assertEquals(R.id.allQuestionsFragment, start().navController.currentDestination?.id)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        // An empty list shows the failed fetch raised nothing uncaught.
        assertEquals(emptyList<Throwable>(), uncaught)
    }

    @Test
    fun onlyTheCancelCausesAreCancellationMessages() = with(CancelCause) {
        // Only the two CancelCause messages count; null and the generic coroutine cancellation
        // message do not.
        assertTrue("timeOut".isCancellationMessage() && "viewModelCleared".isCancellationMessage())
        assertFalse(null.isCancellationMessage() || "Job was cancelled".isCancellationMessage())
    }
}
