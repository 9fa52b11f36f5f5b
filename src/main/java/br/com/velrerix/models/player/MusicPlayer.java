/*
 * Wraps a single Android MediaPlayer behind a lazily created singleton and reports its state
 * changes to registered callbacks. Each load path (change, changeToDisk, prepare) resets the
 * player, picks the disk file or the stream URL, and prepares asynchronously. The prepared
 * listener records the current audio and notifies callbacks, and change and changeToDisk then
 * start playback. mIsPaused, mAudio and retryPrepare are shared across these paths, so the last
 * load wins. releasePlayer discards both the MediaPlayer and the singleton, and the next
 * getInstance call builds a new one.
 */
package br.com.velrerix.models.player;

import android.media.AudioManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import w2.LogHelper;

public class MusicPlayer implements Player {

    private static MusicPlayer sInstance = null;

    private static final String TAG = LogHelper.tag(MusicPlayer.class);

    private android.media.MediaPlayer mPlayer;
    /**
     * Set by pause and cleared by play. prepare and stop treat a paused player like a playing one,
     * because MediaPlayer.isPlaying is false while paused.
     */
    private boolean mIsPaused;
    /**
     * Assigned only inside the prepared listeners, so until asynchronous preparation finishes it
     * still holds the previously loaded audio.
     */
    private Audio mAudio;
    private List<Callback> mCallbacks;
    /**
     * True while the loaded source is the disk file. On IOException the catch blocks then clear
     * the disk URL and load the stream the same way instead of reporting failure.
     */
    private boolean retryPrepare = false;

    private MusicPlayer() {
        mPlayer = new android.media.MediaPlayer();
        mCallbacks = new ArrayList<>();
    }

    /**
     * Creates the instance with a double check under the class lock. After releasePlayer clears
     * sInstance, the next call returns a new player whose callback list starts empty.
     */
    public static MusicPlayer getInstance() {
        if (sInstance == null) {
            synchronized (MusicPlayer.class) {
                if (sInstance == null) {
                    sInstance = new MusicPlayer();
                }
            }
        }
        return sInstance;
    }

    private void notifyPlayerPaused() {
        for (Callback callback : mCallbacks) {
            callback.onPaused();
        }
    }

    private void notifyPlayerPrepared(final boolean prepared) {
        for (Callback callback : mCallbacks) {
            callback.onPrepareStatusChange(prepared);
        }
    }

    private void notifyPlayerStarted() {
        for (Callback callback : mCallbacks) {
            callback.onStarted(mAudio);
        }
    }

    private void notifyPlayerStopped() {
        for (Callback callback : mCallbacks) {
            callback.onStopped();
        }
    }

    /**
     * Replaces whatever is loaded, even during playback, and starts the new audio as soon as it is
     * prepared. Only the stream source gets the music stream type; the disk file is set without
     * it.
     */
    @Override
    public void change(final Audio audio) {
        try {
            mPlayer.reset();
            if (audio.isInDisk() == false){
                retryPrepare = false;
                mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mPlayer.setDataSource(audio.getUrlStreaming());
            }
            else{
                retryPrepare = true;
                mPlayer.setDataSource(audio.getUrlDisk());
            }
            mPlayer.setOnPreparedListener(player -> {
                mAudio = audio;
                notifyPlayerPrepared(true);
                play();
            });
            mPlayer.prepareAsync();
        } catch (IOException ioException) {
            LogHelper.error(TAG, "Ocorreu um erro enquanto preparava o player.");
            if(retryPrepare){
                audio.setUrlDisk(null);
                change(audio);
            }
            else {
                notifyPlayerPrepared(false);
            }
        }
    }

    /**
     * Reads the position before the reset inside the overload clears it, so the new source resumes
     * where the old one was. For example, at 90000 ms the reload seeks to 90000 and then plays.
     */
    @Override
    public void changeToDisk(final Audio audio){
        changeToDisk(audio, mPlayer.getCurrentPosition());
    }

