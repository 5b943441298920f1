/*
 * Gson deserializer that turns a JSON string into a Date through one shared SimpleDateFormat,
 * returning null when the text does not parse.
 */
package com.zalbedex.di

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateDeserializer : JsonDeserializer<Date> {
    private val dateFormat: DateFormat = SimpleDateFormat("", Locale.ENGLISH)
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Date? {
        var result: Date? = null
        // A ParseException is swallowed so a bad date becomes a null field instead of aborting the
        // whole Gson parse; asString on an object or array element still throws.
        try {
            result = dateFormat.parse(json.asString)
        } catch (ignored: ParseException) {
        }
        return result
    }
}
