/*
 * Keeps one shared audio-focus handler for the player and pauses playback when audio output is
 * about to become noisy. The first getInstance call builds the instance, which requests music
 * focus at once and registers the noisy broadcast receiver; later calls only register the receiver
 * again if it was unregistered. Focus changes and noisy broadcasts both act on the static
 * MediaPlaybackService.serviceInstance, and do nothing while it is null. The focusRequested flag
 * is shared by the outer class and its listener, so focus is asked for only once until a permanent
 * loss clears it.
 */
package com.zenneren.allvideoplayerformate.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.zenneren.allvideoplayerformate.ApiCalling.AppClass;

import unnamed.DebugLog;

public class AudioFocusManager {
    /**
     * Filters for the broadcast sent when audio is about to move from headphones to the speaker.
     */
    public static final IntentFilter noisyIntentFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
    private static AudioFocusManager instance;
    /**
     * Passed to the first focus request, which ignores it.
     */
    public static int streamType = 1;
    private Context appContext;
    private FocusListener focusListener;
    private AudioManager audioManager;
    /**
     * Set once focus has been requested and cleared only on AUDIOFOCUS_LOSS; while it is set,
     * acquireFocus makes no new request.
     */
    private boolean focusRequested = false;
    /**
     * Tracks the registration so registering twice is skipped and unregistering is done only when
     * registered, since Android throws when an unregistered receiver is unregistered.
     */
    private boolean receiverRegistered = false;
    private final BroadcastReceiver noisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction()) && MediaPlaybackService.serviceInstance  != null) {
                if (MediaPlaybackService.serviceInstance.isPlaying()) {
                    MediaPlaybackService.serviceInstance.pause();
                }
            }
        }
    };

    public AudioFocusManager() {

        // With no application context, the instance is kept with null fields, and neither focus
        // nor the receiver is ever set up for it.
        if (AppClass.getAppContext() != null) {
            this.appContext = AppClass.getAppContext().getApplicationContext();
            this.audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
            this.focusListener = new FocusListener();
            this.focusListener.acquireFocus(streamType, true);
           registerNoisyReceiver();
        }
    }

    public static AudioFocusManager getInstance() {

        if (instance == null) {
            instance = new AudioFocusManager();
        } else if (instance.appContext != null) {
            // A service created again gets the noisy receiver its predecessor unregistered.
            instance.registerNoisyReceiver();
        }

        return instance;
    }

    public static AudioFocusManager peekInstance() {
        return instance;
    }

    /**
     * Guarded by receiverRegistered, so repeated getInstance calls register the receiver at most
     * once.
     */
    private void registerNoisyReceiver() {
        if (!receiverRegistered) {
            appContext.registerReceiver(noisyReceiver, noisyIntentFilter);
            receiverRegistered = true;
        }
    }


    public void requestFocus(int streamType, boolean playOnFocusGain) {
        if (this.focusListener != null) {
          this.focusListener.acquireFocus(streamType, playOnFocusGain);
        }
    }

    public void unregisterNoisyReceiver() {

        if (receiverRegistered) {
            appContext.unregisterReceiver(noisyReceiver);
            receiverRegistered = false;
        }
    }

    public void reset() {

    }

    private class FocusListener implements AudioManager.OnAudioFocusChangeListener {
        boolean playOnFocusGain = false;

        // Focus is requested only once; the stream type argument is not used for the request.
        private boolean acquireFocus(int streamType, boolean playOnFocusGain) {
            boolean result = true;

            if (!focusRequested) {
                this.playOnFocusGain = playOnFocusGain;
                int audioFocusResult = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                DebugLog.debug("AudioFocusHelper", "requestAudioFocus::: result " + audioFocusResult);
                focusRequested = true;
                result = audioFocusResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
            }
            return result;
        }

        @Override
        public void onAudioFocusChange(int focusChange) {

            // Only a permanent loss lets the next acquireFocus request focus again; transient
            // losses keep the flag set.
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                focusRequested = false;
            }
            if(MediaPlaybackService.serviceInstance!=null){
              DebugLog.debug("AudioFocusHelper", "requestAudioFocus::: onAudioFocusChange:" + focusChange + " State:" + MediaPlaybackService.serviceInstance.getState());
            // A change is forwarded on any loss or transient loss, or when playOnFocusGain is
            // false, the player is not playing, or it is paused. A gain or duck while playing with
            // playOnFocusGain true is not forwarded.
            if (focusChange ==AudioManager.AUDIOFOCUS_LOSS||focusChange==AudioManager.AUDIOFOCUS_LOSS_TRANSIENT||!playOnFocusGain||!MediaPlaybackService.serviceInstance.isPlaying()||MediaPlaybackService.serviceInstance.getState() ==PlayerService.PlaybackState.PAUSED) {
                MediaPlaybackService.serviceInstance.handleAudioFocusChange(focusChange);
            }
            }
        }
    }
}
