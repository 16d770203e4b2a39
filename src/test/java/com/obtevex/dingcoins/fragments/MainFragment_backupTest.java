package com.obtevex.dingcoins.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.obtevex.dingcoins.R;
import com.obtevex.dingcoins.apihelper.SharedHelper;
import com.obtevex.dingcoins.services.Services;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.obtevex.dingcoins.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MainFragment_backupTest extends AppHarness {

    private SharedPreferences prefs() {
        return app.getSharedPreferences("sharedprefs_ding", 0);
    }

    @Test
    public void imgStartRunsTheSessionThroughServices() throws Exception {
        Locale.setDefault(Locale.GERMANY); // the wallet's numbers stay parseable with a decimal comma
        signIn("D1002", "BOB22");
        SharedHelper.putKey(app, SharedHelper.coins, "40");
        MainFragment_backup fragment = new MainFragment_backup();
        ActivityController<MainActivity> controller = launch();
        controller.get().getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment).commitNow();
        View root = fragment.getView();
        TextView walet = root.findViewById(R.id.walet), timer = root.findViewById(R.id.tv_timer);
        waitFor("the wallet", () -> !fragment.isRewardCalling);
        controller.pause().resume(); // the user comes back: still one credit a tick
        waitFor("the wallet again", () -> !fragment.isRewardCalling);
        assertEquals("40", walet.getText().toString());

        root.findViewById(R.id.imgStart).performClick();
        assertFalse(root.findViewById(R.id.imgStart).isEnabled());
        assertEquals("24", prefs().getString("hours", ""));
        waitFor("the toast", () -> ShadowToast.showedToast("Ding session has been started"));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(Services.class.getName(), started.getComponent().getClassName());

        ServiceController<Services> service = Robolectric.buildService(Services.class, started).create().startCommand(0, 1);
        waitFor("a tick", () -> !walet.getText().toString().equals("40"));
        service.destroy();
        assertEquals("40.00005", walet.getText().toString());
        String shown = timer.getText().toString(); // the broadcast's time, a second or more into the session
        assertTrue(shown, shown.startsWith("23:59:") && !shown.equals("23:59:59"));
        waitFor("update_coins", () -> SharedHelper.getKey(app, SharedHelper.coins).equals(walet.getText().toString()));
    }

    @Test
    public void ticksGoOnAfterAFailedWalletRequest() throws Exception {
        signIn("NOBODY", "NONE");
        SharedHelper.putKey(app, SharedHelper.coins, "40");
        MainFragment_backup fragment = new MainFragment_backup();
        launch().get().getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment).commitNow();
        waitFor("the backup's own wallet reply", () -> !fragment.isRewardCalling); // MainFragment shows the same toast
        assertTrue(ShadowToast.showedToast("Error 601: please try again later"));
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent(Services.str_receiver).putExtra("time", "5:6:7"));
        waitFor("the tick", () -> text(fragment.getView(), R.id.tv_timer).equals("5:6:7"));
    }

    @Test
    public void servicesSetsFinishWhenTheSessionIsOver() throws Exception {
        // a 24 h session that started 23:59:58 ago
        String started = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 86_398_000));
        prefs().edit().putString("data", started).putString("hours", "24").putBoolean("finish", true).commit();
        ServiceController<Services> service = Robolectric.buildService(Services.class).create();
        assertFalse(prefs().getBoolean("finish", true));
        waitFor("the end of the session", () -> prefs().getBoolean("finish", false));
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }
}
