package unnamed;

import android.content.SharedPreferences;

/**
 * Every variant returns a new editor for the same preferences. The variant only selects a branch.
 */
public final class SharedPreferencesEditorProvider implements NullaryFunction
{
    public final int variant;
    public final SharedPreferences preferences;

    public SharedPreferencesEditorProvider(final SharedPreferences preferences, final int i) {
        this.variant = i;
        this.preferences = preferences;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0: {
                // Each call creates a separate Editor. Its changes take effect only after the
                // caller commits or applies them.
                final SharedPreferences.Editor edit = this.preferences.edit();
                return edit;
            }
            case 1: {
                final SharedPreferences.Editor edit2 = this.preferences.edit();
                return edit2;
            }
            default: {
                final SharedPreferences.Editor edit3 = this.preferences.edit();
                return edit3;
            }
        }
    }
}
