package com.zalbedex.ui.splash

import android.os.Looper
import app.analytics.ImagesManager
import com.zalbedex.App
import com.google.gson.Gson
import com.zalbedex.dataClasses.QuestionArgs
import com.zalbedex.db.models.QuestionModel
import com.zalbedex.enums.ETopicType
import com.zalbedex.network.model.firebase.DatabaseProd
import com.zalbedex.quizmania.R
import com.zalbedex.ui.splash.SplashFragment.NavigateTo
import com.zalbedex.ui.splash.SplashFragmentViewModel.Companion.CancelCause
import com.zalbedex.ui.splash.SplashFragmentViewModel.ViewState.NavigateForward
import ec.AssetReader
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class SplashFragmentViewModelTest {
    private val app = RuntimeEnvironment.getApplication() as App
    private val component = app.component
    private val db = component.database
    private val store = component.dataStoreManager
    private val sync = component.dataSyncManager
    private val firestore = Files.createTempDirectory("firestore").toFile()

    @After
    fun tearDown() { System.clearProperty("firestore.dir") }

    /** Runs [block] off the main thread while the paused main looper is pumped. */
    private fun <T> pumping(block: suspend () -> T): T {
        val result = CoroutineScope(Dispatchers.IO).async { block() }
        val end = System.currentTimeMillis() + 20_000
        while (!result.isCompleted && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        return runBlocking { result.await() }
    }

    private fun start(): NavigateForward = pumping {
        sync.setCurrentLanguageCode("en")
        component.run {
            SplashFragmentViewModel(app, db, utilsManager, sync, remoteConfigManager, store,
                ImagesManager(app, applicationScope, db, sync))
        }
            .navigationEventsFlow.filterIsInstance<NavigateForward>().first()
    }

    private fun document(name: String, json: String) =
        File(firestore, "General").apply { mkdirs() }.resolve("$name.json").writeText(json)

    @Test
    fun firstStartStoresBundledDataAndOpensLevelOneThenReturningUserGoesToTopics() {
        val first = start()
        assertEquals(NavigateTo.QUESTION, first.eNavigateTo)
        assertEquals(listOf(R.id.splashFragment, R.id.topicsFragment, R.id.levelsFragment, R.id.allQuestionsFragment),
            first.navigateActions.map { it.destinationId })
        assertEquals(QuestionArgs(1, ETopicType.TYPE_NORMAL, "Animals", 1, 3, 1, 1),
            QuestionArgs.from(first.navigateActions.last().directions.arguments))
        runBlocking {
            assertEquals(listOf(5, 4, 4), db.getTopicDao().getAllTopics("en").map { it.totalQuestionsInTopic })
            val levels = db.getLevelDao().getLevels("en").map { listOf(it.topicId, it.levelNum, it.questionsUntilLevel, it.totalNumberOfQuestions) }
            assertEquals(listOf(listOf(1, 1, 0, 3), listOf(1, 2, 3, 2), listOf(2, 1, 0, 2), listOf(2, 2, 2, 2),
                listOf(3, 1, 0, 2), listOf(3, 2, 2, 2)), levels)
            assertEquals(13, db.getQuestionDao().countByLocale("en"))
            assertEquals(1, store.getDbVersion())
        }
        assertEquals(NavigateTo.MAIN, start().eNavigateTo)
    }

    @Test
    fun newerRemoteDataReplacesBundledDataAndKeepsProgressButMissingDocumentKeepsBundled() {
        System.setProperty("firestore.dir", firestore.path)
        document("generalData-v2", """{"dbVersion": 2, "igUsername": "remote.ig"}""")
        start()
        val questions = db.getQuestionDao()
        runBlocking {
            assertEquals(1, store.getDbVersion())
            questions.updateQuestion(questions.getQuestionByTopicAndId("en", 1, 1)!!.apply { status = QuestionModel.STATUS_SOLVED })
        }
        val data = Gson().fromJson(AssetReader.read(app, "Database/Prod/data-v2.json"), DatabaseProd::class.java).General.data
        data.questionList[0] = data.questionList[0].copy(answerTxtMap = mapOf("en" to "kitten"))
        data.questionList.add(data.questionList[4].copy(id = 9))
        document("data-v2", Gson().toJson(data))
        start()
        runBlocking {
            val cat = questions.getQuestionByTopicAndId("en", 1, 1)!!
            assertEquals("kitten" to QuestionModel.STATUS_SOLVED, cat.getAnswerTxt("en") to cat.status)
            assertEquals(14, questions.countByLocale("en"))
            assertEquals(6, db.getTopicDao().getTopic(1, "en")!!.totalQuestionsInTopic)
            assertEquals(2 to "remote.ig", store.getDbVersion() to store.getIgUsername())
        }
    }

    @Test
    fun onlyTheCancelCausesAreCancellationMessages() = with(CancelCause) {
        assertTrue("timeOut".isCancellationMessage() && "viewModelCleared".isCancellationMessage())
        assertFalse(null.isCancellationMessage() || "Job was cancelled".isCancellationMessage())
    }
}
