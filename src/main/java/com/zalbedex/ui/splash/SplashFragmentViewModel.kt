/*
 * Runs the splash screen: it loads bundled JSON copies of the game's general and data documents,
 * syncs remote config and Firestore data into local storage, then emits a navigation event.
 * Construction reads the stored database version, parses the bundled assets on the main thread and
 * starts the download on a private IO scope that a 10-second timer or onCleared can cancel.
 * Whether the download finishes, fails or is cancelled, proceedAfterFetching runs next; it writes
 * the bundled data only when no version was ever stored, then picks a destination. Topics must be
 * saved before questions, because the question pass reads stored topics back to record per-topic
 * totals.
 */
package com.zalbedex.ui.splash

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.remoteConfigSettings
import com.google.gson.Gson
import com.zalbedex.base.BaseViewModel
import com.zalbedex.dataClasses.NavigateAction
import com.zalbedex.dataClasses.QuestionArgs
import com.zalbedex.db.KingimDatabase
import com.zalbedex.db.models.LevelModel
import com.zalbedex.db.models.PointModel
import com.zalbedex.db.models.QuestionModel
import com.zalbedex.db.models.StatisticsModel
import com.zalbedex.db.models.TopicModel
import com.zalbedex.enums.EEnvironment
import com.zalbedex.enums.ETopicType
import com.zalbedex.network.model.firebase.DataDoc
import com.zalbedex.network.model.firebase.DatabaseDev
import com.zalbedex.network.model.firebase.DatabaseProd
import com.zalbedex.network.model.firebase.GeneralDoc
import com.zalbedex.network.model.firebase.Question
import com.zalbedex.network.model.firebase.Topic
import com.zalbedex.quizmania.R
import logging.AppLogger
import ec.AssetReader
import config.AppConfig
import utils.ChannelSender
import app.analytics.DataStoreManager
import app.analytics.DataSyncManager
import app.analytics.ImagesManager
import app.analytics.RemoteConfigManager
import app.analytics.UtilsManager
import app.question.StatisticsDao
import app.question.LevelDao
import app.question.QuestionDao
import app.question.TopicDao
import cc.SplashDirections
import dc.TopicsDirections
import xb.LevelsDirections
import ac.AllQuestionsDirections
import ac.AllQuestionsFtdDirections
import mb.DbKeys
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

/**
 * The database is used only to take its DAOs at construction, and dataSyncManager is passed on to
 * BaseViewModel rather than kept as a field here.
 */
