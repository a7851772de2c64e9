package com.solririx.bible.free;

import java.util.ArrayList;

/**
 * The chapter audio links of each book, one per chapter as BookDatamy counts them. The file
 * ids in the links are placeholders ("b" + book number + "c" + chapter number); the real ones
 * are not known.
 */
public class AudioGenerator {
    /**
     * "All" gives every book in order; a book's name gives that book alone.
     */
    public ArrayList<BibleAudio> getAudios(String name) {
        ArrayList<BibleAudio> bibleAudios = new ArrayList<>();
        for (int i = 0; i < BookDatamy.chapternamearray.length; i++) {
            if (name.equals("All") || name.equalsIgnoreCase(BookDatamy.chapternamearray[i])) {
                ArrayList<String> urlList = new ArrayList<>();
                for (int j = 1; j <= BookDatamy.pagenosizearray[i]; j++) {
                    urlList.add("https://drive.google.com/file/d/b" + (i + 1) + "c" + j + "/view?usp=sharing");
                }
                bibleAudios.add(new BibleAudio(BookDatamy.chapternamearray[i], urlList));
            }
        }
        return bibleAudios;
    }
}
