/*
 * Lists database names with a download marker, reading two parallel arrays: dbname gives each
 * row's text and status decides its icon.
 */
package com.common;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solririx.bible.free.R;

public class DownloadDBlistAdapter extends ArrayAdapter {
    String[] dbname;Context context;
    String[] status;
    public DownloadDBlistAdapter(@NonNull Context context,String[] dbname,String[] status){
        super(context,R.layout.item_downloadlist);
        this.context=context;
        this.dbname=dbname;
        this.status=status;
    }

    @Override
    public int getCount() {
        // The row count comes from dbname alone, so status must be at least as long and hold no
        // null entry, or getView fails at that position.
        return dbname.length;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call; convertView is not reused.
        View rowView = inflater.inflate(R.layout.item_downloadlist, null);
        TextView dbname_tv=rowView.findViewById(R.id.dbname_tv);
        ImageView status_iv=rowView.findViewById(R.id.status_iv);
        dbname_tv.setText(dbname[position]);
        // "d" marks an already downloaded database
        if(status[position].equals("d")){
            status_iv.setImageBitmap(null);
        }
        else {
            // Any status other than "d" shows the download arrow.
            status_iv.setImageResource(R.drawable.download_arrow);
        }
        return rowView;

    }
}
