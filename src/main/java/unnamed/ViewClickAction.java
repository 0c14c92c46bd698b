/*
 * Gives click feedback by having the stored view play the platform click sound effect.
 */
package unnamed;

import android.view.View;

public final class ViewClickAction implements ClickFeedback {
    public final View view;

    public ViewClickAction(View view) {
        this.view = view;
    }

    @Override
    public final void performClick() {
        // 0 is SoundEffectConstants.CLICK
        this.view.playSoundEffect(0);
    }
}
