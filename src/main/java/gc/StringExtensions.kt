/*
 * Returns a copy with one character replaced; an out-of-range index throws.
 */
package gc

fun String.replaceCharAt(index: Int, char: Char): String {
    val chars = toCharArray()
    chars[index] = char
    return String(chars)
}
