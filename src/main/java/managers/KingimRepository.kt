package managers

import android.app.Application
import app.analytics.AnalyticsEventsManager
import app.analytics.DataSyncManager
import app.analytics.UtilsManager
import com.zalbedex.db.KingimDatabase
import kotlinx.coroutines.CoroutineScope

/** The app's session, built once by AppModule.provideKingimRepository. */
class KingimRepository(
    app: Application,
    applicationScope: CoroutineScope,
    kingimDb: KingimDatabase,
    utilsManager: UtilsManager,
    analyticsEventsManager: AnalyticsEventsManager,
    dataSyncManager: DataSyncManager,
) : Session
