package com.solririx.bible.free;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.common.Constants;
import com.common.HomeActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Entry screen: asks for storage permission, copies the bundled database when it is needed, then
 * shows an interstitial before opening HomeActivity.
 */
public class SplashScreen extends Activity {

	/**
	 * Default time for showing the splash screen.
	 **/
	protected int _splashtime = 3000;

	Handler handler;

	// Request code for the storage permission request
	private final static int MY_PERMISSIONS_REQUEST_STORAGE = 0;
	final String PREFS_NAME = "first_time";

	String DB_PATH;
	private static String DB_NAME = "htmldatabase.db";
	View splashView;
	Runnable runnable;
	SQLiteAdapterContent sqLiteadapter;
	private InterstitialAd mInterstitialAd;
	int verCode;

	public static boolean isNewUpdate;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		
		// Request fullscreen mode
		try {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} catch (Exception e) {
		    e.printStackTrace();
		}
		setContentView(R.layout.splashscreen);

		// Must be set before AskPermission runs, since every database check and the copy build
		// their paths from it.
		DB_PATH = "/data/data/" + getApplicationContext().getPackageName() + "/databases/";
		
		// Start StickyService
		Intent intent_service = new Intent(SplashScreen.this, StickyService.class);
		startService(intent_service);
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = prefs.edit();
		// Read before the new version is written below, so only the first launch after a version
		// change sees true; a missing value counts as "1.0".
		isNewUpdate = ! prefs.getString("version", "1.0").equals(app.VERSION);
		editor.putString("version", app.VERSION);
		editor.commit();
		
		try {
			PackageInfo pInfo = getPackageManager()
					.getPackageInfo(getPackageName(), 0);
			// Stays 0 if the package lookup fails, which skips the version-5 branch below.
			verCode = pInfo.versionCode;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}

