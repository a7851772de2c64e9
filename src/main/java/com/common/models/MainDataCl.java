package com.common.models;

/**
 * One verse row of the reader: contents is HTML ("N text"), colorCode a "#rrggbb" highlight,
 * selected "1" or "0", amharicString the text shown beside it in dual view.
 */
public class MainDataCl {

    String contents, colorCode, verseNum, selected, amharicString;

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getColorCode() {
        return colorCode;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public String getVerseNum() {
        return verseNum;
    }

    public void setVerseNum(String verseNum) {
        this.verseNum = verseNum;
    }

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public String getAmharicString() {
        return amharicString;
    }

    public void setAmharicString(String amharicString) {
        this.amharicString = amharicString;
    }
}
