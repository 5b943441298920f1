/*
 * Holds the question and topic lists, both empty by default; only the question list is mutable.
 */
package com.zalbedex.network.model.firebase

data class DataDoc(
    val questionList: MutableList<Question> = mutableListOf(),
    val topicList: List<Topic> = emptyList()
)
