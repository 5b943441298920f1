package ec

import android.content.Context

/** Reads a bundled file from the app's assets as UTF-8 text. */
object AssetReader {
    fun read(ctx: Context, path: String): String =
        ctx.assets.open(path).bufferedReader(Charsets.UTF_8).use { it.readText() }
}