    /**
     * Loads the audio and resumes it at pos. A disk file that fails falls back to the stream at
     * the same pos.
     */
    private void changeToDisk(final Audio audio, final int pos){
        try {
            mPlayer.reset();
            if (audio.isInDisk() == false){
                retryPrepare = false;
                mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mPlayer.setDataSource(audio.getUrlStreaming());
            }
            else{
                retryPrepare = true;
                mPlayer.setDataSource(audio.getUrlDisk());
            }
            mPlayer.setOnPreparedListener(player -> {
                mAudio = audio;
                notifyPlayerPrepared(true);
                // Seeking happens before play so playback starts at pos rather than at zero.
                mPlayer.seekTo(pos);
                play();
            });
            mPlayer.prepareAsync();
        } catch (IOException ioException) {
            LogHelper.error(TAG, "Ocorreu um erro enquanto preparava o player.");
            if(retryPrepare) {
                audio.setUrlDisk(null);
                changeToDisk(audio, pos);
            }
            else {
                notifyPlayerPrepared(false);
            }
        }
    }

    /**
     * MediaPlayer reports the value in milliseconds; this returns 0 once the player has been
     * released.
     */
    @Override
    public int getDuration() {
        if (mPlayer != null) {
            return mPlayer.getDuration();
        }
        return 0;
    }

    @Override
    public int getProgress() {
        if (mPlayer != null) {
            return mPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public boolean isPlaying(Audio audio) {
        return isPlaying() && mAudio != null && mAudio.equals(audio);
    }

    @Override
    public boolean pause() {
        if (isPlaying()) {
            mPlayer.pause();
            mIsPaused = true;
            notifyPlayerPaused();
        }
        return false;
    }

    @Override
    public void play() {
        if (!isPlaying()) {
            mPlayer.start();
            mIsPaused = false;
            notifyPlayerStarted();
        }
    }

    /**
     * While a track is playing or paused nothing is reloaded: callbacks get true only when the
     * requested audio equals the loaded one, and false otherwise, so switching tracks needs stop
     * or change first. Otherwise it loads like change but waits for play instead of starting
     * playback. A player nulled by releasePlayer is recreated here.
     */
    @Override
    public void prepare(final Audio audio) {
        try {
            if (mPlayer == null) {
                mPlayer = new android.media.MediaPlayer();
            }
            if (mIsPaused || isPlaying()) {
                if (mAudio != null && mAudio.equals(audio)) {
                    notifyPlayerPrepared(true);
                } else {
                    notifyPlayerPrepared(false);
                }
            } else {
                mPlayer.reset();
                if (audio.isInDisk() == false) {
                    retryPrepare = false;
                    mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mPlayer.setDataSource(audio.getUrlStreaming());
                } else {
                    retryPrepare = true;
                    mPlayer.setDataSource(audio.getUrlDisk());
                }
                mPlayer.setOnPreparedListener(player -> {
                    mAudio = audio;
                    notifyPlayerPrepared(true);
                });
                mPlayer.prepareAsync();
            }
        } catch (IOException ioException) {
            LogHelper.error(TAG, "Ocorreu um erro enquanto preparava o player.");
            if (retryPrepare) {
                audio.setUrlDisk(null);
                prepare(audio);
            } else {
                notifyPlayerPrepared(false);
            }
        }
    }

    /**
     * Resets before release and nulls both fields. Later isPlaying, getDuration, getProgress and
     * seekTo calls on this instance then return defaults instead of touching a released player.
     */
    @Override
    public void releasePlayer() {
        if (mPlayer != null) {
            mPlayer.reset();
            mPlayer.release();
            mPlayer = null;
        }
        sInstance = null;
    }

    /**
     * MediaPlayer takes int milliseconds, so the cast narrows the position.
     */
    @Override
    public void seekTo(long position) {
        if (mPlayer != null) {
            mPlayer.seekTo((int) position);
        }
    }

    /**
     * Acts only on a playing or paused player. Callbacks receive onStopped before the player and
     * the singleton are released.
     */
    @Override
    public boolean stop() {
        if (isPlaying() || mIsPaused) {
            mPlayer.stop();
            notifyPlayerStopped();
            releasePlayer();
        }
        return false;
    }

    @Override
    public boolean isPlaying() {
        return mPlayer != null && mPlayer.isPlaying();
    }

    @Override
    public Audio getCurrentAudio() {
        return mAudio;
    }

    @Override
    public void registerCallback(Callback callback) {
        mCallbacks.add(callback);
    }

    @Override
    public void unregisterCallback(Callback callback) {
        mCallbacks.remove(callback);
    }
}
