package com.obtevex.dingcoins.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.obtevex.dingcoins.MainActivity;
import com.obtevex.dingcoins.R;
import com.obtevex.dingcoins.apihelper.SharedHelper;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

public class MainFragmentTest extends AppHarness {

    private static void waitForWallet(View root) throws InterruptedException {
        waitFor("the wallet", () -> root.findViewById(R.id.progress_lay).getVisibility() == View.GONE);
    }

    @Test
    public void mainScreenOpensWithEveryViewAndThePeriods() {
        signIn("D1001", "ALICE1");
        View root = mainFragment(launch()).getView();
        assertTrue(root.findViewById(R.id.progress_lay) instanceof RelativeLayout);
        for (int id : new int[]{R.id.todayprice, R.id.walet, R.id.minningCoinRate, R.id.referalcount, R.id.tv_timer}) {
            assertTrue(root.findViewById(id) instanceof TextView);
        }
        for (int id : new int[]{R.id.linechart, R.id.weekchart, R.id.monthchart, R.id.yearchart}) {
            assertTrue(root.findViewById(id) instanceof LineChart);
        }
        assertTrue(root.findViewById(R.id.rewardbtn) instanceof Button);
        assertFalse(text(root, R.id.rewardbtn).isEmpty());
        assertNotNull(((ImageView) root.findViewById(R.id.imgStart)).getDrawable());
        assertTrue(root.findViewById(R.id.inviteLayout) instanceof LinearLayout);
        assertTrue(root.findViewById(R.id.ratingBar) instanceof RatingBar);
        assertTrue(root.findViewById(R.id.rcNews) instanceof RecyclerView);
        Spinner spinner = root.findViewById(R.id.spinner1);
        assertEquals(5, spinner.getAdapter().getCount());
        assertEquals("Year", spinner.getAdapter().getItem(4).toString());
    }

    @Test
    public void walletShowsTheServersCoinsAndStoresTheRate() throws Exception {
        signIn("D1001", "ALICE1");
        View root = mainFragment(launch()).getView();
        waitForWallet(root);
        assertEquals("125.5", text(root, R.id.walet));
        assertEquals("0.36", SharedHelper.getKey(app, SharedHelper.minningCoin));
        assertEquals("125.5", SharedHelper.getKey(app, SharedHelper.coins));
    }

    @Test
    public void walletErrors() throws Exception {
        signIn("NOBODY", "NONE");
        View root = mainFragment(launch()).getView();
        waitForWallet(root);
        assertTrue(ShadowToast.showedToast("Error 601: please try again later"));

        api.stop();
        View offline = mainFragment(launch()).getView();
        waitFor("the offline toast", () -> ShadowToast.showedToast("Check Internet Connection"));
        waitForWallet(offline);
    }

    @Test
    public void rateLabelFromTheStoredRateOrTheDefault() {
        signIn("D1001", "ALICE1");
        assertEquals("+0.00001 Ð/hr", text(mainFragment(launch()).getView(), R.id.minningCoinRate));
        SharedHelper.putKey(app, SharedHelper.minningCoin, "0.36");
        assertEquals("+0.36 Ð/hr", text(mainFragment(launch()).getView(), R.id.minningCoinRate));
    }

    @Test
    public void todaysPriceIsTheLatestPrice() throws Exception {
        signIn("D1001", "ALICE1");
        View root = mainFragment(launch()).getView();
        waitFor("the price", () -> !text(root, R.id.todayprice).isEmpty());
        assertEquals("1 Ð = 0.0088$", text(root, R.id.todayprice));
    }

    private static void assertChart(View root, int shown, int rows, float oldest, String labelPattern) {
        for (int id : new int[]{R.id.linechart, R.id.weekchart, R.id.monthchart, R.id.yearchart}) {
            assertEquals(id == shown ? View.VISIBLE : View.GONE, root.findViewById(id).getVisibility());
        }
        LineChart chart = root.findViewById(shown);
        ILineDataSet set = chart.getData().getDataSetByIndex(0);
        assertEquals(rows, set.getEntryCount());
        assertEquals(oldest, set.getEntryForIndex(0).getY(), 1e-6);
        assertEquals(0.0088f, set.getEntryForIndex(rows - 1).getY(), 1e-6);
        for (int i = 0; i < rows; i++) {
            String label = chart.getXAxis().getValueFormatter().getFormattedValue(i);
            assertTrue(label, label.matches(labelPattern));
        }
    }

    @Test
    public void priceChartOfEachPeriod() throws Exception {
        signIn("D1001", "ALICE1");
        View root = mainFragment(launch()).getView();
        LineChart day = root.findViewById(R.id.linechart);
        waitFor("the day chart", () -> day.getData() != null);
        assertChart(root, R.id.linechart, 5, 0.0082f, "\\d\\d [AP]M");

        Spinner spinner = root.findViewById(R.id.spinner1);
        int[] charts = {0, R.id.linechart, R.id.weekchart, R.id.monthchart, R.id.yearchart};
        int[] rows = {0, 5, 8, 11, 16};
        float[] oldest = {0, 0.0082f, 0.0078f, 0.0069f, 0.0042f};
        String[] labels = {null, "\\d\\d [AP]M", "Mon|Tue|Wed|Thu|Fri|Sat|Sun", "\\d{4}-\\d\\d-\\d\\d", "\\d{4}-\\d\\d-\\d\\d"};
        for (int position : new int[]{2, 3, 4, 1}) {
            spinner.setSelection(position);
            waitFor("chart " + position, () -> root.findViewById(charts[position]).getVisibility() == View.VISIBLE
                    && ((LineChart) root.findViewById(charts[position])).getData() != null);
            assertChart(root, charts[position], rows[position], oldest[position], labels[position]);
        }
    }

