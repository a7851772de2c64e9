// Stand-in for the unserved player library (com.example.jean.jcplayer): what the player reports.
package com.example.jean.jcplayer;

import com.example.jean.jcplayer.general.JcStatus;

public interface JcPlayerManagerListener {
    void onCompletedAudio();

    void onContinueAudio(JcStatus jcStatus);

    void onJcpError(Throwable throwable);

    void onPaused(JcStatus jcStatus);

    void onPlaying(JcStatus jcStatus);

    void onPreparedAudio(JcStatus jcStatus);

    void onStopped(JcStatus jcStatus);

    void onTimeChanged(JcStatus jcStatus);

    void onNext(int position);

    void onPrevious(int position);
}
