/*
 * Pins down JsonReader's behaviour. Maps keep first-insertion key order while a repeated key takes
 * the last value, and numbers come back as LazyNumber. readUrl resolves against the BASE_URI
 * attribute, readStringOrDefault falls back only on null, and readListWith fills a list through an
 * adapter that ignores field order.
 */
package app.json

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.IOException
import java.net.URI

class JsonReaderTest {
    @Test
    fun readsNestedObjectsAndArraysInInputOrder() {
        val json = """{"b":1,"a":[true,null,{"x":"é"},[]],"b":2.5}"""
        val map = JsonReader.fromStream(json.byteInputStream(Charsets.UTF_8)).readMap()
        // Key "b" appears twice: it keeps its first position among the keys, but map["b"] holds
        // the later value, 2.5.
        assertEquals(listOf("b", "a"), map.keys.toList())
        val number = map["b"]
        assertTrue(number is LazyNumber)
        assertEquals(2.5, (number as Number).toDouble(), 0.0)
        assertEquals(listOf(true, null, mapOf("x" to "é"), emptyList<Any>()), map["a"])
        assertEquals(listOf(7L), JsonReader.fromString("[7]").readList<Number>().map { it.toLong() })
    }

    @Test
    fun urlsResolveAgainstBaseUriAndAbsoluteOnesStandAlone() {
        val based = JsonReader.fromString("""["img/a.png","bad uri"]""")
        based.setAttribute("BASE_URI", URI("http://host.test/dir/"))
        based.beginArray()
        assertEquals("http://host.test/dir/img/a.png", based.readUrl().toString())
        // "bad uri" contains a space and cannot be parsed as a URI, and readUrl is expected to
        // report that as IOException.
        assertThrows(IOException::class.java) { based.readUrl() }
        assertEquals("http://cdn.test/b.png", JsonReader.fromString("\"http://cdn.test/b.png\"").readUrl().toString())
    }

    @Test
    fun onlyNullGivesTheDefaultString() {
        val reader = JsonReader.fromString("""[null,"",null]""")
        reader.beginArray()
        assertEquals("dflt", reader.readStringOrDefault("dflt"))
        // An empty string is a value, not null, so it comes back as is rather than "dflt".
        assertEquals("", reader.readStringOrDefault("dflt"))
        assertNull(reader.readNullableString())
    }

    @Test
    fun cartItemsReadFieldsInAnyOrderAndSkipUnknownOnes() {
        val json = """[{"token":"t","extra":{"y":[1]},"name":"N","id":"i"},{"quantity":3,"id":"j"}]"""
        val items = mutableListOf<CartItem>()
        JsonReader.fromString(json).readListWith(items, CartItem.ADAPTER)
        // The first item lists token and an unknown nested "extra" before its id; extra is skipped
        // whole, and the absent quantity is expected to read as 1.
        assertEquals(listOf("i", "N", 1, "t"), items[0].let { listOf(it.id, it.name, it.quantity, it.token) })
        assertEquals(listOf("j", null, 3, null), items[1].let { listOf(it.id, it.name, it.quantity, it.token) })
    }
}
