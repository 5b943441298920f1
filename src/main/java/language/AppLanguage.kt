package language

import android.content.Context
import config.AppConfig
import java.util.Locale

/** The language the app runs in: set at start from the stored code and on every change. */
object AppLanguage {
    private var languageCode: String = AppConfig.getDefaultLanguage().code

    fun isValidLanguage(languageCode: String): Boolean =
        AppConfig.getSupportedLanguages().any { it.code == languageCode }

    fun applyLanguage(languageCode: String) {
        if (!isValidLanguage(languageCode)) return
        this.languageCode = languageCode
        Locale.setDefault(Locale(languageCode))
    }

    fun current(): String = languageCode

    fun getLanguageCode(): String = languageCode

    fun getCountryCode(context: Context): String =
        context.resources.configuration.locales[0].country
}
