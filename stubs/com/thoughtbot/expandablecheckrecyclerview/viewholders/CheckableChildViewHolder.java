// Stand-in for the unserved expandable check list library (com.thoughtbot expandablecheckrecyclerview):
// a child row; a click toggles its check and tells the adapter.
package com.thoughtbot.expandablecheckrecyclerview.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Checkable;

import com.thoughtbot.expandablecheckrecyclerview.CheckableChildRecyclerViewAdapter;

public abstract class CheckableChildViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public CheckableChildRecyclerViewAdapter adapter;

    public CheckableChildViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    public abstract Checkable getCheckable();

    @Override
    public void onClick(View v) {
        getCheckable().toggle();
        adapter.onChildCheckChanged(getAdapterPosition(), getCheckable().isChecked());
    }
}
