/*
 * Declares the Room database at schema version 6 over five entity tables and exposes one abstract
 * accessor per DAO or repository, which Room implements. Upgrades from 2 to 3, 3 to 4 and 5 to 6
 * run as automatic migrations, each linked to a spec class.
 */
package com.zalbedex.db

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.AutoMigrationSpec
import com.zalbedex.db.models.GameModel
import com.zalbedex.db.models.LevelModel
import com.zalbedex.db.models.QuestionModel
import com.zalbedex.db.models.StatisticsModel
import com.zalbedex.db.models.TopicModel
import app.question.GameDao
import app.question.LevelDao
import app.question.MarketRepository
import app.question.QuestionDao
import app.question.StatisticsDao
import app.question.TopicDao

/**
 * Room builds each auto-migration by comparing the exported schema files of its two versions, so
 * both schemas must be kept.
 */
@Database(
    entities = [
        LevelModel::class,
        TopicModel::class,
        QuestionModel::class,
        StatisticsModel::class,
        GameModel::class
    ],
    version = 6,
    autoMigrations = [
        AutoMigration(from = 2, to = 3, spec = KingimDatabase.Migration2To3Spec::class),
        AutoMigration(from = 3, to = 4, spec = KingimDatabase.Migration3To4Spec::class),
        AutoMigration(from = 5, to = 6, spec = KingimDatabase.Migration5To6Spec::class)
    ]
)
abstract class KingimDatabase: RoomDatabase() {

    /**
     * The spec classes are empty, so Room applies only schema changes it can infer without hints.
     */
    class Migration2To3Spec : AutoMigrationSpec

    class Migration3To4Spec : AutoMigrationSpec

    class Migration5To6Spec : AutoMigrationSpec

    class Migration6To7Spec : AutoMigrationSpec



    /**
     * Callers get these from the built database instance; Room generates the bodies.
     */
    abstract fun getTopicDao(): TopicDao
    abstract fun getLevelDao(): LevelDao
    abstract fun getQuestionDao(): QuestionDao
    abstract fun getMarketRepository(): MarketRepository
    abstract fun getStatisticsDao(): StatisticsDao
    abstract fun getGameDao(): GameDao


}
