/*
 * Holds one verse row's columns under the same names as the columns getVerseofdayTextList selects.
 * Book number, chapter and content have getters. The verse number and the three flags have setters
 * only.
 */
package com.common;

/**
 * One verse-of-the-day row as QuizQuestionPage reads it.
 */
public class VerseModelClass {
    /**
     * Held as a String, while chapter and verse are ints.
     */
    String BOOK_NUMBER;
    int CHAPTER_NUMBER;
    int VERSE_NUMBER;
    String CONTENT;
    /**
     * These mirror the VERSE flag columns. getVerseofdayTextList returns only rows whose
     * verse_of_the_day_flag is '1' and whose is_added_for_verse_of_day is '0'.
     */
    int verse_of_the_day_flag;
    int is_added_for_verse_of_day;
    int is_added_for_verse_of_day_image;

    public String getBOOK_NUMBER() {
        return BOOK_NUMBER;
    }

    public void setBOOK_NUMBER(String BOOK_NUMBER) {
        this.BOOK_NUMBER = BOOK_NUMBER;
    }

    public int getCHAPTER_NUMBER() {
        return CHAPTER_NUMBER;
    }

    public void setCHAPTER_NUMBER(int CHAPTER_NUMBER) {
        this.CHAPTER_NUMBER = CHAPTER_NUMBER;
    }

    public void setVERSE_NUMBER(int VERSE_NUMBER) {
        this.VERSE_NUMBER = VERSE_NUMBER;
    }

    public String getCONTENT() {
        return CONTENT;
    }

    public void setCONTENT(String CONTENT) {
        this.CONTENT = CONTENT;
    }

    public void setVerse_of_the_day_flag(int verse_of_the_day_flag) {
        this.verse_of_the_day_flag = verse_of_the_day_flag;
    }

    public void setIs_added_for_verse_of_day(int is_added_for_verse_of_day) {
        this.is_added_for_verse_of_day = is_added_for_verse_of_day;
    }

    public void setIs_added_for_verse_of_day_image(int is_added_for_verse_of_day_image) {
        this.is_added_for_verse_of_day_image = is_added_for_verse_of_day_image;
    }
}
