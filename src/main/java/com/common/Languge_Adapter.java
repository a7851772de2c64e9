/*
 * Lists three Bible versions by short code and highlights the one whose code matches the string
 * passed in, for use in a version picker.
 */
package com.common;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.solririx.bible.free.R;

public class Languge_Adapter extends ArrayAdapter {
    String sv="KJV";

    String[] lang={"King James","New English Tr.","Bible in basic Eng."};
    String[] lang1={"KJV","NET","BBE"};
    Context context;
    /**
     * sv replaces the default "KJV" and must not be null, because getView trims it for every row.
     */
    public Languge_Adapter(@NonNull Context context,String sv) {
        super(context, R.layout.selected_lang_item);
        this.sv=sv;
        this.context=context;
    }



    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View rowView = LayoutInflater.from(context).inflate(R.layout.selected_lang_item, null);
        TextView lang_tv=rowView.findViewById(R.id.lang_tv);
        // Highlight the currently selected version
        if(lang1[position].equalsIgnoreCase(sv.trim())){
            System.out.println("----if "+sv);
            // The match trims sv and ignores case, so " net " selects the NET row at position 1.
            // The selected row gets white text on the pagenogrey colour, and every other row gets
            // the reverse.
            lang_tv.setTextColor(Color.WHITE);
            lang_tv.setBackgroundColor(context.getResources().getColor(R.color.pagenogrey));
            lang_tv.setText(lang1[position]);
        }
        else {
            System.out.println("----else "+sv);

            lang_tv.setBackgroundColor(Color.WHITE);
            lang_tv.setTextColor(context.getResources().getColor(R.color.pagenogrey));
            lang_tv.setText(lang1[position]);
        }
        return rowView;
    }

    @Override
    public int getCount() {
        // Three rows, one per code in lang1; getView shows only these codes, not the longer names
        // in lang.
        return lang1.length;
    }


}
