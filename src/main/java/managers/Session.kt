package managers

/** What SessionProviderFactory hands out: the app's KingimRepository. */
interface Session
