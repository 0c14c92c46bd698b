package util

import java.util.Locale

/** Language of the device, for the screens that ship Japanese and English text. */
object LocaleHelper {
    @JvmStatic
    fun isJapanese(): Boolean = Locale.getDefault().language == Locale.JAPANESE.language
}
