/*
 * Holds one question's per-language answers, saved guesses, hint flags, find-the-difference
 * points, unlock settings and zoom data, and derives game state from them. updateData copies
 * fields from a network Question and fills the answer map; in the FTD game mode it also rebuilds
 * the points while keeping the found flags of matching ones. initAndGetLastTry reads the stored
 * guess for a language and, when it does not fit the answer, builds a masked template and stores
 * it. resetData clears hints, counters, time and points. The companion holds the integer codes
 * kept in status, imageType and unlockType, plus the medal rule.
 */
package com.zalbedex.db.models

import com.google.common.base.CharMatcher
import com.google.common.base.Splitter
import com.google.common.collect.Iterators
import com.zalbedex.enums.ECategoryType
import com.zalbedex.enums.EKeyboardSpecialChar
import com.zalbedex.enums.EQuestionFtdMedal
import com.zalbedex.enums.EQuestionImageType
import com.zalbedex.enums.EQuestionUnlockType
import com.zalbedex.enums.ETopicType
import com.zalbedex.network.model.firebase.Question
import logging.AppLogger
import ec.LanguageHelper
import gc.replaceCharAt

/**
 * zoomPoint and visiblePoint have no defaults, so every construction must supply them. lastTry is
 * only read when lastTryMap has no entry for the requested language.
 */
