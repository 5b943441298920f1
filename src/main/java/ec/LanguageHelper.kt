package ec

import com.zalbedex.enums.ELanguage
import config.AppConfig

/** The languages the quiz data is kept in. */
object LanguageHelper {
    val defaultLanguage: ELanguage
        get() = AppConfig.getDefaultLanguage()

    val allLanguages: List<ELanguage>
        get() = AppConfig.getSupportedLanguages()
}
