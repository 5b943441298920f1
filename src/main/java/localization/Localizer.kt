package localization

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import java.util.Locale

/**
 * The app's strings: a key is the name of a string resource, looked up in the language last set.
 * Arguments fill the string's %1$s, %2$s … in order. A key with no string comes back as it is.
 */
object Localizer {
    private var context: Context? = null
    private var resources: Resources? = null

    fun setup(context: Context) {
        this.context = context.applicationContext
        resources = context.applicationContext.resources
    }

    fun setLanguage(languageCode: String) {
        val appContext = context ?: return
        val configuration = Configuration(appContext.resources.configuration)
        configuration.setLocale(Locale(languageCode))
        resources = appContext.createConfigurationContext(configuration).resources
    }

    fun localize(key: String, args: List<Any> = emptyList()): String {
        val res = resources ?: return key
        val id = res.getIdentifier(key, "string", context!!.packageName)
        if (id == 0) return key
        return if (args.isEmpty()) res.getString(id) else res.getString(id, *args.toTypedArray())
    }
}
