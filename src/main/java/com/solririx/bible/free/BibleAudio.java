package com.solririx.bible.free;

import java.util.ArrayList;

/**
 * A book's audio: its name and one share link per chapter, in chapter order.
 */
public class BibleAudio {
    private String bookName;
    private ArrayList<String> urlList;

    public BibleAudio(String bookName, ArrayList<String> urlList) {
        this.bookName = bookName;
        this.urlList = urlList;
    }

    public String getBookName() {
        return bookName;
    }

    public ArrayList<String> getUrlList() {
        return urlList;
    }
}
