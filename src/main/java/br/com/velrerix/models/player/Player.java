/*
 * Declares the controls of an audio player and the Callback through which it reports its state. An
 * Audio can be switched in from its streaming URL or from its disk file. isPlaying can be asked
 * about the player as a whole or about one Audio.
 */
package br.com.velrerix.models.player;

/**
 * An audio player whose state changes are told to its callbacks.
 */
public interface Player {

    void change(Audio audio);

    void changeToDisk(Audio audio);

    int getDuration();

    int getProgress();

    boolean isPlaying(Audio audio);

    boolean pause();

    void play();

    void prepare(Audio audio);

    void releasePlayer();

    void seekTo(long position);

    boolean stop();

    boolean isPlaying();

    Audio getCurrentAudio();

    void registerCallback(Callback callback);

    void unregisterCallback(Callback callback);

    interface Callback {

        void onPaused();

        void onPrepareStatusChange(boolean prepared);

        void onStarted(Audio audio);

        void onStopped();
    }
}
