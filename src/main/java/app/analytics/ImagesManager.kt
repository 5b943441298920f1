package app.analytics

import android.app.Application
import com.bumptech.glide.Glide
import com.zalbedex.db.KingimDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Warms Glide's cache with the topic images of the current language, so the topics screen shows them at once. */
class ImagesManager(
    private val application: Application,
    private val applicationScope: CoroutineScope,
    private val database: KingimDatabase,
    private val dataSyncManager: DataSyncManager,
) {
    fun loadImages() {
        applicationScope.launch(Dispatchers.IO) {
            database.getTopicDao().getAllTopics(dataSyncManager.currentLanguageCode).forEach { topic ->
                Glide.with(application).load(dataSyncManager.getTopicImagePath(topic.folder)).preload()
            }
        }
    }
}
