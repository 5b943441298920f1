package com.zalbedex.dataClasses

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.zalbedex.enums.ETopicType
import java.io.Serializable

/** What the levels and question screens are opened with: the topic and the level to play. */
data class QuestionArgs(
    val topicId: Int,
    val topicType: ETopicType,
    val topicTitle: String?,
    val currentLevelNum: Int,
    val totalQuestions: Int,
    val categoryId: Int,
    val subCategoryId: Int
) : Serializable {
    /** The action [actionId] with these args as its arguments. */
    fun toDirections(@IdRes actionId: Int): NavDirections = Directions(actionId, bundleOf(KEY to this))

    private data class Directions(override val actionId: Int, override val arguments: Bundle) : NavDirections

    companion object {
        const val KEY = "questionArgs"

        @Suppress("DEPRECATION")
        fun from(arguments: Bundle?): QuestionArgs = arguments?.getSerializable(KEY) as QuestionArgs
    }
}
