// Stand-in for the unserved player library (com.example.jean.jcplayer): the player's state sent to its listener.
package com.example.jean.jcplayer.general;

import com.example.jean.jcplayer.model.JcAudio;

public class JcStatus {
    public final JcAudio jcAudio;
    public final long duration;
    public final long currentPosition;

    public JcStatus(JcAudio jcAudio, long duration, long currentPosition) {
        this.jcAudio = jcAudio;
        this.duration = duration;
        this.currentPosition = currentPosition;
    }
}