    @Test
    public void newsListsEveryItem() throws Exception {
        signIn("D1001", "ALICE1");
        RecyclerView news = mainFragment(launch()).getView().findViewById(R.id.rcNews);
        waitFor("the news", () -> news.getAdapter().getItemCount() == 3);
        news.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        news.layout(0, 0, 800, news.getMeasuredHeight());
        String[] titles = {"Mining sessions", "Invite friends", "Daily reward"};
        for (int i = 0; i < 3; i++) {
            View item = news.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(titles[i], text(item, R.id.tvTitle));
            assertFalse(text(item, R.id.tvDes).isEmpty());
            assertTrue(text(item, R.id.tvDate).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        }
    }

    @Test
    public void dailyRewardOncePerDay() throws Exception {
        signIn("D1002", "BOB22");
        MainFragment fragment = mainFragment(launch());
        View root = fragment.getView();
        waitFor("the reward check", () -> fragment.isRewardAvailable);
        waitForWallet(root);
        root.findViewById(R.id.rewardbtn).performClick();
        waitFor("the reward dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Congragulation!", shadowOf(dialog).getTitle().toString());
        assertEquals("45", text(root, R.id.walet));
        assertEquals("45", SharedHelper.getKey(app, SharedHelper.coins));

        root.findViewById(R.id.rewardbtn).performClick();
        waitFor("the server's refusal", () -> ShadowToast.showedToast("You have already taken today's reward"));
        assertEquals("45", text(root, R.id.walet));
    }

    @Test
    public void rewardPressWhenNoneIsAvailable() throws Exception {
        signIn("D1004", "DANA44");
        View root = mainFragment(launch()).getView();
        waitForWallet(root);
        root.findViewById(R.id.rewardbtn).performClick();
        waitFor("the toast", () -> ShadowToast.showedToast("You have already get reward"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void referralCountAndRating() throws Exception {
        signIn("D1001", "ALICE1");
        View root = mainFragment(launch()).getView();
        waitFor("the referral count", () -> !text(root, R.id.referalcount).isEmpty());
        assertEquals("4", text(root, R.id.referalcount));
        assertEquals(2f, ((RatingBar) root.findViewById(R.id.ratingBar)).getRating(), 0);
    }

    @Test
    public void inviteSharesTheReferralCode() {
        signIn("D1001", "ALICE1");
        ActivityController<MainActivity> controller = launch();
        mainFragment(controller).getView().findViewById(R.id.inviteLayout).performClick();
        Intent chooser = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("[ALICE1]"));
    }

    @Test
    public void adsHaveNoAdToGiveAndTheRewardStillWorks() throws Exception {
        app.getSharedPreferences("sharedprefs_ding", 0).edit().putString("inter", "unit-1").commit();
        signIn("D1003", "CARL33");
        MainFragment fragment = mainFragment(launch());
        waitFor("the reward check", () -> fragment.isRewardAvailable);
        assertEquals("unit-1", fragment.inter);
        fragment.getView().findViewById(R.id.rewardbtn).performClick();
        waitFor("the reward dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertNull(fragment.admob_inter);
    }

    @Test
    public void imgStartRunsA24HourSession() throws Exception {
        Locale.setDefault(Locale.GERMANY); // the wallet's numbers stay parseable with a decimal comma
        signIn("D1001", "ALICE1");
        ActivityController<MainActivity> controller = launch();
        View root = mainFragment(controller).getView();
        waitForWallet(root);
        root.findViewById(R.id.imgStart).performClick();
        assertFalse(root.findViewById(R.id.imgStart).isEnabled());
        assertNotEquals("no", SharedHelper.getKey(app, SharedHelper.miningTime));
        waitFor("a second of mining", () -> text(root, R.id.walet).equals("125.5001"));
        assertTrue(text(root, R.id.tv_timer).startsWith("23:59:5"));
        controller.pause();
    }

    @Test
    public void sessionOnResumeRunningOrPast24Hours() throws Exception {
        signIn("D1001", "ALICE1");
        SharedHelper.putKey(app, SharedHelper.miningTime, "" + (System.currentTimeMillis() - 3_600_000));
        ActivityController<MainActivity> running = launch();
        View root = mainFragment(running).getView();
        waitFor("the countdown", () -> text(root, R.id.tv_timer).startsWith("22:59:"));
        assertEquals(125.86, Double.parseDouble(text(root, R.id.walet)), 0.0005);
        assertFalse(root.findViewById(R.id.imgStart).isEnabled());
        running.pause();

        SharedHelper.putKey(app, SharedHelper.miningTime, "" + (System.currentTimeMillis() - 25 * 3_600_000));
        running.resume(); // the same view, now past the session's end
        waitFor("the stored total", () -> SharedHelper.getKey(app, SharedHelper.coins).equals("134.14"));
        assertEquals("134.14", text(root, R.id.walet));
        assertEquals("23:59:59", text(root, R.id.tv_timer));
        assertEquals("no", SharedHelper.getKey(app, SharedHelper.miningTime));
        assertTrue(root.findViewById(R.id.imgStart).isEnabled());
        root.findViewById(R.id.imgStart).performClick();
        assertNotEquals("no", SharedHelper.getKey(app, SharedHelper.miningTime));
        running.pause();
    }
}
