package com.common;

/**
 * One name of the name dictionary: its index letter, the name and its meaning.
 */
public class Contact {
    private String index;
    private String name;
    private String meaning;

    public Contact(String index, String name, String meaning) {
        this.index = index;
        this.name = name;
        this.meaning = meaning;
    }

    public String getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public String getMeaning() {
        return meaning;
    }
}
