package app.question

/** KingimDatabase.getGameDao's type: the same game_table calls as getMarketRepository. */
interface GameDao : MarketRepository
