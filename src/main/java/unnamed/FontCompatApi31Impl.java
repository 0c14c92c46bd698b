/*
 * Turns a font description into a platform Font when its URI uses the systemfont scheme. The URI's
 * authority names a system typeface, which is created, converted with vq6.d, and rebuilt with the
 * description's variation settings when they are present. Every failing step returns null.
 */
package unnamed;

import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.util.Objects;

public final class FontCompatApi31Impl extends ar6 {
    @Override // unnamed.ar6
    public final Font r(ue2 fontInfo) {
        String authority;
        Font font;
        Uri uri = fontInfo.a;
        if (Objects.equals(uri.getScheme(), "systemfont")) {
            authority = uri.getAuthority();
        } else {
            authority = null;
        }
        if (authority == null) {
            return null;
        }
        Typeface typeface = Typeface.create(authority, 0);
        Typeface defaultTypeface = Typeface.create(Typeface.DEFAULT, 0);
        // Typeface.create returns the default typeface for unknown family names, so a result equal
        // to the default is treated as not found.
        if (typeface == null || typeface.equals(defaultTypeface)) {
            typeface = null;
        }
        if (typeface == null || (font = vq6.d(typeface)) == null) {
            return null;
        }
        String variationSettings = fontInfo.e;
        if (TextUtils.isEmpty(variationSettings)) {
            return font;
        }
        try {
            // Rebuilding the font with variation settings can throw IOException; in that case null
            // is returned rather than the unmodified font.
            return new Font.Builder(font).setFontVariationSettings(variationSettings).build();
        } catch (IOException e) {
            Log.e("TypefaceCompatApi31Impl", "Failed to clone Font instance. Fall back to provider font.");
            return null;
        }
    }
}
