package logging

import android.util.Log

/** The app's one logger: every message goes to android.util.Log under one tag. */
object AppLogger {
    private const val TAG = "QuizMania"

    fun log(message: String) {
        Log.i(TAG, message)
    }

    fun logD(message: String) {
        Log.d(TAG, message)
    }

    fun runLog(message: String) {
        Log.v(TAG, message)
    }

    fun logError(e: Throwable, message: String) {
        Log.e(TAG, message, e)
    }

    fun logException(e: Throwable, message: String) {
        Log.w(TAG, message, e)
    }
}
