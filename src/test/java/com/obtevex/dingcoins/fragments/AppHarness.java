package com.obtevex.dingcoins.fragments;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.obtevex.dingcoins.MainActivity;
import com.obtevex.dingcoins.apihelper.Constants;
import com.obtevex.dingcoins.apihelper.SharedHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.URI;
import java.nio.file.Paths;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import apistandin.ApiStandIn;

// Starts the API stand-in (stubs/) where Constants points, signs a user in as sign-in would, opens the app.
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {
    protected final Application app = RuntimeEnvironment.getApplication();
    protected ApiStandIn api;
    private final Locale locale = Locale.getDefault();

    @Before
    public void startApi() throws Exception {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis()); // the host's clock starts in 1970
        api = new ApiStandIn(Paths.get("stubs/api-data.txt"));
        api.start(URI.create(Constants.BASE_URL).getPort());
    }

    @After
    public void stopApi() {
        api.stop();
        Locale.setDefault(locale); // for the tests that run in a locale with a decimal comma
    }

    protected void signIn(String dingId, String referralCode) {
        SharedHelper.putKey(app, SharedHelper.ding_id, dingId);
        SharedHelper.putKey(app, SharedHelper.myRefral, referralCode);
    }

    protected ActivityController<MainActivity> launch() {
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static MainFragment mainFragment(ActivityController<MainActivity> controller) {
        return (MainFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
    }

    // Runs the main looper (where Volley and the timers deliver) until the condition holds, 10 s at most.
    protected static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            Thread.sleep(50);
        }
    }
}
