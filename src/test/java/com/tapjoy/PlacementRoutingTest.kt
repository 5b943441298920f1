/*
 * Checks that events sent through h0_2.b().s reach the listener of the TJPlacement registered
 * under the same name, and that names with no registration are dropped. Recorder turns each
 * callback it receives into a string carrying its arguments, so order and values can be compared.
 */
package com.tapjoy

import com.tapjoy.internal.h0_2
import events.ActionCallback
import events.ActionCallbackHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class PlacementRoutingTest {
    private class Recorder : o_2 {
        val calls = mutableListOf<String>()
        override fun g(placement: TJPlacement?) { calls += "ready" }
        override fun a(placement: TJPlacement?) { calls += "shown" }
        override fun e(placement: TJPlacement?, request: TJActionRequest?, id: String?, errorCode: Int) { calls += "e:$id:$errorCode" }
        override fun f(placement: TJPlacement?, request: TJActionRequest?, id: String?) { calls += "f:$id" }
    }

    /**
     * register builds a TJPlacement whose c is a fresh Recorder, passes it to a_2.b under name,
     * and returns the Recorder for assertions.
     */
    private fun register(name: String) = Recorder().also { a_2.b(name, TJPlacement().apply { c = it }) }

    @Test
    fun eventsReachTheRegisteredPlacementAndUnknownNamesAreIgnored() {
        a_2.a()
        val core = h0_2.b()
        assertTrue(core.c)
        val main = register("main")
        // contentUrl is cleared first, so the null check after the "unknown" events shows that
        // they changed nothing.
        e0_2.contentUrl = null
        core.s.c("unknown", "http://content.test/u", null)
        core.s.c("unknown")
        assertNull(e0_2.contentUrl)
        core.s.c("main", "http://content.test/m", null)
        core.s.c("main")
        assertEquals("http://content.test/m", e0_2.contentUrl)
        assertEquals(listOf("ready", "shown"), main.calls)
    }

    @Test
    fun actionCallbackResolvesThePlacementRegisteredWhenItFires() {
        a_2.a()
        val callbacks = mutableListOf<ActionCallback>()
        val holder = ActionCallbackHolder { callbacks += it }
        h0_2.b().s.c("later", "http://content.test/l", holder)
        h0_2.b().s.b("later", holder)
        // This call fires before any placement named "later" exists and is expected to reach
        // nobody. The identical call after register reaches first.
        callbacks[0].a("later", "gold")
        val first = register("later")
        callbacks[0].a("later", "gold")
        val second = register("later")
        // Fired with the name "ignored", it still lands on second, the placement registered as
        // "later" by then, so the placement is looked up when the callback fires, not when it was
        // created.
        callbacks[1].a("ignored", "gems", 5, null)
        assertEquals(listOf("f:gold"), first.calls)
        assertEquals(listOf("e:gems:5"), second.calls)
    }
}
