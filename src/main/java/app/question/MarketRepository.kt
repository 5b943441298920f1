package app.question

import com.zalbedex.db.models.GameModel

/** game_table: the games shown in the market; implemented by GameDaoImpl. */
interface MarketRepository {
    suspend fun getGames(): List<GameModel>
    suspend fun getGameById(id: String): GameModel?
    suspend fun saveGameModel(model: GameModel)
    suspend fun claimGame(id: String)
}