data class QuestionModel(val questionLocale: String = "",
                         val questionId: Int = -1,
                         var levelNum: Int = -1,
                         var topicId: Int = -1,
                         var folder: String = "",
                         var hasSolvedImage: Boolean = false,
                         var factTxt: String = "",
                         var answerTxtMap: MutableMap<String, String> = mutableMapOf(),
                         var origRndLettersMap: MutableMap<String, String> = mutableMapOf(), /* original letters */
                         var editRndLettersMap: MutableMap<String, String> = mutableMapOf(), /* edited letters */
                         var lastTryMap: MutableMap<String, String> = mutableMapOf(),
                         var lastTry: String = "",
                         var isZoomOutHintUsed: Boolean = false,
                         var isRevealMoreOfMaskHintUsed: Boolean = false,
                         var isRemoveUnnecessaryLettersHintUsed: Boolean = false,
                         var ftdHintsCount: Int = 0,
                         var ftdStrikesCount: Int = 0,
                         var image: String = "",
                         var status: Int = STATUS_CLEAN,
                         var unlockType: Int = UNLOCK_TYPE_NON, /* ads or coins or in app purchase */
                         var unlockTypeData: String = "",
                         var unlockRewardedCounter: Int = 0,
                         var isLocked: Boolean = true,
                         var solvingTime: Long = 0L,
                         var copyRightsTxt: String = "",
                         var copyRightsLink: String = "",
                         var imageType: Int = IMAGE_TYPE_NORMAL,
                         var categoryType: Int = ECategoryType.NON.index,
                         var category: String = "",
                         var zoomPoint: PointModel,
                         var visiblePoint: PointModel,
                         var ftdPoints: List<PointModel> = listOf(),
                         var tapPoints: ArrayList<PointModel> = arrayListOf()) {

    /**
     * properties
     */
    val questionImageType get() = when (this.imageType) {
        // Unknown codes fall back to TYPE_NORMAL, and the scratch code 4 maps to TYPE_TAP.
        IMAGE_TYPE_NORMAL -> EQuestionImageType.TYPE_NORMAL
        IMAGE_TYPE_ZOOM -> EQuestionImageType.TYPE_ZOOM
        IMAGE_TYPE_SCRATCH -> EQuestionImageType.TYPE_TAP
        IMAGE_TYPE_MASK -> EQuestionImageType.TYPE_MASK
        else -> EQuestionImageType.TYPE_NORMAL
    }

    // An unknown unlock code is read as NON, which isQuestionFtdLocked treats as unlocked.
    val questionUnlockType get() = when (this.unlockType) {
        UNLOCK_TYPE_NON -> EQuestionUnlockType.NON
        UNLOCK_TYPE_VIDEO -> EQuestionUnlockType.VIDEO
        UNLOCK_TYPE_COINS -> EQuestionUnlockType.COINS
        UNLOCK_TYPE_IAP -> EQuestionUnlockType.IAP
        else -> EQuestionUnlockType.NON
    }

    // These three getters refilter ftdPoints on every read, so they always reflect the current
    // isFound flags.
    val solvedFtdPointsCount get() = ftdPoints.filter { it.isFound }.size

    val unsolvedFtdPointsCount get() = ftdPoints.filter { !it.isFound }.size

    val unsolvedFtdPoints get() = ftdPoints.filter { !it.isFound }

    // Scales relative to a 1200 reference size: with imageSize 600 the scale is 1200 / 600 = 2.0,
    // after the zoom-out hint 0.7 × 2.0 = 1.4, and once solved it is always 1.
    val zoomScale: Float
        get() = when {
            this.status == STATUS_SOLVED -> {
                ZOOM_SCALE_NORMAL
            }
            this.isZoomOutHintUsed -> {
                ZOOM_SCALE_HINT * (1200f / this.zoomPoint.imageSize)
            }
            else -> {
                1200f / this.zoomPoint.imageSize
            }
        }

    // For VIDEO, unlockTypeData must hold an integer string giving the required rewarded views:
    // data "3" with unlockRewardedCounter 1 leaves 2, so the question stays locked until the
    // counter reaches 3.
    val isQuestionFtdLocked: Boolean
        get() {
            return when (this.questionUnlockType) {
                EQuestionUnlockType.NON -> {
                    false
                }
                EQuestionUnlockType.VIDEO -> {
                    val remainingTimesCount = Integer.parseInt(this.unlockTypeData) - this.unlockRewardedCounter
                    remainingTimesCount > 0
                }
                EQuestionUnlockType.COINS, EQuestionUnlockType.IAP -> {
                    this.isLocked
                }
            }
        }

    val ftdPointsCount get() = ftdPoints.size

    /**
     * functions
     */
    fun updateData(question: Question, gameMode: Int, folder: String) {

        // questionId and questionLocale are vals and are left as they were.
        this.topicId = question.topicId
        this.levelNum = question.levelNum
        this.zoomPoint = PointModel(question.zoomPoint)
        this.visiblePoint = PointModel(question.visiblePoint)
        this.image = question.image
        this.categoryType = question.type
        this.folder = folder
        this.factTxt = question.factTxt
        this.imageType = question.imageType
        this.category = question.categoryTxt
        this.copyRightsTxt = question.copyRightsTxt
        this.copyRightsLink = question.copyRightsLink
        this.unlockType = question.unlockType
        this.unlockTypeData = question.unlockTypeData
        initAnswerTxtMap(question)
        // Points are refreshed only in the FTD mode; in other modes ftdPoints keeps its previous
        // contents.
        if (gameMode == ETopicType.TYPE_FTD.id) {
            updateFtdPoints(question.ftdPoints)
        }
    }

    // Builds new points from their string form, then copies isFound from any old point with the
    // same x, y and imageSize, so progress survives a data refresh. If several old points match,
    // the last one's flag wins.
    private fun updateFtdPoints(fsPoints: List<String>) {

        var qFtdPoints = fsPoints.map { PointModel(it) }

        /* loop through current points and keep found state */
        qFtdPoints.forEach { newPoint ->
            this.ftdPoints.forEach { oldPoint ->
                if (newPoint.x == oldPoint.x && newPoint.y == oldPoint.y && newPoint.imageSize == oldPoint.imageSize) {
                    newPoint.isFound = oldPoint.isFound
                }
            }
        }
        this.ftdPoints = qFtdPoints
    }

    // Falls back to the default language's answer, then to an empty string when neither entry
    // exists.
    fun getAnswerTxt(languageCode: String): String {
        return when {
            answerTxtMap[languageCode] != null -> {
                answerTxtMap[languageCode]!!
            }
            answerTxtMap[LanguageHelper.defaultLanguage.code] != null -> {
                answerTxtMap[LanguageHelper.defaultLanguage.code]!!
            }
            else -> ""
        }
    }

    fun getLastTry(languageCode: String): String = when {
        lastTryMap[languageCode] != null -> {
            lastTryMap[languageCode]!!
        }
        else -> {
            lastTry
        }
    }

    fun isQuestionSolved(): Boolean = status == STATUS_SOLVED

    fun addTime(timeMillis: Long) {
        this.solvingTime += timeMillis
    }

    // The saved guess is kept only if it is non-empty, has the answer's length and holds nothing
    // but special characters and the placeholders '@', '#' and '$'. Otherwise a template is built:
    // each non-special letter becomes '#', and in multi-word answers the letters of the longest
    // word become '$'. If space is both a spacer and a special character, "NEW YORK CITY" gives
    // "### $$$$ ####".
    fun initAndGetLastTry(languageCode: String): String {
        /* define the current game last try for current question */
        val answerTxt = getAnswerTxt(languageCode)
        var lastTry = getLastTry(languageCode)

        var answerHasOtherThanUnnecessary = false
        for (c in lastTry.indices) {
            val char = lastTry[c]
            if (!EKeyboardSpecialChar.isSpecialChar(char.toString()) && char != '@' && char != '#' && char != '$') {
                answerHasOtherThanUnnecessary = true
            }
        }

        if (lastTry.isEmpty() || lastTry.length != answerTxt.length || answerHasOtherThanUnnecessary) {
            /* init if The last try is not saved or from another question */
            /* find the longest word to apply long word then */
            val words = Splitter.on(CharMatcher.anyOf(EKeyboardSpecialChar.getSpacers())).split(answerTxt)
            var longestWord = ""
            var longestWordIndex = -1
            // Counting the words walks the split result once; a single word gets no '$' marks.
            val isMoreThanOneWord = Iterators.size(words.iterator()) > 1
            if (isMoreThanOneWord) {
                words.forEach { word ->
                    if (word.length > longestWord.length) {
                        longestWord = word
                    }
                }
                // indexOf returns the first position where the word's text occurs in the whole
                // answer.
                longestWordIndex = answerTxt.indexOf(longestWord)

                AppLogger.runLog("QuestionModel-> initAndGetLastTry-> longestWord: $longestWord")
            }
            /* '$' marks the letters of the longest word, '#' all other letters */
            var tmpAnswer = answerTxt
            answerTxt.forEachIndexed { index, ch ->
                if (isMoreThanOneWord && index >= longestWordIndex && index < longestWordIndex + longestWord.length && !EKeyboardSpecialChar.isSpecialChar(
                        ch.toString()
                    )) {
                    tmpAnswer = tmpAnswer.replaceCharAt(index, '$')
                } else {
                    if (!EKeyboardSpecialChar.isSpecialChar(
                            ch.toString()
                        )) {
                        tmpAnswer = tmpAnswer.replaceCharAt(index, '#')
                    }
                }
                // The template is stored for this language after each character, so the map ends
                // up holding the finished string.
                setLastTry(languageCode = languageCode, text = tmpAnswer)
            }
            lastTry = tmpAnswer
        }
        return lastTry
    }

    // Clears isFound on the existing PointModel objects in place, not on copies.
    fun resetFtdPoints() {
        this.ftdPoints.forEach {
            it.isFound = false
        }
    }

    private fun resetTapPoints() {
        this.tapPoints.clear()
    }

    private fun resetTimeSolved() {
        this.solvingTime = 0L
    }

    /**
     * setters & getters
     */
    fun setAnswerTxt(languageCode: String, text: String) {
        answerTxtMap[languageCode] = text
    }

    // Only this language's saved guess is cleared; guesses for other languages stay. Unlock
    // progress and isLocked are not touched, and status returns to STATUS_CLEAN only when
    // keepSolveStatus is false.
    fun resetData(languageCode: String, keepSolveStatus: Boolean) {
        setLastTry(languageCode, "")
        isRemoveUnnecessaryLettersHintUsed = false
        isZoomOutHintUsed = false
        isRevealMoreOfMaskHintUsed = false
        ftdStrikesCount = 0
        ftdHintsCount = 0
        solvingTime = 0L
        resetTimeSolved()
        resetFtdPoints()
        resetTapPoints()
        if (!keepSolveStatus) {
            status = STATUS_CLEAN
        }
    }

    // Only languages for which the Question returns an answer are written; entries for other
    // languages keep their old values.
    fun initAnswerTxtMap(question: Question) {
        LanguageHelper.allLanguages.forEach { language ->
            val answerTxt = question.getAnswerTxt(language.code)
            if (answerTxt != null) {
                setAnswerTxt(language.code, answerTxt)
            }
        }
    }

    // Unlike updateFtdPoints, this replaces the list without carrying over found flags.
    fun initFtdPoints(fsFtdPoints: List<String>) {
        ftdPoints = fsFtdPoints.map { PointModel(it) }
    }

    // Returns true for an empty point list.
    fun isFoundAllFtdPoints(): Boolean = ftdPoints.none { !it.isFound }

    fun setLastTry(languageCode: String, text: String) {
        this.lastTryMap[languageCode] = text
    }

    companion object {
        /**
         * The codes are not in progress order: clean 1, solved 2, tried 3.
         */
        const val STATUS_CLEAN = 1
        const val STATUS_TRIED = 3
        const val STATUS_SOLVED = 2

        const val IMAGE_TYPE_ZOOM = 2
        const val IMAGE_TYPE_NORMAL = 1
        const val IMAGE_TYPE_SCRATCH = 4
        const val IMAGE_TYPE_MASK = 5

        const val UNLOCK_TYPE_NON = 1
        const val UNLOCK_TYPE_VIDEO = 2
        const val UNLOCK_TYPE_COINS = 3
        const val UNLOCK_TYPE_IAP = 4

        const val ZOOM_SCALE_HINT = 0.7f
        const val ZOOM_SCALE_NORMAL = 1f

        /**
         * Gold needs both the time and the strike count within the gold limits, silver needs both
         * within the silver limits, and anything else is bronze. The comparisons use '>', so a
         * value equal to a limit still qualifies.
         */
        fun getMedal(solvingTime: Long, strikesCount: Int): EQuestionFtdMedal {
            return if (solvingTime > EQuestionFtdMedal.GOLD.maxSolvingTime || strikesCount > EQuestionFtdMedal.GOLD.maxStrikes) {
                if (solvingTime > EQuestionFtdMedal.SILVER.maxSolvingTime || strikesCount > EQuestionFtdMedal.SILVER.maxStrikes) {
                    EQuestionFtdMedal.BRONZE
                }
                else EQuestionFtdMedal.SILVER
            }
            else EQuestionFtdMedal.GOLD
        }
    }
}
