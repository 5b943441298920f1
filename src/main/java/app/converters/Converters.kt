package app.converters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zalbedex.db.models.PointModel

/**
 * The text columns of maps and point lists, as JSON. Empty text (the migrations' DEFAULT '')
 * reads as an empty map or list, and an empty map or list is stored as empty text.
 */
object Converters {
    private val gson = Gson()

    fun mapToString(map: Map<String, String>): String = if (map.isEmpty()) "" else gson.toJson(map)

    fun stringToMap(text: String?): MutableMap<String, String> =
        if (text.isNullOrEmpty()) mutableMapOf()
        else gson.fromJson(text, object : TypeToken<LinkedHashMap<String, String>>() {}.type)

    fun ftdPointsToString(points: List<PointModel>): String = pointsToString(points)

    fun stringToFtdPoints(text: String?): List<PointModel> = stringToPoints(text)

    fun tapPointsToString(points: ArrayList<PointModel>): String = pointsToString(points)

    fun stringToTapPoints(text: String?): ArrayList<PointModel> = stringToPoints(text)

    private fun pointsToString(points: List<PointModel>) = if (points.isEmpty()) "" else gson.toJson(points)

    private fun stringToPoints(text: String?): ArrayList<PointModel> =
        if (text.isNullOrEmpty()) arrayListOf()
        else gson.fromJson(text, object : TypeToken<ArrayList<PointModel>>() {}.type)
}
