package language

import android.content.Context
import android.content.res.Configuration
import config.AppConfig
import java.util.Locale

/** The language the app runs in: set at start from the stored code and on every change. */
object AppLanguage {
    private var languageCode: String = AppConfig.getDefaultLanguage().code

    fun isValidLanguage(languageCode: String): Boolean =
        AppConfig.getSupportedLanguages().any { it.code == languageCode }

    /** The default Locale and the app's resources configuration, so the layout direction follows too. */
    fun applyLanguage(context: Context, languageCode: String) {
        if (!isValidLanguage(languageCode)) return
        this.languageCode = languageCode
        Locale.setDefault(Locale(languageCode))
        val resources = context.applicationContext.resources
        val configuration = Configuration(resources.configuration).apply { setLocale(Locale(languageCode)) }
        @Suppress("DEPRECATION")
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    fun current(): String = languageCode

    fun getLanguageCode(): String = languageCode

    fun getCountryCode(context: Context): String =
        context.resources.configuration.locales[0].country
}
