/*
 * Turns each MainDataCl into a verse row: the background comes from its highlight colour, the HTML
 * text is set in the chosen font and size, a selected verse is underlined, and a second text can
 * show beside it. Font size and typeface are read once, when the adapter is built. The "visi"
 * preference is read for every row, so changing it shows at the next redraw. toggleMode stores the
 * night flag that getView uses to pick the page and text colours.
 */
package com.common.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.common.models.MainDataCl;
import com.solririx.bible.free.EasyParHelper;
import com.solririx.bible.free.R;
import com.solririx.bible.free.Settings;

import java.util.ArrayList;

/**
 * Verse rows of the reader. The list is kept as passed, so rows the reader replaces in it show
 * after notifyDataSetChanged. White and black are the clearing colours: such rows take the page
 * colour of the current mode. Both texts are drawn at the chosen "FontSize" (sp) and "ChangeFont".
 */
public class CustomAdapter extends ArrayAdapter<MainDataCl> {

    Context mContext;
    boolean nightMode;
    int fontSize;
    /**
     * Loaded once from assets. Any "ChangeFont" value other than "GF Zemen" gets gfzemenu.ttf.
     */
    Typeface typeface;

    public CustomAdapter(ArrayList<MainDataCl> data, Context context) {
        super(context, R.layout.verselistraw, data);
        this.mContext = context;
        fontSize = Settings.getFontSize("FontSize", context);
        String font = PreferenceManager.getDefaultSharedPreferences(context).getString("ChangeFont", EasyParHelper.fontname);
        typeface = Typeface.createFromAsset(context.getAssets(), font.equals("GF Zemen") ? "fonts/gfzemen.ttf" : "fonts/gfzemenu.ttf");
    }

    public void toggleMode(boolean night) {
        nightMode = night;
        // Every visible row is rebound, so the new colours show at once without reloading data.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // Rows are recycled. Each property below is set on both branches (underline set or
        // cleared, second text shown or gone), so nothing carries over from the row this view
        // showed before.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.verselistraw, parent, false);
        }
        MainDataCl data = getItem(position);
        String code = data.getColorCode();
        // An empty or null code, pure white or pure black all count as no highlight. For example,
        // "#FFFF00" gives a yellow row with black text even at night, while "#000000" at night
        // gives a black row with white text.
        boolean plain = TextUtils.isEmpty(code) || code.equalsIgnoreCase("#ffffff") || code.equalsIgnoreCase("#000000");
        convertView.setBackgroundColor(plain ? (nightMode ? Color.BLACK : Color.WHITE) : Color.parseColor(code));
        int textColor = nightMode && plain ? Color.WHITE : Color.BLACK;

        TextView meaning = convertView.findViewById(R.id.meaning_tv);
        // At night on a plain row, inline "#000000" colours in the HTML become "#ffffff" so black
        // spans stay readable on black. Highlighted rows keep their HTML because their text stays
        // black.
        meaning.setText(Html.fromHtml(nightMode && plain ? data.getContents().replace("#000000", "#ffffff") : data.getContents()));
        meaning.setTextColor(textColor);
        meaning.setTextSize(fontSize);
        meaning.setTypeface(typeface);
        // a tapped (selected) verse is underlined
        if ("1".equals(data.getSelected())) {
            // OR sets only the underline bit and AND-NOT clears only it, so the view's other paint
            // flags are kept.
            meaning.setPaintFlags(meaning.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        } else {
            meaning.setPaintFlags(meaning.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        }

        TextView second = convertView.findViewById(R.id.second_tv);
        if (PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("visi", false)) {
            second.setVisibility(View.VISIBLE);
            second.setText(Html.fromHtml(nightMode && plain ? data.getAmharicString().replace("#000000", "#ffffff") : data.getAmharicString()));
            second.setTextColor(textColor);
            second.setTextSize(fontSize);
            second.setTypeface(typeface);
        } else {
            second.setVisibility(View.GONE);
        }
        return convertView;
    }
}
