package app.question

import com.zalbedex.db.models.StatisticsModel

/** statistics_table; implemented by StatisticsDaoImpl. */
interface StatisticsDao {
    suspend fun insertStatistics(model: StatisticsModel)
}
