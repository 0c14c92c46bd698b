/*
 * Renders an installed app's icon from PackageManager into a new ARGB_8888 bitmap sized to the
 * drawable. If the package is not installed, NameNotFoundException reaches the caller.
 */
package b2;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/** Draws an installed app's icon into a bitmap. */
public final class AppIconHelper {
    private AppIconHelper() {
    }

    public static Bitmap loadIcon(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
        Drawable icon = packageManager.getApplicationIcon(packageName);
        // A drawable with no intrinsic size reports -1, so each side is clamped to at least 1
        // pixel; createBitmap rejects a zero or negative size.
        int width = Math.max(1, icon.getIntrinsicWidth());
        int height = Math.max(1, icon.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds are set before draw so the icon fills the whole bitmap.
        icon.setBounds(0, 0, width, height);
        icon.draw(canvas);
        return bitmap;
    }
}
