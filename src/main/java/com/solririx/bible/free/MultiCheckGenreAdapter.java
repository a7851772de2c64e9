/*
 * Connects the expandable-check list library to the download screen. Groups are MultiCheckGenre
 * books bound to GenreViewHolder, and children are Artist chapters bound to ArtistViewHolder. The
 * library's base adapter keeps track of expansion and of which children are checked. This class
 * only inflates rows and fills in their text and icon, and it exposes each child's check box
 * through getCheckable.
 */
package com.solririx.bible.free;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import com.thoughtbot.expandablecheckrecyclerview.CheckableChildRecyclerViewAdapter;
import com.thoughtbot.expandablecheckrecyclerview.models.MultiCheckExpandableGroup;
import com.thoughtbot.expandablecheckrecyclerview.viewholders.CheckableChildViewHolder;
import com.thoughtbot.expandablecheckrecyclerview.viewholders.GroupViewHolder;

import java.util.List;

/**
 * Shows each book as a row that expands into its chapters, each with a check box.
 */
public class MultiCheckGenreAdapter extends CheckableChildRecyclerViewAdapter<MultiCheckGenreAdapter.GenreViewHolder, MultiCheckGenreAdapter.ArtistViewHolder> {
    /**
     * Used only to inflate the row layouts.
     */
    private Context context;

    public MultiCheckGenreAdapter(List<MultiCheckGenre> groups, Context context) {
        super(groups);
        this.context = context;
    }

    @Override
    public GenreViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        return new GenreViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_genre, parent, false));
    }

    @Override
    public void onBindGroupViewHolder(GenreViewHolder holder, int flatPosition, MultiCheckExpandableGroup group) {
        holder.genreName.setText(group.getTitle());
        // The cast holds because the constructor accepts only MultiCheckGenre groups.
        holder.icon.setImageResource(((MultiCheckGenre) group).getIconResId());
    }

    @Override
    public ArtistViewHolder onCreateCheckChildViewHolder(ViewGroup parent, int viewType) {
        return new ArtistViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_multicheck_artist, parent, false));
    }

    @Override
    public void onBindCheckChildViewHolder(ArtistViewHolder holder, int flatPosition, MultiCheckExpandableGroup group, int childIndex) {
        // childIndex indexes the group's items. These are Artist objects, because
        // MultiCheckGenre's constructor takes a List<Artist>.
        holder.artistName.setText(((Artist) group.getItems().get(childIndex)).getName());
    }

    public static class GenreViewHolder extends GroupViewHolder {
        TextView genreName;
        ImageView icon;

        public GenreViewHolder(View itemView) {
            super(itemView);
            genreName = itemView.findViewById(R.id.list_item_genre_name);
            icon = itemView.findViewById(R.id.list_item_genre_icon);
        }
    }

    public static class ArtistViewHolder extends CheckableChildViewHolder {
        CheckedTextView artistName;

        public ArtistViewHolder(View itemView) {
            super(itemView);
            artistName = itemView.findViewById(R.id.list_item_multicheck_artist_name);
        }

        @Override
        public Checkable getCheckable() {
            // Returning the CheckedTextView lets the library set its checked state, so the row's
            // check mark follows what the library records.
            return artistName;
        }
    }
}
