package com.solririx.bible.free;

/**
 * One chapter in DownloadActivity's list: its label and its audio link.
 */
public class Artist {
    private String name;
    private String url;

    public Artist(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
