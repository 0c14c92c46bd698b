/*
 * Writes a bitmap into the shared MediaStore image collection. A row is inserted first to obtain a
 * content Uri, then the PNG is streamed into that Uri.
 */
package util

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import java.io.IOException

object ImageSaver {
    /** Saves the bitmap as a PNG in the shared pictures and returns its content Uri. */
    @JvmStatic
    @Throws(IOException::class)
    fun save(context: Context, bitmap: Bitmap): Uri? {
        val values = ContentValues()
        // The millisecond timestamp gives each saved image its own display name.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "traffic_monitor_${System.currentTimeMillis()}.png")
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        val resolver = context.contentResolver
        // A null Uri, a null output stream and a failed compress each surface as IOException
        // rather than a null result.
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            ?: throw IOException("no image store")
        resolver.openOutputStream(uri).use { out ->
            if (out == null || !bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw IOException("image not written")
            }
        }
        return uri
    }
}
