package com.zalbedex.db.models

import androidx.room.Entity
import com.zalbedex.enums.ELanguage
import com.zalbedex.enums.ETopicType
import com.zalbedex.network.model.firebase.Topic

/**
 * One topic_table row: a topic in one language (topicLocale), keyed by locale and topic id.
 */
@Entity
data class TopicModel(
    var topicLocale: String = "",
    var topicId: Int = 0,
    var title: String = "",
    var titleMap: Map<String, String> = emptyMap(),
    var folder: String = "",
    var type: Int = ETopicType.TYPE_NORMAL.id,
    var minSolvedToUnlock: Int = 0,
    var isPurchased: Boolean = false,
    var isLocked: Boolean = false,
    var isStarted: Boolean = false,
    var isUnlocked: Boolean = false,
    var isFinished: Boolean = false,
    var totalQuestionsInTopic: Int = 0
) {
    /** An unknown type id reads as a normal topic. */
    val topicType: ETopicType
        get() = ETopicType.entries.firstOrNull { it.id == type } ?: ETopicType.TYPE_NORMAL

    fun getTitle(language: ELanguage): String = titleMap[language.code] ?: title

    /** Solved questions of the topic, counted by the topics screen (not a column). */
    var solvedQuestionsInTopic: Int = 0

    /** Closed until bought or unlocked. */
    fun isTopicLocked(): Boolean = !isPurchased && !isUnlocked

    /**
     * A topic not marked isLocked unlocks once the solved questions of its language reach
     * minSolvedToUnlock; a topic marked isLocked opens only by coins or a purchase.
     */
    fun isTopicUnlockedNow(solvedInLanguage: Int): Boolean =
        isTopicLocked() && !isLocked && solvedInLanguage >= minSolvedToUnlock

    /**
     * Takes the published data of the topic; the player's progress (purchased, started,
     * unlocked, finished, question count) is kept.
     */
    fun initTopic(topicFireStore: Topic, languageCode: String) {
        topicLocale = languageCode
        topicId = topicFireStore.id
        title = topicFireStore.getTitle(languageCode)
        titleMap = topicFireStore.titleMap
        folder = topicFireStore.folder
        type = topicFireStore.type
        minSolvedToUnlock = topicFireStore.minSolvedToUnlock
        isLocked = topicFireStore.isLocked
    }
}
