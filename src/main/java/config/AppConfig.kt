package config

import com.zalbedex.enums.EEnvironment
import com.zalbedex.enums.ELanguage
import com.zalbedex.enums.EPremiumItem
import java.util.Locale

/**
 * The app's settings. The addresses are read from system properties first, so runs and tests point
 * them at this machine (a file: URL or a loopback server).
 */
object AppConfig {
    val environment: EEnvironment = EEnvironment.PROD

    /** Kept in step with the stored premium flag by UtilsManager. */
    @Volatile
    var userPremium: Boolean = false

    fun getDefaultLanguage(): ELanguage = ELanguage.EN

    fun getSupportedLanguages(): List<ELanguage> = ELanguage.values().toList()

    /** The device's language when it is supported, else the default one. */
    fun currentLanguage(): ELanguage =
        getSupportedLanguages().firstOrNull { it.code == Locale.getDefault().language } ?: getDefaultLanguage()

    fun getPremiumItems(): List<EPremiumItem> = EPremiumItem.values().toList()

    fun isUserPremium(): Boolean = userPremium

    fun isDebug(): Boolean = System.getProperty("app.debug", "false").toBoolean()

    fun isLongClickEnabled(): Boolean = isDebug()

    fun getWhatsappShareUrl(): String =
        System.getProperty("app.whatsappShareUrl", "https://play.google.com/store/apps/details?id=com.zalbedex.quizmania")

    /** Where MainActivityViewModel fetches the share data (our other games). */
    fun getShareDataUrl(): String =
        System.getProperty("app.shareDataUrl", "https://data.app.example/share/prod/share_data.json")

    /** Whether the topics screen shows the tournament block (sign-up and results). */
    fun isTournamentOn(): Boolean = System.getProperty("app.tournament", "false").toBoolean()
}