		// First launch check
		if (prefs.getBoolean(PREFS_NAME, true)) {
			// after done set pref variable to false
			editor.putBoolean(PREFS_NAME, false);
			editor.commit();
			// Only on a first launch with version code 5 is the old database removed; every branch
			// then goes on to AskPermission.
			if (verCode == 5) {
				deleteDatabase(DB_PATH + DB_NAME);
				AskPermission();
			} else {
				AskPermission();
			}
		} else {
			AskPermission();
		}

	}

	/**
	 * Leaves the splash screen and starts HomeActivity.
	 **/
	protected void setsplashscreen() {
		Intent i = new Intent(SplashScreen.this, HomeActivity.class);
		startActivity(i);
		finish();
	}

	/**
	 * HomeActivity is reached only from onAdClosed or, after a load failure, 2 seconds later; a
	 * successful load shows the ad at once.
	 */
	private void requestNewInterstitial() {
	
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.interstitial_id));
		if (!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()) {
			AdRequest adRequest = new AdRequest.Builder().build();
		
			mInterstitialAd.setAdListener(new AdListener() {
				@SuppressLint("InvalidAnalyticsName")
				@Override
				public void onAdLoaded() {

					System.out.println("==>onAdLoaded");
					// Reset here and set to 1 once the ad opens, so 1 means the ad was actually
					// displayed.
					Constants.adShown = 0;
					mInterstitialAd.show();
				}

				@Override
				public void onAdClicked() {
					super.onAdClicked();

				}

				@Override
				public void onAdOpened() {
					super.onAdOpened();
					Constants.adShown = 1;
				}

				@Override
				public void onAdClosed() {
					System.out.println("==>onAdClosed");
					setsplashscreen();
				}

				@Override
				public void onAdFailedToLoad(int error) {
					final Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							// Continue to the home screen after 2s
							runOnUiThread(new Runnable() {

								@Override
								public void run() {

									setsplashscreen();
								}
							});

						}
					}, 2000);

				}
			});

			mInterstitialAd.loadAd(adRequest);
		}
	}

	/**
	 * With both storage permissions held, either copies the database or, if it already opens, goes
	 * straight to the ad; otherwise requests both.
	 */
	private void AskPermission() {

		int hasReadPermission = ContextCompat.checkSelfPermission(this,
				Manifest.permission.READ_EXTERNAL_STORAGE);
		int hasWritePermission = ContextCompat.checkSelfPermission(this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);

		if (hasReadPermission == PackageManager.PERMISSION_GRANTED
				&& hasWritePermission == PackageManager.PERMISSION_GRANTED) {
			if (!checkDatabase(DB_PATH + DB_NAME)) {

				this.createdatabase();
			} else {
				requestNewInterstitial();
			}

		} else {
			// Ask for read/write permission
			// Call public void onRequestPermissionsResult(...) upon completion
			ActivityCompat
					.requestPermissions(
							SplashScreen.this,
							new String[] {
									Manifest.permission.READ_EXTERNAL_STORAGE,
									Manifest.permission.WRITE_EXTERNAL_STORAGE },
							MY_PERMISSIONS_REQUEST_STORAGE);

		}
	}

	// While the activity is asking for read/write permission, the following is
	// triggered.
	// Logic to onRequestPermissionsResult:
	// If granted: Prepare the database and load the interstitial
	// If not granted: Show an alert that asks again or closes the app.
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults) {
		switch (requestCode) {
		case MY_PERMISSIONS_REQUEST_STORAGE: {
			// If request is cancelled, the result arrays are empty.
			if (grantResults.length > 0
					&& (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {

				if (!checkDatabase(DB_PATH + DB_NAME)) {

					this.createdatabase();
				} else {
					requestNewInterstitial();
				}

			} else {
				// Permission denied

				// Alert dialog builder
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
						SplashScreen.this);
				alertDialogBuilder.setMessage("You have to allow permission");
				// Not cancelable, so the user must pick retry or exit.
				alertDialogBuilder.setCancelable(false);
				alertDialogBuilder.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {

								AskPermission();
								dialog.cancel();
							}
						});
				alertDialogBuilder.setNegativeButton("No",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {

								dialog.cancel();
								SplashScreen.this.finish();
							}
						});

				// Open alert dialog
				alertDialogBuilder.create().show();

			}
		}
		}
	}

	// Creates the .db file if it does not exist yet
	public void createdatabase() {
		// If database doesn't already exist, create it
		if (!checkDatabase(DB_PATH + DB_NAME)) {
			try {
				this.copydatabase();
			} catch (Exception e) {
				e.printStackTrace();

			}
		}
	}

	// Copies the bundled raw database into the app's databases directory,
	// then loads the interstitial.
	private void copydatabase() {
		InputStream myinput = null;
		OutputStream myoutput = null;
		try {

			myinput = getResources().openRawResource(
					R.raw.amharic_db);
			Log.i("DB", "InputStream created");
			// Path of the target db
			String outfilename = DB_PATH + DB_NAME;
			Log.i("DB", "outfilename : " + outfilename);
			File dir = new File("/data/data/"
					+ getApplicationContext().getPackageName() + "/databases");
			if (!dir.exists())
				dir.mkdir();
			if (dir.exists()) {
				myoutput = new FileOutputStream("/data/data/"
						+ getApplicationContext().getPackageName()
						+ "/databases/htmldatabase.db");
				Log.i("DB", "myoutput : /data/data/"
						+ getApplicationContext().getPackageName()
						+ "/databases/htmldatabase.db");
				byte[] buffer = new byte[1024];
				int k, total = 0;
				// read returns -1 at end of stream; a 0 would also end the loop.
				while ((k = myinput.read(buffer)) > 0) {
					myoutput.write(buffer, 0, k);
					// Counts reads of up to 1024 bytes, not bytes; a 5000-byte file logs 5.
					total++;
				}

				myoutput.flush();
				myoutput.close();
				myinput.close();
				Log.i("DB", "Transfer Progress : " + total);

				requestNewInterstitial();
			}
		} catch (IOException e) {
			Log.e("DB", "Error : " + e.getMessage());
			// An I/O error with a storage permission missing starts the permission check again,
			// which retries the copy once both are granted; with both held it would only fail again.
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
					|| ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
				AskPermission();
			e.printStackTrace();
		} finally {
			try {
				if (myoutput != null)
					myoutput.close();
				if (myinput != null)
					myinput.close();
			} catch (IOException e) {
			}
		}
	}

	// To check the database if exist or not
	private boolean checkDatabase(String dbname) {
		SQLiteDatabase checkdb = null;
		try {
			File dbfile = new File(dbname);
			if (dbfile.exists() && !dbfile.isDirectory()) {
				checkdb = SQLiteDatabase.openDatabase(dbname, null, SQLiteDatabase.OPEN_READWRITE);
			}
		} catch (SQLiteException e) {
			e.printStackTrace();

		}

		if (checkdb != null) {

			checkdb.close();

		}
		return checkdb != null;
	}

}
