/*
 * Stores a point and the image size it was measured against. The defaults are 300,300 on a 600
 * image.
 */
package com.zalbedex.db.models

import logging.AppLogger

class PointModel {
    var x: Float = 300F
    var y: Float = 300F
    var isFound = false
    var imageSize = 600F

    constructor(x: Float, y: Float) {
        this.x = x
        this.y = y
    }

    /**
     * Parses "x,y,size" and ignores extra fields. On a bad number it logs, and values parsed
     * before the error stay set.
     */
    constructor(point: String) {
        if (point.isEmpty()) return

        try {
            val list = point.split(",").toMutableList()
            for (i in 0 until list.size) {
                when (i) {
                    0 -> x = list[i].toFloat()
                    1 -> y = list[i].toFloat()
                    2 -> imageSize = list[i].toFloat()
                }
            }
        } catch (e: Exception) {
            AppLogger.logError(e, "PointModel-> constructor-> Point is wrong")
        }
    }
}
