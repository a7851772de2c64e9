/*
 * Holds one dictionary entry as six strings: an index key, a name, its meaning, a chapter number,
 * a verse number and an Amharic form of the name.
 */
package com.common;

public class ContactSearch {
    private String index;
    private String name;
    private String meaning;
    private String chapterno;
    private String verseno;
    private String amharicName;
    /**
     * All six values are fixed here and the class has no setters, so an instance never changes
     * after construction.
     */
    public ContactSearch(String index,String name,String meaning,String chapterno,String verseno,String amharicName){

        this.index=index;
        this.name=name;
        this.meaning=meaning;
        this.chapterno=chapterno;
        this.verseno=verseno;
        this.amharicName =amharicName;
    }

    public String getAmharicName() {
        return amharicName;
    }

    public String getIndex(){
        return index;
    }

    public String getName() {
        return name;
    }

    public String getMeaning() {
        return meaning;
    }

    public String getChapterno() {
        return chapterno;
    }

    public String getVerseno() {
        return verseno;
    }
}
