// Stand-in for the unserved player library (com.example.jean.jcplayer): an audio to play, by title and path or URL.
package com.example.jean.jcplayer.model;

public class JcAudio {
    private String title;
    private String path;

    private JcAudio(String title, String path) {
        this.title = title;
        this.path = path;
    }

    public static JcAudio createFromFilePath(String title, String filePath) {
        return new JcAudio(title, filePath);
    }

    public static JcAudio createFromURL(String title, String url) {
        return new JcAudio(title, url);
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }
}
