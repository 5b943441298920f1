package com.zalbedex.enums

/**
 * A topic's game mode, stored by id in topic_table.type (QuestionModel treats mode 3 as
 * find-the-difference).
 */
enum class ETopicType(val id: Int) {
    TYPE_NORMAL(1),
    TYPE_FTD(3),
}
