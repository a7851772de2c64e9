// Stand-in for the unserved expandable check list library (com.thoughtbot expandablecheckrecyclerview):
// a group with a title, its items and which of them are checked.
package com.thoughtbot.expandablecheckrecyclerview.models;

import java.util.List;

public class MultiCheckExpandableGroup {
    private String title;
    private List<?> items;
    public boolean[] selectedChildren;

    public MultiCheckExpandableGroup(String title, List<?> items) {
        this.title = title;
        this.items = items;
        selectedChildren = new boolean[items.size()];
    }

    public String getTitle() {
        return title;
    }

    public List<?> getItems() {
        return items;
    }
}
