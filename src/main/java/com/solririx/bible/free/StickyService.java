package com.solririx.bible.free;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.support.annotation.Nullable;

/**
 * Sticky service that returns START_STICKY from onStartCommand() and clears
 * all notifications when the app's task is removed.
 */
public class StickyService extends Service{
    private SharedPreferences mPrefs;


    
    /**
     * Runs when the user removes the app's task from recents; clears every notification this app
     * posted.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Clear lingering notifications after the app's task has been swiped.
        try {
            NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancelAll();
        }catch (Exception e){
            e.printStackTrace();
        }

    }




    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is only started.
        return null;
    }
        
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Asks the system to recreate the service after it is killed, with a null intent.
        return START_STICKY;
    }
}
