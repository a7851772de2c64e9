package com.solririx.bible.free;

import com.thoughtbot.expandablecheckrecyclerview.models.MultiCheckExpandableGroup;

import java.util.List;

/**
 * A book in DownloadActivity's list: a group of checkable chapters with a folder icon.
 */
public class MultiCheckGenre extends MultiCheckExpandableGroup {
    private int iconResId;

    public MultiCheckGenre(String title, List<Artist> items, int iconResId) {
        super(title, items);
        this.iconResId = iconResId;
    }

    public int getIconResId() {
        return iconResId;
    }
}
