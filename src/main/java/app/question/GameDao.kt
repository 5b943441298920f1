package app.question

/** KingimDatabase.getGameDao's type: the same game_table calls as getSettingsDao. */
interface GameDao : MarketRepository