class SplashFragmentViewModel constructor(
    private val application: Application,
    kingimDb: KingimDatabase,
    private val utilsManager: UtilsManager,
    dataSyncManager: DataSyncManager,
    private val remoteConfigManager: RemoteConfigManager,
    private val dataStoreManager: DataStoreManager,
    private val imagesManager: ImagesManager
) : BaseViewModel(dataSyncManager) {
    /**
     * The topic, level and question queries below all take the code from getLanguageCode, so those
     * rows are read and written per language.
     */
    private val topicDao: TopicDao = kingimDb.getTopicDao()

    private val levelDao: LevelDao = kingimDb.getLevelDao()

    private val questionDao: QuestionDao = kingimDb.getQuestionDao()

    private val statisticsDao: StatisticsDao = kingimDb.getStatisticsDao()

    /**
     * Holds only the download work. startDownloadingData replaces it because a cancelled scope
     * cannot launch new coroutines. The timeout and onCleared cancel whatever scope is held at
     * that moment.
     */
    private var coroutineScope: CoroutineScope = CoroutineScope(Job() + Dispatchers.IO)

    /**
     * Bundled copy parsed from assets at construction; proceedAfterFetching reads it only as a
     * fallback when nothing has been stored.
     */
    private var generalDoc: GeneralDoc? = null

    /**
     * Like generalDoc, but holds the bundled topic and question lists.
     */
    private var dataDoc: DataDoc? = null

    /**
     * Stored data version, read from dataSyncManager in init and raised after a newer Firestore or
     * bundled data set is saved; proceedAfterFetching treats 0 as no data saved yet.
     */
    private var dbVersion = 0

    /**
     * Obtained on first fetch, so no Firestore instance is requested until the download coroutine
     * runs.
     */
    private val firestoreDatabase: FirebaseFirestore by lazy {
        FirebaseFirestore.getInstance()
    }

    /**
     * States sent to the splash screen through navigationEvents; this class sends only Waiting and
     * NavigateForward.
     */
    sealed class ViewState {
        object Waiting : ViewState()
        /**
         * Carries the target screen and, for a first-time user, the ordered NavigateActions that
         * build the back stack; the list stays empty for MAIN.
         */
        data class NavigateForward(
            val eNavigateTo: SplashFragment.NavigateTo,
            val navigateActions: List<NavigateAction> = listOf()
        ) : ViewState()
        object Idle : ViewState()
    }

    /**
     * A rendezvous channel: a send waits for a receiver, and receiveAsFlow hands each event to one
     * collector only.
     */
    private val navigationEvents: Channel<ViewState> = Channel()
    val navigationEventsFlow: Flow<ViewState> = navigationEvents.receiveAsFlow()

    /**
     * Prevents a second concurrent download; set in startDownloadingData and cleared in
     * proceedAfterFetching after the fallback save.
     */
    private var isDownloadingData: Boolean = false

    /**
     * Start of the latest download, used only to log the total splash time.
     */
    private var downloadStartTime: Long = 0L

    init {
        // Reads the stored version off the main thread first, so the download's version comparison
        // and the fallback check see the stored value rather than the initial 0.
        viewModelScope.launch(Dispatchers.IO)
        {
            dbVersion = dataSyncManager.getDbVersion()

            withContext(Dispatchers.Main)
            {
                // Assets are parsed before the download starts, so generalDoc and dataDoc are set
                // by the time proceedAfterFetching can run, even after an early cancel.
                loadAllFromAssets()

                startDownloadingData()
            }
        }
    }

    /**
     * Fetches the small general document first and fetches the full data document only when its
     * dbVersion is higher than the stored one. Example: stored 3 and remote 4 saves topics and
     * questions and stores 4, while remote 3 stops after the general fields. If the data document
     * comes back null, the stored version stays unchanged, so the next launch tries again.
     */
    private suspend fun downloadFirestoreGameData() {
        AppLogger.log("SplashFragmentViewModel-> downloadFirestoreGameData")
        val startTime = System.currentTimeMillis()

        val generalDocument: GeneralDoc? = fetchAndGetGeneralDataFromFirestore()

        if (generalDocument != null) {
            // The links and privacy URL are refreshed on every successful general fetch, even when
            // the data set is already current.
            saveGeneralDataToRoom(generalDocument)

            val newDbVersion = generalDocument.dbVersion

            // Only download the full data set when the remote version is newer
            if (newDbVersion > dbVersion) {
                val dataDocument: DataDoc? = fetchAndGetDataFromFirestore()

                if (dataDocument != null) {
                    // Topics go first because saveQuestionsDataToRoom reads each topic back from
                    // topicDao to set its question total.
                    saveTopicsDataToRoom(dataDocument)

                    saveQuestionsDataToRoom(dataDocument)

                    // The version is raised only after both saves return, so a cancel or exception
                    // between them keeps the old version and the data is fetched again later.
                    dbVersion = newDbVersion

                    dataSyncManager.setDbVersion(dbVersion)
                }
            }
        }

        // Calculate the total time taken
        val endTime = System.currentTimeMillis()
        val totalTime = endTime - startTime

        // Log the total time
        AppLogger.log("SplashFragmentViewModel-> downloadFirestoreGameData-> Total Time: $totalTime")
    }

    /**
     * Reads General/data-v2 and returns null when the document is absent or does not map to
     * DataDoc; a failed task throws from await instead of returning null.
     */
    private suspend fun fetchAndGetDataFromFirestore(): DataDoc? {
        AppLogger.log("SplashFragmentViewModel-> fetchQuestionsAndTopicsData")

        val task: Task<DocumentSnapshot> = firestoreDatabase.collection("General")
            .document("data-v2").get()

        val snapshot: DocumentSnapshot? = task.await()

        if (snapshot != null && snapshot.exists() && snapshot.toObject(DataDoc::class.java) != null) {
            AppLogger.log("SplashFragmentViewModel-> fetchQuestionsAndTopicsData-> Connection Success")

            return snapshot.toObject(DataDoc::class.java)!!
        }

        AppLogger.log("SplashFragmentViewModel-> fetchQuestionsAndTopicsData-> Connection Error")

        return null
    }

    /**
     * Same flow as fetchAndGetDataFromFirestore, for General/generalData-v2 mapped to GeneralDoc.
     */
    private suspend fun fetchAndGetGeneralDataFromFirestore(): GeneralDoc? {
        AppLogger.log("SplashFragmentViewModel-> fetchGeneralData")

        val task: Task<DocumentSnapshot> = firestoreDatabase.collection("General")
            .document("generalData-v2").get()

        val snapshot: DocumentSnapshot? = task.await()

        if (snapshot != null && snapshot.exists() && snapshot.toObject(GeneralDoc::class.java) != null) {
            AppLogger.log("SplashFragmentViewModel-> fetchGeneralData-> Connection Success")

            return snapshot.toObject(GeneralDoc::class.java)!!
        }

        AppLogger.log("SplashFragmentViewModel-> fetchGeneralData-> Connection Error")

        return null
    }

    /**
     * Applies the fetch settings and the manager's defaults before fetchAndActivate, so later
     * reads fall back to those defaults when the fetch fails or times out. It runs as a child of
     * the supervisorScope in startDownloadingData, whose handler logs any exception.
     */
    private suspend fun initRemoteConfigManager() {
        AppLogger.log("SplashFragmentViewModel-> initRemoteConfigManager")
        // Record the start time
        val startTime = System.currentTimeMillis()
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

        val configSettings: FirebaseRemoteConfigSettings = remoteConfigSettings {
            minimumFetchIntervalInSeconds = remoteConfigManager.minimumFetchInterval
            // The fetch gives up after 4 seconds, well inside the 10-second splash timeout.
            fetchTimeoutInSeconds = 4L
        }

        firebaseRemoteConfig.setConfigSettingsAsync(configSettings).await()

        firebaseRemoteConfig.setDefaultsAsync(remoteConfigManager.defaults).await()

        val isFetchSuccessful = firebaseRemoteConfig.fetchAndActivate().await()

        if (isFetchSuccessful) {
            AppLogger.log("SplashFragmentViewModel-> initRemoteConfigManager-> Success")
        } else {
            AppLogger.log("SplashFragmentViewModel-> initRemoteConfigManager-> Failure")
        }

        // Calculate the total time taken
        val endTime = System.currentTimeMillis()
        val totalTime = endTime - startTime

        // Log the total time
        AppLogger.log("SplashFragmentViewModel-> initRemoteConfigManager-> Total Time: $totalTime")
    }

    /**
     * Chooses where the splash goes. Returning users, and first runs with no stored topics, go to
     * MAIN. Other first-time users go straight into level 1 of the first stored topic, with a back
     * stack built from NavigateActions.
     */
    private suspend fun navigateForward() {
        // A user who entered the game before always goes to MAIN, whatever data was loaded.
        if (dataSyncManager.getUserEnteredGame()) {
            ChannelSender.send(
                coroutineScope = viewModelScope,
                flowCollector = navigationEvents,
                action = ViewState.NavigateForward(SplashFragment.NavigateTo.MAIN)
            )

            return
        }

        // The flag is written before the topic check, so even a first run that finds no topics
        // counts as entered, and the next launch takes the MAIN branch above.
        dataStoreManager.setIsUserEnteredGame(true)

        val languageCode: String = getLanguageCode()

        // The list is empty, for example, when neither the download nor the asset fallback saved
        // any topic in this language.
        val topicList: List<TopicModel> = topicDao.getAllTopics(languageCode)

        if (topicList.isEmpty())
        {
            ChannelSender.send(
                coroutineScope = viewModelScope,
                flowCollector = navigationEvents,
                action = ViewState.NavigateForward(SplashFragment.NavigateTo.MAIN)
            )

            return
        }

        // A first-time user goes straight to level 1 of the first topic returned for the current
        // language.
        val topicIndex = 0

        val topicModel = topicList[topicIndex]

        val topicId: Int = topicModel.topicId
        val topicType: ETopicType = topicModel.topicType
        val topicTitle: String? = topicModel.getTitle(getLanguage())

        val levelNum = 1
        // A null count from the DAO becomes 0 questions.
        val totalQuestions: Int =
            questionDao.countByTopicLevel(locale = languageCode, topic = topicId, level = levelNum) ?: 0

        // Category and subcategory are fixed to 1 for this first-play entry.
        val questionArgs = QuestionArgs(
            topicId = topicId,
            topicType = topicType,
            topicTitle = topicTitle,
            currentLevelNum = levelNum,
            totalQuestions = totalQuestions,
            categoryId = 1,
            subCategoryId = 1
        )

        val navigateTo: SplashFragment.NavigateTo
        val navigateActions: ArrayList<NavigateAction> = arrayListOf()

        // Only the normal and FTD types navigate. Each branch sets a target and lists
        // NavigateActions in order from the splash screen to the question screen.
        when (topicType) {
            ETopicType.TYPE_NORMAL -> {
                navigateTo = SplashFragment.NavigateTo.QUESTION
                // Normal topics get four steps, each pairing generated directions with a
                // destination id: splash, topics, levels and all questions.
                navigateActions.apply {
                    add(
                        NavigateAction(
                            directions = SplashDirections.splashAction(),
                            destinationId = R.id.splashFragment
                        )
                    )
                    add(
                        NavigateAction(
                            directions = TopicsDirections.topicsAction(questionArgs),
                            destinationId = R.id.topicsFragment
                        )
                    )
                    add(
                        NavigateAction(
                            directions = LevelsDirections.levelsAction(questionArgs),
                            destinationId = R.id.levelsFragment
                        )
                    )
                    add(
                        NavigateAction(
                            directions = AllQuestionsDirections.allQuestionsAction(questionArgs),
                            destinationId = R.id.allQuestionsFragment
                        )
                    )
                }
            }

            ETopicType.TYPE_FTD -> {
                navigateTo = SplashFragment.NavigateTo.QUESTION_FTD
                // FTD topics skip the topic and level screens. The splash action already carries
                // the arguments, and the FTD question list follows.
                navigateActions.apply {
                    add(
                        NavigateAction(
                            directions = SplashDirections.splashFtdAction(questionArgs),
                            destinationId = R.id.splashFragment
                        )
                    )
                    add(
                        NavigateAction(
                            directions = AllQuestionsFtdDirections.allQuestionsFtdAction(
                                questionArgs
                            ),
                            destinationId = R.id.allQuestionsFtdFragment
                        )
                    )
                }
            }

            else -> {
                // Any other topic type returns without sending NavigateForward, so the screen
                // receives only the earlier Waiting state.
                return
            }
        }

        ChannelSender.send(
            coroutineScope = viewModelScope,
            flowCollector = navigationEvents,
            action = ViewState.NavigateForward(
                eNavigateTo = navigateTo,
                navigateActions = navigateActions
            )
        )
    }

    /**
     * Fills dataDoc from the bundled JSON. It runs on the main thread from init, so a malformed
     * file makes Gson throw there, before any download starts.
     */
    private fun loadDataDocFromAssets() {
        val json = AssetReader.read(application, "Database/Prod/data-v2.json")

        // Both environments read the same file and differ only in the wrapper type. PROD expects
        // the documents under General, and other environments expect them under GeneralDev.
        dataDoc = if (AppConfig.environment == EEnvironment.PROD) {
            val database = Gson().fromJson(json, DatabaseProd::class.java)
            database.General.data
        } else {
            val databaseDev = Gson().fromJson(json, DatabaseDev::class.java)
            databaseDev.GeneralDev.data
        }
    }

    /**
     * Loads the general document before the data document; the fallback in proceedAfterFetching
     * needs both to be non-null.
     */
    private fun loadAllFromAssets() {
        loadGeneralDataFromAssets()
        loadDataDocFromAssets()
    }

    /**
     * Uses the same environment switch as loadDataDocFromAssets, reading the generalData field of
     * the wrapper.
     */
    private fun loadGeneralDataFromAssets() {
        val json = AssetReader.read(application, "Database/Prod/generalData-v2.json")

        generalDoc = if (AppConfig.environment == EEnvironment.PROD) {
            val database = Gson().fromJson(json, DatabaseProd::class.java)
            database.General.generalData
        } else {
            val databaseDev = Gson().fromJson(json, DatabaseDev::class.java)
            databaseDev.GeneralDev.generalData
        }
    }

    /**
     * Writes only four username, page and URL fields through dataStoreManager; no DAO is touched.
     */
    private suspend fun saveGeneralDataToRoom(generalDocument: GeneralDoc)
    {
        dataStoreManager.apply {
            setIgUsername(generalDocument.igUsername)
            setFbPageId(generalDocument.fbId)
            setTiktokUsername(generalDocument.ttUsername)
            setPrivacyPolicyUrl(generalDocument.privacyPolicyUrl)
        }
    }

    /**
     * Upserts every question for the current language and derives level and topic counts in one
     * pass over the questions, sorted by topic and then level. A level or topic closes when its
     * number rises or the list ends, and each closed level records its own total and
     * questionsUntilLevel, the count of topic questions before it. Example for one topic with
     * levels 1,1,2,2: level 1 gets total 2 with 0 before it, level 2 gets total 2 with 2 before
     * it, and the topic total becomes 4.
     */
    private suspend fun saveQuestionsDataToRoom(dataDocument: DataDoc)
    {
        AppLogger.log("SplashFragmentViewModel-> saveQuestionsDataToRoom")
        val startTime = System.currentTimeMillis()

        val languageCode = getLanguageCode()

        // Sort the questions in place by topic and then by level
        val questionList = dataDocument.questionList
        // The pass depends on this order, because a level or topic closes only when its number
        // rises. The sort also reorders the list inside dataDocument itself.
        questionList.sortWith(compareBy<Question> { it.topicId }.thenBy { it.levelNum })
        val questionListSize: Int = questionList.size

        // Initialize parameters needed for topic and level logic
        val topicsToSave: ArrayList<TopicModel> = arrayListOf()
        val levelsToSave: ArrayList<LevelModel> = arrayListOf()

        val questionsToSave: ArrayList<QuestionModel> = arrayListOf()

        // Starting at topic 1, level 1 means the first question is not seen as a new level or
        // topic; the counters start at 0 and restart at 1 after each close.
        var prevLevelNum = 1
        var prevTopicId = 1
        var questionsCountInTopic = 0
        var questionsCountInLevel = 0

        // Creating a map of all questionModels
        val questionsInDbMap = hashMapOf<String?, QuestionModel>()

        // Existing questions and levels are loaded once into maps keyed by DbKeys, so the loop
        // does not query them per question.
        questionDao.listByLocale(languageCode).forEach {
            questionsInDbMap[DbKeys.questionKey(topicId = it.topicId, questionId = it.questionId)] = it
        }

        // Creating a map of all levelModels
        val levelsInDbMap = hashMapOf<String?, LevelModel>()

        levelDao.getLevels(languageCode).forEach {
            levelsInDbMap[DbKeys.levelKey(topicId = it.topicId, levelNum = it.levelNum)] = it
        }

        // Creating a map of all topics
        val topicList: List<Topic> = dataDocument.topicList
        // Questions whose topicId is not in the document's topic list are skipped below, before
        // any counting.
        val topicsMap: MutableMap<Int, Topic> = topicList.associateBy { it.id }.toMutableMap()

        for (index in questionList.indices)
        {
            val question: Question = questionList[index]

            // Get the topic associated with the current question by topicId
            val topic = topicsMap[question.topicId] ?: continue

            val topicFolder = topic.folder ?: ""
            val topicType = topic.type

            // Check if the question already exists in the database
            var questionModel = questionsInDbMap[DbKeys.questionKey(question = question)]

            // If the question exists in the database, update its data
            if (questionModel != null)
            {
                // An existing row is updated in place from the downloaded question, topic type and
                // folder, so anything updateData leaves untouched is kept.
                questionModel.updateData(
                    question = question,
                    gameMode = topicType,
                    folder = topicFolder
                )
            }
            else
            {
                // If the question doesn't exist, create a new one
                questionModel = QuestionModel(
                    questionLocale = languageCode,
                    questionId = question.id,
                    levelNum = question.levelNum,
                    topicId = question.topicId,
                    folder = topicFolder,
                    factTxt = question.factTxt,
                    image = question.image,
                    unlockType = question.unlockType,
                    unlockTypeData = question.unlockTypeData,
                    copyRightsTxt = question.copyRightsTxt,
                    copyRightsLink = question.copyRightsLink,
                    imageType = question.imageType,
                    categoryType = question.type,
                    category = question.categoryTxt,
                    zoomPoint = PointModel(question.zoomPoint),
                    visiblePoint = PointModel(question.visiblePoint)
                ).apply {
                    // FTD points and the answer text map are filled after construction, from the
                    // same downloaded question.
                    initFtdPoints(question.ftdPoints)
                    initAnswerTxtMap(question)
                }
            }

            // Add or update the question data in the database list
            questionsToSave.add(questionModel)

            // Track changes in level and topic
            val isNewLevel: Boolean = question.levelNum > prevLevelNum
            // Only a rise counts. A new topic that restarts at level 1 is therefore not seen as a
            // new level, but it still closes the level through this flag.
            val isNewTopic: Boolean = question.topicId > prevTopicId
            // The last question forces a close, since no later question can trigger one.
            val isLastQuestion: Boolean = index == questionListSize - 1

            // Update the counts for topic and level
            if (!isNewLevel && !isNewTopic && !isLastQuestion)
            {
                // Same level and same topic: the current question just adds to both counters.
                questionsCountInTopic++
                questionsCountInLevel++
            }
            else
            {
                // Closes the previous level, keyed by the previous topic and level rather than the
                // current question's. After the close, the current question starts the next level
                // at count 1 and, within the same topic, adds 1 to the topic count.
                val levelKey = DbKeys.levelKey(topicId = prevTopicId, levelNum = prevLevelNum)

                // Get the existing level model from the levels map if it exists
                var levelModel = levelsInDbMap[levelKey]

                // Count the last question if this is the last question
                if (isLastQuestion)
                {
                    // On the last question, the question belongs to the level being closed, so it
                    // is counted before the totals are taken.
                    questionsCountInLevel++
                    questionsCountInTopic++
                }

                // Calculate the number of questions left until the next level
                val questionsLeftUntilNextLevel = questionsCountInTopic - questionsCountInLevel

                // If level model doesn't exist, create a new one
                if (levelModel == null)
                {
                    // questionsLeftUntilNextLevel is the topic count minus this level's count, the
                    // questions of earlier levels in the topic. Example: topic count 4 and level
                    // count 2 give 2.
                    levelModel = LevelModel(
                        levelLocale = languageCode,
                        levelNum = prevLevelNum,
                        topicId = prevTopicId,
                        questionsUntilLevel = questionsLeftUntilNextLevel,
                        totalNumberOfQuestions = questionsCountInLevel
                    )
                }
                else
                {
                    // Update the existing level model with the new question counts
                    levelModel.apply {
                        questionsUntilLevel = questionsLeftUntilNextLevel
                        totalNumberOfQuestions = questionsCountInLevel
                    }
                }

                // Add the updated or new level to the database list
                levelsToSave.add(levelModel)

                // Reset the counter for questions in the current level
                questionsCountInLevel = 1

                // Increment the total questions count for the topic (unless a new topic starts or it's the last question)
                if (!isNewTopic && !isLastQuestion) questionsCountInTopic++
            }

            // If a new topic is detected or this is the last question, process the topic account
            if (isNewTopic || isLastQuestion)
            {
                // Retrieve the topic model based on the previous topic ID
                val topicModel = topicDao.getTopic(topicId = prevTopicId, languageCode = languageCode)

                // If the topic model exists, update it with the new questions count
                topicModel?.let {
                    // The topic row is the one saved by saveTopicsDataToRoom; if none exists for
                    // this language, no topic total is written. The counter then restarts at 1 for
                    // the current question.
                    it.totalQuestionsInTopic = questionsCountInTopic // Set the total questions count

                    // Add the update to the database list
                    topicsToSave.add(it)
                }

                // Reset the counter for questions in the topic
                questionsCountInTopic = 1
            }

            // Update the previous level and topic values for the next iteration
            prevLevelNum = question.levelNum
            // Updated after every question, closed or not, so the next comparison is made against
            // the current question.
            prevTopicId = question.topicId
        }

        // Questions, then levels, then topics are written in batches only after the loop, so an
        // exception inside the loop writes none of them.
        AppLogger.log("SplashFragmentViewModel-> saveQuestionsDataToRoom-> End questions loop")

        // Insert the list of questions into the database
        questionDao.insertQuestions(questionsToSave)

        // Insert the list of levels into the database
        levelDao.insertLevels(levelsToSave)

        // Insert the list of topics into the database
        topicDao.insertTopics(topicsToSave)

        // Calculate the total time taken
        val endTime = System.currentTimeMillis()
        val totalTime = endTime - startTime

        // Log the total time
        AppLogger.log("SplashFragmentViewModel-> saveQuestionsDataToRoom-> Total Time: $totalTime")
    }

    /**
     * Creates or refreshes one topic row per document topic for the current language. A topic with
     * no row yet for this language first gets a new StatisticsModel inserted, while existing rows
     * are re-initialised from the document.
     */
    private suspend fun saveTopicsDataToRoom(dataDocument: DataDoc) {
        AppLogger.log("SplashFragmentViewModel-> saveTopicsDataToRoom")

        val startTime = System.currentTimeMillis()

        dataDocument.topicList.forEach { topicFireStore ->
            var topicModel = topicDao.getTopic(
                topicId = topicFireStore.id,
                languageCode = getLanguageCode()
            )

            if (topicModel == null) {
                val statisticsModel = StatisticsModel(
                    topicId = topicFireStore.id
                )

                statisticsDao.insertStatistics(model = statisticsModel)

                topicModel = TopicModel().apply {
                    initTopic(
                        topicFireStore = topicFireStore,
                        languageCode = getLanguageCode()
                    )
                }
            } else {
                topicModel.initTopic(
                    topicFireStore = topicFireStore,
                    languageCode = getLanguageCode()
                )
            }

            // Each topic is written immediately, one insert per topic, so the question pass can
            // read it back.
            topicDao.insertTopic(model = topicModel)
        }

        // Calculate the total time taken
        val endTime = System.currentTimeMillis()
        val totalTime = endTime - startTime

        // Log the total time
        AppLogger.log("SplashFragmentViewModel-> saveTopicsDataToRoom-> Total Time: $totalTime")
    }

    /**
     * Clears utilsManager's cache and data just before navigateForward runs.
     */
    private fun resetUtils() {
        utilsManager.clearCache()

        utilsManager.clearData()
    }

    /**
     * Starts the download: remote config and the Firestore sync run together in a supervisorScope
     * on a fresh IO scope, a 10-second timer may cancel them, and proceedAfterFetching follows
     * however the job ends.
     */
    private fun startDownloadingData()
    {
        AppLogger.log("SplashFragmentViewModel-> startDownloadingData")
        AppLogger.log("SplashFragmentViewModel-> startDownloadingData-> isDuringDownloadingData: $isDownloadingData")

        // A call made while a download is in progress is ignored.
        if (isDownloadingData) return

        isDownloadingData = true

        // A fresh scope is needed because the previous one may already have been cancelled by the
        // timeout or onCleared.
        coroutineScope = CoroutineScope(Job() + Dispatchers.IO)

        startSplashTimeout()

        downloadStartTime = System.currentTimeMillis()

        coroutineScope
            .launch(Dispatchers.IO)
            {
                // supervisorScope returns only after both the remote config child and the
                // Firestore download finish. A failure of the remote config child does not cancel
                // the download; its handler logs it and the defaults stay in use.
                supervisorScope {
                    launch(CoroutineExceptionHandler { _, e -> AppLogger.logException(e, "SplashFragmentViewModel-> initRemoteConfigManager") }) {
                        initRemoteConfigManager()
                    }

                    downloadFirestoreGameData()
                }
            }
            .invokeOnCompletion {
                // invokeOnCompletion runs on normal completion, failure and cancellation alike, so
                // a timeout or failed fetch still leads to proceedAfterFetching.
                proceedAfterFetching()
            }
    }

    /**
     * Launched in viewModelScope, so it is not tied to the download scope. After 10 seconds it
     * cancels whatever scope the field then holds, which has no effect on a job that has already
     * finished.
     */
    private fun startSplashTimeout() {
        AppLogger.log("SplashFragmentViewModel-> startSplashTimeout")

        viewModelScope.launch {
            delay(10_000)

            // Cancelling with a string creates a CancellationException with that text as its
            // message, which logError recognises through isCancellationMessage.
            coroutineScope.cancel(CancelCause.TIME_OUT.cause)
        }
    }

    /**
     * Cancels the download scope with its own message; work in viewModelScope, such as the timer,
     * is cancelled by the ViewModel itself.
     */
    override fun onCleared() {
        super.onCleared()

        AppLogger.log("SplashFragmentViewModel-> onCleared")

        coroutineScope.cancel(CancelCause.VIEW_MODEL_CLEARED.cause)
    }

    /**
     * Runs after the download job ends, on viewModelScope in IO. It copies the bundled documents
     * into storage only when dbVersion is still 0, then clears the download flag, loads images,
     * sends Waiting, resets utils and navigates, in that order.
     */
    private fun proceedAfterFetching() {
        viewModelScope.launch(Dispatchers.IO) {
            // Local copies let the null checks smart-cast the mutable fields.
            val currentGeneralDoc = generalDoc
            val currentDataDocument = dataDoc

            // Fall back to the bundled data when nothing has been stored yet
            if (dbVersion == 0 && currentGeneralDoc != null && currentDataDocument != null) {
                // The bundled document's version becomes the stored version, so a later download
                // fetches data only when Firestore has a higher one.
                val newDbVersion = currentGeneralDoc.dbVersion

                saveGeneralDataToRoom(currentGeneralDoc)

                saveTopicsDataToRoom(currentDataDocument)

                saveQuestionsDataToRoom(currentDataDocument)

                dbVersion = newDbVersion

                dataSyncManager.setDbVersion(dbVersion)
            }

            // Cleared before navigation, so from here on a new startDownloadingData call would be
            // accepted.
            isDownloadingData = false

            val totalSplashTime = System.currentTimeMillis() - downloadStartTime

            AppLogger.log("SplashFragmentViewModel-> navigateForward-> Total Splash Time: $totalSplashTime")

            imagesManager.loadImages()

            // Waiting is sent with this coroutine as the scope, before the utils reset and
            // navigation.
            ChannelSender.send(
                coroutineScope = this,
                flowCollector = navigationEvents,
                action = ViewState.Waiting
            )

            resetUtils()

            navigateForward()
        }
    }

    companion object {
        /**
         * Logs an exception whose message equals one of the CancelCause strings as a plain log
         * line, the case set by the timeout or onCleared cancels. Any other exception, including
         * one with a null message, goes to AppLogger.logError.
         */
        fun logError(e: Exception, functionName: String) {
            if (with(CancelCause) { e.message.isCancellationMessage() })
            {
                AppLogger.log("SplashFragmentViewModel-> $functionName-> CancellationException: ${e.message}")
            }
            else
            {
                AppLogger.logError(e, "SplashFragmentViewModel-> $functionName-> CancellationException: ${e.message}")
            }
        }

        /**
         * Each cause string is passed to cancel and becomes the CancellationException message that
         * isCancellationMessage checks.
         */
        enum class CancelCause(val cause: String) {
            TIME_OUT("timeOut"),
            VIEW_MODEL_CLEARED("viewModelCleared");

            companion object {
                /**
                 * Declared inside the enum's companion, so callers bring it into scope with
                 * with(CancelCause). A null string returns false, and any other string must equal
                 * one cause exactly.
                 */
                fun String?.isCancellationMessage(): Boolean {
                    if (this != null) {
                        values().forEach {
                            if (this == it.cause) return true
                        }
                    }

                    return false
                }
            }
        }
    }
}
