package com.solririx.bible.free;

import java.util.ArrayList;

/**
 * The chapter audio links of each book, one per chapter as BookDatamy counts them. The file
 * ids in the links are placeholders ("b" + book number + "c" + chapter number); the real ones
 * are not known.
 */
public class AudioGenerator {
    String[] bookNames = new String[]{"Genesis", "Exodus", "Leviticus", "Numbers", "Deuteronomy", "Joshua", "Judges", "Ruth", "1 Samuel", "2 Samuel", "1 Kings", "2 Kings", "1 Chronicles", "2 Chronicles", "Ezra", "Nehemiah", "Esther", "Job", "Psalms", "Proverbs", "Ecclesiastes", "Song of Solomon", "Isaiah", "Jeremiah", "Lamentations", "Ezekiel", "Daniel", "Hosea", "Joel", "Amos", "Obadiah", "Jonah", "Micah", "Nahum", "Habakkuk", "Zephaniah", "Haggai", "Zechariah", "Malachi", "Matthew", "Mark", "Luke", "John", "Acts", "Romans", "1 Corinthians", "2 Corinthians", "Galatians", "Ephesians", "Philippians", "Colossians", "1 Thessalonians", "2 Thessalonians", "1 Timothy", "2 Timothy", "Titus", "Philemon", "Hebrews", "James", "1 Peter", "2 Peter", "1 John", "2 John", "3 John", "Jude", "Revelation"};

    /**
     * "All" gives every book in order; a book's name gives that book alone.
     */
    public ArrayList<BibleAudio> getAudios(String name) {
        ArrayList<BibleAudio> bibleAudios = new ArrayList<>();
        for (int i = 0; i < bookNames.length; i++) {
            if (name.equals("All") || name.equalsIgnoreCase(bookNames[i])) {
                ArrayList<String> urlList = new ArrayList<>();
                for (int j = 1; j <= BookDatamy.pagenosizearray[i]; j++) {
                    urlList.add("https://drive.google.com/file/d/b" + (i + 1) + "c" + j + "/view?usp=sharing");
                }
                bibleAudios.add(new BibleAudio(bookNames[i], urlList));
            }
        }
        return bibleAudios;
    }
}
