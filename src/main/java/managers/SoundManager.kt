package managers

import android.app.Application
import android.media.MediaPlayer
import app.analytics.DataSyncManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.AppLogger

/** Plays the app's short sounds (raw resources by name) when the stored sound flag allows it. */
class SoundManager(
    private val application: Application,
    private val applicationScope: CoroutineScope,
    private val dataSyncManager: DataSyncManager,
) {
    /** Plays res/raw/[name]; nothing when sound is off or no such sound exists. */
    fun playSound(name: String) {
        applicationScope.launch {
            if (!dataSyncManager.getSoundEnabled()) return@launch
            val resId = application.resources.getIdentifier(name, "raw", application.packageName)
            if (resId == 0) {
                AppLogger.log("SoundManager-> playSound-> no sound named $name")
                return@launch
            }
            MediaPlayer.create(application, resId)?.apply {
                setOnCompletionListener { it.release() }
                start()
            }
        }
    }
}
