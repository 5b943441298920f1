package localization

import com.zalbedex.enums.ELanguage
import com.zalbedex.enums.getLanguageForCode
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.zalbedex.App
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LanguageTest {
    @Test
    fun storedCodeReadsBackAsItsLanguageAndUnknownCodeAsDefault() = runBlocking {
        val store = (RuntimeEnvironment.getApplication() as App).component.dataStoreManager
        store.setCurrentDbTypeCode(value = ELanguage.KO.code)
        assertEquals(ELanguage.KO, store.getCurrentDbTypeCode().getLanguageForCode())
        assertEquals(ELanguage.EN, "xx".getLanguageForCode())
        assertEquals(listOf(ELanguage.AR, ELanguage.IW), ELanguage.values().filter { it.isRtlLanguage() })
    }

    @Test
    fun localizerFormatsArgumentsInTheLanguageSet() {
        Localizer.setup(RuntimeEnvironment.getApplication())
        assertEquals("Unlock Animals for 200 coins?", Localizer.localize("unlock_topic_dialog_message", listOf("200", "Animals")))
        assertEquals("no_such_key", Localizer.localize("no_such_key"))
        Localizer.setLanguage("es")
        assertEquals("50 monedas", Localizer.localize("x_coins", listOf("50")))
        Localizer.setLanguage("en")
        assertEquals("50 coins", Localizer.localize("x_coins", listOf("50")))
    }
}
