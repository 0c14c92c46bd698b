/*
 * Creates a SharedPreferences editor on each invoke, and every variant does the same. Edits made
 * through the returned editor reach the preferences only after apply or commit.
 */
package unnamed;

import android.content.SharedPreferences;
import kotlin.jvm.functions.Function0;

public final class SharedPreferencesEditorProvider implements Function0
{
    public final int variant;
    public final SharedPreferences preferences;

    public SharedPreferencesEditorProvider(final SharedPreferences preferences, final int variant) {
        this.variant = variant;
        this.preferences = preferences;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0: {
                return this.preferences.edit();
            }
            case 1: {
                return this.preferences.edit();
            }
            default: {
                return this.preferences.edit();
            }
        }
    }
}
