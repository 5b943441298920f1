package ec

import android.content.res.Resources
import java.util.Date

object AppUtils {
    /** Whether [time] (epoch milliseconds) lies less than [hours] hours back from now. */
    fun isWithin(time: Long, hours: Int): Boolean = Date().time - time < hours * 3_600_000L

    /** The screen's current width in dp. */
    fun screenWidthDp(): Float = Resources.getSystem().configuration.screenWidthDp.toFloat()
}
