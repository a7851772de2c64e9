// Stand-in for the unserved player library (com.example.jean.jcplayer): a player view over android.media.MediaPlayer
// with previous, play, pause and next buttons and a seek bar (layout jc_player_view); it reports to its listener.
package com.example.jean.jcplayer.view;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.jean.jcplayer.JcPlayerManagerListener;
import com.example.jean.jcplayer.general.JcStatus;
import com.example.jean.jcplayer.model.JcAudio;
import com.solririx.bible.free.R;

import java.io.IOException;
import java.util.List;

public class JcPlayerView extends LinearLayout implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {
    private static final int NOTIFICATION_ID = 1000;
    private static final String CHANNEL_ID = "jcplayer";
    private JcPlayerManagerListener listener;
    private List<JcAudio> playlist;
    private JcAudio currentAudio;
    private MediaPlayer mediaPlayer;
    private TextView txtTitle;
    private SeekBar seekBar;
    private View progressBar;

    private final Runnable timeTicker = new Runnable() {
        @Override
        public void run() {
            seekBar.setProgress(mediaPlayer.getCurrentPosition());
            listener.onTimeChanged(status());
            postDelayed(this, 1000);
        }
    };

    public JcPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.jc_player_view, this);
        txtTitle = findViewById(R.id.txtCurrentMusic);
        seekBar = findViewById(R.id.seekBar);
        progressBar = findViewById(R.id.progressBarPlayer);
        findViewById(R.id.btnPlay).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                    post(timeTicker);
                    listener.onContinueAudio(status());
                }
            }
        });
        findViewById(R.id.btnPause).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    removeCallbacks(timeTicker);
                    listener.onPaused(status());
                }
            }
        });
        findViewById(R.id.btnNext).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = playlist.indexOf(currentAudio) + 1;
                if (position < playlist.size()) {
                    playAudio(playlist.get(position));
                    listener.onNext(position);
                }
            }
        });
        findViewById(R.id.btnPrev).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = playlist.indexOf(currentAudio) - 1;
                if (position >= 0) {
                    playAudio(playlist.get(position));
                    listener.onPrevious(position);
                }
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser && mediaPlayer != null) {
                    mediaPlayer.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }

    public void setJcPlayerManagerListener(JcPlayerManagerListener listener) {
        this.listener = listener;
    }

    public void initPlaylist(List<JcAudio> playlist, JcPlayerManagerListener listener) {
        this.playlist = playlist;
        if (listener != null) {
            this.listener = listener;
        }
    }

    public boolean isReadyToUse() {
        return playlist != null;
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public JcAudio getCurrentAudio() {
        return currentAudio;
    }

    /** Stops what is playing and plays the given audio once it is prepared. */
    public void playAudio(JcAudio jcAudio) {
        release();
        currentAudio = jcAudio;
        txtTitle.setText(jcAudio.getTitle());
        // Playback runs on a MediaPlayer owned by this view, whereas the library's view hands
        // playback to a background service.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        try {
            mediaPlayer.setDataSource(jcAudio.getPath());
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            listener.onJcpError(e);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        seekBar.setMax(mp.getDuration());
        post(timeTicker);
        listener.onPreparedAudio(status());
        listener.onPlaying(status());
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        removeCallbacks(timeTicker);
        listener.onCompletedAudio();
    }

    public void showProgressBar() {
        progressBar.setVisibility(VISIBLE);
    }

    public void dismissProgressBar() {
        progressBar.setVisibility(GONE);
    }

    /** Posts a notification with the current audio's title. */
    public void createNotification() {
        if (currentAudio != null) {
            NotificationManager notificationManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Player", NotificationManager.IMPORTANCE_LOW));
            }
            // The notification carries only an icon and the title, whereas the library's player
            // notification also has previous, play, pause and next controls.
            notificationManager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(getContext(), CHANNEL_ID)
                    .setSmallIcon(R.drawable.icon)
                    .setContentTitle(currentAudio.getTitle())
                    .build());
        }
    }

    public void clearNotification() {
        ((NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
    }

    /** Stops playing and frees the player and its notification. */
    public void kill() {
        release();
        clearNotification();
    }

    private void release() {
        removeCallbacks(timeTicker);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private JcStatus status() {
        return new JcStatus(currentAudio, mediaPlayer.getDuration(), mediaPlayer.getCurrentPosition());
    }
}
