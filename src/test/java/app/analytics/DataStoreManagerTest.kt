package app.analytics

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.zalbedex.App
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataStoreManagerTest {
    @Test
    fun freshStoreReadsDefaultsAndKeepsWhatIsWritten() = runBlocking {
        val store = (RuntimeEnvironment.getApplication() as App).component.dataStoreManager
        assertEquals(0, store.getCoins())
        assertTrue(store.getShouldShowWelcome())
        assertTrue(store.getIsSoundWork())
        store.setCoins(250)
        store.setShouldShowWelcome(false)
        assertEquals(250, store.getCoins())
        assertFalse(store.getShouldShowWelcome())
    }
}
