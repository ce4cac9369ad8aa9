/*
 * Plays a short sound from a raw resource and can also vibrate, both gated by flags. The
 * MediaPlayer is prepared once, in the constructor. If playback reports an error, the player is
 * released and a new one is built. The public methods are synchronized, so play, close and onError
 * do not run at the same time on one instance. After close, the player field is null and play
 * skips the sound.
 */
package cn.valnetia.smart.cert.manager.device;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;

import java.io.Closeable;

public final class Beeper implements MediaPlayer.OnErrorListener, Closeable {
    private final Context context;
    private MediaPlayer player;
    /**
     * Starts false, so nothing is heard until setSoundEnabled(true) is called.
     */
    private boolean soundEnabled;
    private boolean vibrateEnabled;
    private Vibrator vibrator;

    public Beeper(Context context) {
        this.context = context;
        player = null;
        initResources();
    }

    /**
     * Fills only the missing resources, which lets onError call it again after close without
     * replacing the vibrator.
     */
    private synchronized void initResources() {
        if (player == null) {
            player = createPlayer(context);
        }
        if (vibrator == null) {
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        }
    }

    public void setSoundEnabled(boolean soundEnabled) {
        this.soundEnabled = soundEnabled;
    }

    public synchronized void play() {
        if (soundEnabled && player != null) {
            player.start();
        }
        if (vibrateEnabled) {
            // Vibrates for 200 milliseconds per call.
            vibrator.vibrate(200);
        }
    }

    @Override
    public synchronized void close() {
        // The release error is only printed; player is set to null only when release returns
        // normally.
        try {
            if (player != null) {
                player.release();
                player = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public synchronized boolean onError(MediaPlayer mp, int what, int extra) {
        close();
        initResources();
        return true;
    }

    /**
     * Prepares the player synchronously. On any failure it releases the half-built player and
     * returns null, and play then skips the sound.
     */
    private MediaPlayer createPlayer(Context context) {
        MediaPlayer player = new MediaPlayer();
        try {
            AssetFileDescriptor afd = context.getResources().openRawResourceFd(2131689481);
            try {
                player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            } finally {
                // The descriptor may be closed once setDataSource has returned, so it is closed in
                // finally even if setDataSource throws.
                afd.close();
            }
            player.setOnErrorListener(this);
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setLooping(false);
            player.prepare();
            return player;
        } catch (Exception e) {
            e.printStackTrace();
            player.release();
            return null;
        }
    }
}
