/*
 * Shows one chapter of a downloaded database as HTML in a WebView. The database name, book and
 * chapter arrive as intent extras. DatabaseDownload opens that database, and getAllSendDataAccs
 * builds the HTML string for that book and chapter. Links in the page are not followed; only their
 * URL appears in a toast.
 */
package com.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.solririx.bible.free.DatabaseDownload;
import com.solririx.bible.free.R;

public class DownloadDB extends Activity{
    DatabaseDownload databaseDownload;
    WebView webView;
    String dbname; Button download;
    String chapterNum;
    ImageView left_iv,right_iv;
    String bookNum;
    String res="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_db);
        download = findViewById(R.id.download);
        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        left_iv = findViewById(R.id.left_iv);
        right_iv = findViewById(R.id.right_iv);
        Intent intent = getIntent();
        dbname = intent.getStringExtra("dbname");
        System.out.println("----dbname " + dbname);
        chapterNum = intent.getStringExtra("pagePos");
        bookNum = intent.getStringExtra("book");
        System.out.println("----chapterNum " + chapterNum+"======>bookNum"+bookNum);


        // If opening or querying throws, the exception is only printed and res keeps its empty
        // default, so the WebView loads an empty page.
        try {
            databaseDownload = new DatabaseDownload(this, dbname);
            databaseDownload.openDB();
            res = databaseDownload.getAllSendDataAccs(bookNum,chapterNum);
        } catch (Exception ex) {
            System.out.println("---database not exist " + ex.getMessage());
        }

        webView.loadData(res, "text/html", null);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Toast.makeText(DownloadDB.this, "" + url, Toast.LENGTH_SHORT).show();
                System.out.println("url=====>" + url);
                // Returning true marks the URL as handled, so the WebView stays on the current
                // page.
                return true;
            }
        });

    }
}
