/*
 * Declares the two suspend operations on level rows: a bulk insert and a read filtered by locale
 * code.
 */
package app.question

import com.zalbedex.db.models.LevelModel

/** level_table; implemented by LevelDaoImpl. */
interface LevelDao {
    suspend fun getLevels(languageCode: String): List<LevelModel>
    suspend fun insertLevels(list: ArrayList<LevelModel>)
}
