/*
 * Feeds a list of Contact entries into a RecyclerView, one row per entry, showing the name, its
 * meaning and an index header. A row hides its header when its index equals the previous row's, so
 * the list reads as lettered groups only if equal indexes sit next to each other. Tapping a row
 * hands the entry's name back to the hosting NameDicitionaryPage through fromAdapter.
 */
package com.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solririx.bible.free.R;

import java.util.List;

public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ContactsViewHolder> {

    private List<Contact> contacts;
    private int layoutId;
    Context context;

    /**
     * The context must be a NameDicitionaryPage, because row clicks cast it to that type; any
     * other context throws ClassCastException on the first tap.
     */
    public ContactsAdapter(final Context context,List<Contact> contacts, int layoutId) {
        this.contacts = contacts;
        this.layoutId = layoutId;
        this.context=context;
    }

    @Override
    public ContactsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contactView = LayoutInflater.from(parent.getContext()).inflate(layoutId, null);
        return new ContactsViewHolder(contactView);
    }

    @Override
    public void onBindViewHolder(ContactsViewHolder holder, int position) {
        final Contact contact = contacts.get(position);
        // Show the index letter only on the first contact of each group
        if (position != 0 && contacts.get(position - 1).getIndex().equals(contact.getIndex())) {
            holder.tvIndex.setVisibility(View.GONE);
        }
        else {
            // VISIBLE has to be set again because holders are recycled; a holder that hid its
            // header for one row would otherwise keep it hidden for the next. Example: indexes A,
            // A, B show headers at positions 0 and 2 only.
            holder.tvIndex.setVisibility(View.VISIBLE);
            holder.tvIndex.setText(contact.getIndex());
        }
        holder.tvName.setText(contact.getName());
        holder.tvmeaning.setText(contact.getMeaning());
        holder.root_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NameDicitionaryPage ndp=(NameDicitionaryPage) context;
                ndp.fromAdapter(contact.getName());

            }
        });
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    class ContactsViewHolder extends RecyclerView.ViewHolder {

        public TextView tvIndex;

        public ImageView ivAvatar;

        public TextView tvName;
        public TextView tvmeaning;

        public LinearLayout root_ll;

        public ContactsViewHolder(View itemView) {
            super(itemView);

            this.tvIndex = itemView.findViewById(R.id.tv_index);
            this.ivAvatar = itemView.findViewById(R.id.iv_avatar);
            this.tvName = itemView.findViewById(R.id.tv_name);
            this.tvmeaning=itemView.findViewById(R.id.meaning_tv);
            this.root_ll =itemView.findViewById(R.id.rootname_ll);

        }
    }
}
