/*
 * Lists every book's audio chapters as expandable, checkable groups and downloads the checked ones
 * through the system DownloadManager. onCreate builds the groups from the audio list, registers a
 * completion receiver and wires the download button to getPermission. Once storage permissions are
 * granted, each checked chapter's link becomes a direct-download request, and its id goes into
 * list. The receiver removes each finished id and advances the progress dialog; when list is empty
 * it clears the choices and reports completion by toast and notification. selectedUrl, list,
 * adapter and progressDialog are shared between the permission callback and the receiver.
 */
package com.solririx.bible.free;

import android.Manifest;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.thoughtbot.expandablecheckrecyclerview.models.MultiCheckExpandableGroup;

import java.util.ArrayList;
import java.util.List;

public class DownloadActivity extends AppCompatActivity {
    /**
     * Id of the latest queued request; each enqueue overwrites it, so only list holds the whole
     * batch.
     */
    private long refid;
    ArrayList<BibleAudio> bibleAudios = new ArrayList<>();
    ArrayList<MultiCheckGenre> multiCheckGenres = new ArrayList<>();
    private DownloadManager downloadManager;
    private Uri Download_Uri;
    private MultiCheckGenreAdapter adapter;
    private ProgressDialog progressDialog;

    /**
     * Turns a book's chapter links into items labelled " Chapter 1", " Chapter 2" and so on, in
     * list order; null or empty input gives an empty list. For example three links give three
     * items, the third labelled " Chapter 3" and holding the third link.
     */
    public static ArrayList<Artist> makeChapterArtists(ArrayList<String> chapters) {
        ArrayList<Artist> chapterArtists = new ArrayList<>();
        if (chapters != null && chapters.size() > 0) {
            for (int i = 0; i < chapters.size(); i++) {
                chapterArtists.add(new Artist(" Chapter " + (i + 1), chapters.get(i)));
            }
        }
        return chapterArtists;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);

        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        // Registered here and unregistered in onDestroy, so completion broadcasts are handled only
        // while this screen exists.
        registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        try
        {
            // Hiding fails when there is no support action bar; the exception is only logged and
            // the screen still loads.
            this.getSupportActionBar().hide();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // Each book becomes one group holding its chapter items, shown with a folder icon.
        bibleAudios = new AudioGenerator().getAudios("All");
        if (bibleAudios != null && bibleAudios.size() > 0) {
            for (int i = 0; i < bibleAudios.size(); i++) {
                multiCheckGenres.add(new MultiCheckGenre(bibleAudios.get(i).getBookName(), makeChapterArtists(bibleAudios.get(i).getUrlList()), R.drawable.ic_folder));
            }
        }


        // With no books the adapter is never created and stays null, which the later null checks
        // on adapter allow for.
        if (multiCheckGenres != null && multiCheckGenres.size() > 0) {
            RecyclerView recyclerView = findViewById(R.id.recycler_view);
            final LinearLayoutManager layoutManager = new LinearLayoutManager(this);

            adapter = new MultiCheckGenreAdapter(multiCheckGenres, this);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        }

        findViewById(R.id.buttonDownload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.d("CheckedUrl", "CheckedUrl");
                try {
                    // The permission request runs asynchronously; chapters are queued in its
                    // callback, not here.
                    getPermission();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the checked and expanded state the adapter holds, so a recreated screen shows the
        // same choices.
        adapter.onSaveInstanceState(outState);
        // The ids of the downloads still running are kept too, so a recreated screen still tells
        // when the last one ends.
        outState.putSerializable("list", list);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        adapter.onRestoreInstanceState(savedInstanceState);
        // Brings back the pending ids so the receiver's empty-list check still marks the end of
        // the batch after recreation.
        list = (ArrayList<Long>) savedInstanceState.getSerializable("list");
    }


    /**
     * Requests the storage permissions using the Dexter library.
     * Once they are granted, the checked chapters are queued in the DownloadManager.
     */
    private void getPermission() {

        // Both storage permissions must be granted; if any is denied the callback does nothing and
        // no chapter is queued.
        Dexter.withActivity(DownloadActivity.this)
                .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
                ).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {

                //// check if all permissions are granted
                if (report.areAllPermissionsGranted()) {

                    if (adapter != null) {
                        // Only the chapters checked now are queued, not those of an earlier press.
                        selectedUrl.clear();
                        try {
                            // Walks every group and every child; selectedChildren[j] tells whether
                            // child j of that group is checked.
                            for (int i = 0; i < adapter.getGroups().size(); i++) {

                                MultiCheckExpandableGroup checkExpandableGroup = (MultiCheckExpandableGroup) adapter.getGroups().get(i);
                                for (int j = 0; j < checkExpandableGroup.getItems().size(); j++) {

                                    if (checkExpandableGroup.selectedChildren[j] == true) {
                                        Artist artist = (Artist) checkExpandableGroup.getItems().get(j);
                                        // Rewrites a share-page link into a direct-download link:
                                        // the path prefix and sharing suffix are cut away, leaving
                                        // the file id, which is appended as the id query
                                        // parameter. A link not in that form keeps its extra text
                                        // inside the id.
                                        selectedUrl.add("https://drive.google.com/uc?export=download&id=" + artist.getUrl().replace("https://drive.google.com/file/d/", "").replace("/view?usp=sharing", ""));
                                    }


                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        // Nothing checked means no dialog is shown and nothing is queued.
                        if (selectedUrl != null && selectedUrl.size() > 0) {
                            // Drops the ids of any earlier batch so the completion count starts
                            // from this batch.
                            list.clear();
                            try {
                                progressDialog = new ProgressDialog(DownloadActivity.this, R.style.AppCompatAlertDialogStyle);
                                progressDialog.setCancelable(false);
                                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                                progressDialog.setIndeterminate(false);
                                // The maximum equals the number of chapters and each completion
                                // adds one; with 3 chapters the max is 3 and the bar is full after
                                // the third broadcast.
                                progressDialog.setMax(selectedUrl.size());
                                progressDialog.show();

                                for (int i = 0; i < selectedUrl.size(); i++) {
                                    Download_Uri = Uri.parse(selectedUrl.get(i));
                                    DownloadManager.Request request = new DownloadManager.Request(Download_Uri);
                                    request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                                    request.setAllowedOverRoaming(false);
                                    request.setTitle(getString(R.string.app_name));
                                    request.setDescription("Downloading Chapters");
                                    request.setVisibleInDownloadsUi(true);
                                    // The file name is the text after "&id=" plus ".mp3", placed
                                    // in the "Audio" folder of the app's external files directory;
                                    // a link whose id is abc is saved as Audio/abc.mp3.
                                    request.setDestinationInExternalFilesDir(DownloadActivity.this, "Audio", "/" + selectedUrl.get(i).split("&id=")[1] + ".mp3");
                                    refid = downloadManager.enqueue(request);
                                    Log.e("OUTNM", "" + refid);
                                    // Each id stays in list until its completion broadcast removes
                                    // it.
                                    list.add(refid);
                                }
                            } catch (Exception e) {
                                // An exception midway closes the dialog; requests already queued
                                // stay queued and their ids stay in list.
                                progressDialog.cancel();
                                e.printStackTrace();
                            }


                        }
                    }


                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                // Continues the request straight away without showing any explanation first.
                token.continuePermissionRequest();
            }
        }).check();
    }

    /**
     * Direct-download links of the current batch.
     */
    ArrayList<String> selectedUrl = new ArrayList<>();
    /**
     * Ids of queued downloads that have not yet reported completion.
     */
    ArrayList<Long> list = new ArrayList<>();


    /**
     * The receiver is created with the activity itself, so it exists before onCreate registers it.
     */
    BroadcastReceiver onComplete = new BroadcastReceiver() {


        public void onReceive(Context ctxt, Intent intent) {
            try {

                // Gives -1 when the broadcast carries no id; removing -1 leaves list unchanged.
                long referenceId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                Log.e("IN", "" + referenceId);

                // referenceId is boxed to Long, so this removes by value, not by index.
                list.remove(referenceId);
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.incrementProgressBy(1);
                    }
                }

                // An empty list means every id of the batch has reported, so the batch is
                // finished.
                if (list.isEmpty()) {
                    selectedUrl.clear();
                    // Unchecks every chapter so the next press starts from an empty selection.
                    adapter.clearChoices();
                    if (progressDialog != null)
                        progressDialog.dismiss();
                    Toast.makeText(DownloadActivity.this, "All Download completed", Toast.LENGTH_LONG).show();
                    Log.e("INSIDE", "" + referenceId);
                    NotificationCompat.Builder mBuilder =
                            new NotificationCompat.Builder(DownloadActivity.this)
                                    .setSmallIcon(R.drawable.icon)
                                    .setContentTitle(getString(R.string.app_name))
                                    .setContentText("All Download completed");
                    NotificationManager mNotificationManager =
                            (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    // A fixed id, so a later batch's notification replaces this one instead of
                    // adding another.
                    mNotificationManager.notify(455, mBuilder.build());

                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(onComplete);
    }
}
