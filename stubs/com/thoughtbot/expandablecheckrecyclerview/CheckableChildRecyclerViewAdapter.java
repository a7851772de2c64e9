// Stand-in for the unserved expandable check list library (com.thoughtbot expandablecheckrecyclerview):
// a RecyclerView adapter over groups that expand into checkable children.
package com.thoughtbot.expandablecheckrecyclerview;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.thoughtbot.expandablecheckrecyclerview.models.MultiCheckExpandableGroup;
import com.thoughtbot.expandablecheckrecyclerview.viewholders.CheckableChildViewHolder;
import com.thoughtbot.expandablecheckrecyclerview.viewholders.GroupViewHolder;

import java.util.List;

public abstract class CheckableChildRecyclerViewAdapter<GVH extends GroupViewHolder, CCVH extends CheckableChildViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int GROUP = 2;
    private static final int CHILD = 1;
    private List<? extends MultiCheckExpandableGroup> groups;
    private boolean[] expanded;

    public CheckableChildRecyclerViewAdapter(List<? extends MultiCheckExpandableGroup> groups) {
        this.groups = groups;
        expanded = new boolean[groups.size()];
    }

    public abstract GVH onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindGroupViewHolder(GVH holder, int flatPosition, MultiCheckExpandableGroup group);

    public abstract CCVH onCreateCheckChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindCheckChildViewHolder(CCVH holder, int flatPosition, MultiCheckExpandableGroup group, int childIndex);

    public List<? extends MultiCheckExpandableGroup> getGroups() {
        return groups;
    }

    /** Returns {group, child} for a flat position; child is -1 for the group's own row. */
    private int[] unflatten(int flatPosition) {
        int position = flatPosition;
        for (int i = 0; i < groups.size(); i++) {
            if (position == 0) {
                return new int[]{i, -1};
            }
            position--;
            if (expanded[i]) {
                if (position < groups.get(i).getItems().size()) {
                    return new int[]{i, position};
                }
                position -= groups.get(i).getItems().size();
            }
        }
        throw new IndexOutOfBoundsException("flat position " + flatPosition);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int i = 0; i < groups.size(); i++) {
            count += 1 + (expanded[i] ? groups.get(i).getItems().size() : 0);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return unflatten(position)[1] == -1 ? GROUP : CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == GROUP) {
            GVH holder = onCreateGroupViewHolder(parent, viewType);
            holder.adapter = this;
            return holder;
        }
        CCVH holder = onCreateCheckChildViewHolder(parent, viewType);
        holder.adapter = this;
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] index = unflatten(position);
        MultiCheckExpandableGroup group = groups.get(index[0]);
        if (index[1] == -1) {
            onBindGroupViewHolder((GVH) holder, position, group);
        } else {
            ((CCVH) holder).getCheckable().setChecked(group.selectedChildren[index[1]]);
            onBindCheckChildViewHolder((CCVH) holder, position, group, index[1]);
        }
    }

    /** Expands a collapsed group or collapses an expanded one. */
    public void toggleGroup(int flatPosition) {
        int group = unflatten(flatPosition)[0];
        expanded[group] = !expanded[group];
        if (expanded[group]) {
            notifyItemRangeInserted(flatPosition + 1, groups.get(group).getItems().size());
        } else {
            notifyItemRangeRemoved(flatPosition + 1, groups.get(group).getItems().size());
        }
    }

    public void onChildCheckChanged(int flatPosition, boolean checked) {
        int[] index = unflatten(flatPosition);
        groups.get(index[0]).selectedChildren[index[1]] = checked;
    }

    /** Unchecks every child of every group. */
    public void clearChoices() {
        for (int i = 0; i < groups.size(); i++) {
            groups.get(i).selectedChildren = new boolean[groups.get(i).getItems().size()];
        }
        notifyDataSetChanged();
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putBooleanArray("expanded_groups", expanded);
        for (int i = 0; i < groups.size(); i++) {
            outState.putBooleanArray("checked_children_" + i, groups.get(i).selectedChildren);
        }
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // A bundle without these keys leaves expanded and the checked arrays null here, whereas
        // the library's adapter returns early when the bundle is null or lacks its saved state.
        expanded = savedInstanceState.getBooleanArray("expanded_groups");
        for (int i = 0; i < groups.size(); i++) {
            groups.get(i).selectedChildren = savedInstanceState.getBooleanArray("checked_children_" + i);
        }
        notifyDataSetChanged();
    }
}
