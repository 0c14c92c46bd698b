package util

import android.content.Context

/** Reads a text file bundled in the app's assets. */
object AssetReader {
    fun readAsset(context: Context, fileName: String): String =
        context.assets.open(fileName).bufferedReader(Charsets.UTF_8).use { it.readText() }
}
