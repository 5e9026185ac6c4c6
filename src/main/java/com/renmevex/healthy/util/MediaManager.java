/*
 * Plays audio from an asset file descriptor through one shared static MediaPlayer. The playSound
 * overloads create the player lazily, or reset and reuse it, so starting a new sound stops the
 * previous one. The first overload loops; the second plays once and reports to the caller's
 * completion listener. pause and resume share the isPause flag, and release frees the player so
 * the next playSound builds a fresh one.
 */
package com.renmevex.healthy.util;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

public class MediaManager {
    /**
     * Single player shared by every caller; null until the first playSound and again after
     * release.
     */
    private static MediaPlayer mMediaPlayer;
    /**
     * Set only by pause and cleared by resume or reset, so resume restarts only a player that
     * pause itself stopped.
     */
    private static boolean isPause;

    /**
     * 播放
     */
    public static void playSound(AssetFileDescriptor assetFileDescriptor) {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Returning false lets the player go on to call any completion listener set on
                    // it.
                    mMediaPlayer.reset();
                    return false;
                }
            });
        } else {
            mMediaPlayer.reset();
        }

        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            // Offset and length limit playback to this asset's slice of the file descriptor.
            mMediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            // prepare is synchronous and blocks the calling thread until the sound is ready.
            mMediaPlayer.prepare();
            mMediaPlayer.start();
            mMediaPlayer.setLooping(true);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放
     */
    public static void playSound(AssetFileDescriptor assetFileDescriptor, MediaPlayer.OnCompletionListener mediaListener) {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    mMediaPlayer.reset();
                    return false;
                }
            });
        } else {
            mMediaPlayer.reset();
        }
        // Each call attaches its own completion listener, replacing the previous caller's.
        mMediaPlayer.setOnCompletionListener(mediaListener);

        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            mMediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            mMediaPlayer.prepare();
            // This overload never turns on looping itself, which the completion listener relies on
            // to be called.
            mMediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void pause() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            isPause = true;
        }
    }

    public static void resume() {
        if (mMediaPlayer != null && isPause) {
            mMediaPlayer.start();
            isPause = false;
        }
    }

    public static void reset() {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.start();
            isPause = false;
        }
    }

    public static void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            // Nulling the field turns the other methods into no-ops and lets playSound create a
            // new player.
            mMediaPlayer = null;
        }
    }

    public static boolean isPlaying() {
        // False when no player exists.
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }
}
