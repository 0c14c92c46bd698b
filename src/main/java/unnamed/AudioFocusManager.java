/*
 * Maps an audio-focus state to a volume multiplier for a player. updatePlayWhenReady abandons any
 * held focus and then resets the state to 0. setAudioFocusState recomputes the multiplier and,
 * only when it changes, makes the linked player resend its volume scaled by the new value.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;

public final class AudioFocusManager {

    public PlayerComponentListener eventListener;
    public final AudioFocusListener focusChangeListener;

    public final int updatePlayWhenReady(int playbackState, boolean playWhenReady) {
        abandonAudioFocus();
        setAudioFocusState(0);
        return 1;
    }

    public AudioFocusManager(Context context, Handler eventHandler, PlayerComponentListener eventListener) {
        AudioManager manager = (AudioManager) context.getApplicationContext().getSystemService("audio");
        // getClass() here throws NullPointerException if the audio service lookup returned null.
        manager.getClass();
        this.audioManager = manager;
        this.eventListener = eventListener;
        this.focusChangeListener = new AudioFocusListener(this, eventHandler);
        this.audioFocusState = 0;
    }

    public final AudioManager audioManager;
    public int audioFocusState;
    public float volumeMultiplier = 1.0f;

    public final void abandonAudioFocus() {
        int i = this.audioFocusState;
        // Focus is released only from states other than 0 and 1, and only below SDK 26.
        if (i != 1 && i != 0 && PlatformUtil.SDK_INT < 26) {
            AudioFocusListener listener = this.focusChangeListener;
            this.audioManager.abandonAudioFocus(listener);
        }
    }

    public final void setAudioFocusState(int focusState) {
        int i = this.audioFocusState;
        if (i == focusState) {
            return;
        }
        this.audioFocusState = focusState;
        float f = 1.0f;
        // State 4 ducks the volume to 20% and any other state gives full volume, so a move from 0
        // to 4 takes the multiplier from 1.0 to 0.2.
        if (focusState == 4) {
            f = 0.2f;
        }

        if (this.volumeMultiplier != f) {
            this.volumeMultiplier = f;
            PlayerComponentListener listener = this.eventListener;
            if (listener != null) {
                PlayerImpl player = listener.player;
                int flags = PlayerImpl.sharedFlags;
                // Re-applies the player volume scaled by the new multiplier.
                player.sendRendererMessages(1, 2, player.volume * player.audioFocusManager.volumeMultiplier);
            }
        }
    }
}
