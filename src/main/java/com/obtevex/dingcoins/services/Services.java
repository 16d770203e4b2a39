package com.obtevex.dingcoins.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.text.SimpleDateFormat;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

// The mining session of MainFragment_backup: from the start ("data", yyyy-MM-dd HH:mm:ss) and the length
// ("hours") in prefs "sharedprefs_ding", it broadcasts the remaining time ("time", h:m:s) each second
// on str_receiver, and sets "finish" when the session is over.
public class Services extends Service {
    public static String str_receiver = "com.obtevex.dingcoins.services.receiver";
    public static final long NOTIFY_INTERVAL = 1000;
    private Handler mHandler = new Handler();
    private Timer mTimer = null;
    private long startMillis, totalMillis;
    SharedPreferences sharedPreferences;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sharedPreferences = getSharedPreferences("sharedprefs_ding", Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("finish", false).commit();
        try {
            // the session started at "data" (yyyy-MM-dd HH:mm:ss)
            startMillis = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(sharedPreferences.getString("data", "")).getTime();
            totalMillis = TimeUnit.HOURS.toMillis(Integer.valueOf(sharedPreferences.getString("hours", "")));
        } catch (Exception e) {
            Log.e("Services", "no session to run: " + e);
            stopSelf();
            return;
        }
        mTimer = new Timer();
        mTimer.scheduleAtFixedRate(new TimeDisplayTimerTask(), NOTIFY_INTERVAL, NOTIFY_INTERVAL);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTimer != null)
            mTimer.cancel();
    }

    class TimeDisplayTimerTask extends TimerTask {
        @Override
        public void run() {
            // update on the handler's thread
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    long remaintime = totalMillis - (System.currentTimeMillis() - startMillis);
                    if (remaintime > 0) {
                        long seconds = remaintime / 1000 % 60;
                        long minutes = remaintime / (60 * 1000) % 60;
                        long hour = remaintime / (60 * 60 * 1000) % 24;
                        Intent intent = new Intent(str_receiver);
                        intent.putExtra("time", hour + ":" + minutes + ":" + seconds);
                        LocalBroadcastManager.getInstance(Services.this).sendBroadcast(intent);
                    } else {
                        sharedPreferences.edit().putBoolean("finish", true).commit();
                        mTimer.cancel();
                        stopSelf();
                    }
                }
            });
        }
    }
}
