/*
 * Stacks a horizontal ProgressBar and a centred TextView in a FrameLayout; the label, added
 * second, draws over the bar. progress and labelText read and write the two children directly, and
 * ProgressBar clamps progress values outside 0 to 100.
 */
package com.zalbedex.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

/** A horizontal progress bar (0 to 100) with a label centred over it. */
class CustomProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private val bar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply { max = 100 }
    private val label = TextView(context).apply { gravity = Gravity.CENTER }

    init {
        addView(bar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(label, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    var progress: Int
        get() = bar.progress
        set(value) {
            bar.progress = value
        }

    var labelText: String
        get() = label.text.toString()
        set(value) {
            label.text = value
        }
}
