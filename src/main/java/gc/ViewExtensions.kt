/*
 * Reads a string resource through the view's own context.
 */
package gc

import android.view.View
import androidx.annotation.StringRes

fun View.getString(@StringRes resId: Int): String = context.getString(resId)
