// Stand-in for the unserved expandable check list library (com.thoughtbot expandablecheckrecyclerview):
// a group row; a click expands or collapses its group.
package com.thoughtbot.expandablecheckrecyclerview.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.thoughtbot.expandablecheckrecyclerview.CheckableChildRecyclerViewAdapter;

public class GroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public CheckableChildRecyclerViewAdapter adapter;

    public GroupViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        adapter.toggleGroup(getAdapterPosition());
    }
}
