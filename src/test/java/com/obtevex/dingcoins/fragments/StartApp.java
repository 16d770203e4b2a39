package com.obtevex.dingcoins.fragments;

import android.view.View;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.obtevex.dingcoins.R;

import org.junit.Test;

// The app's start (README): the API stand-in, a signed-in user, MainActivity under Robolectric, and what
// the main screen then shows. A launcher, not a test: it asserts nothing and the default test run skips it.
public class StartApp extends AppHarness {

    @Test
    public void start() throws Exception {
        signIn("D1001", "ALICE1");
        MainFragment fragment = mainFragment(launch());
        View root = fragment.getView();
        LineChart day = root.findViewById(R.id.linechart);
        RecyclerView news = root.findViewById(R.id.rcNews);
        waitFor("the main screen", () -> root.findViewById(R.id.progress_lay).getVisibility() == View.GONE
                && !text(root, R.id.todayprice).isEmpty() && !text(root, R.id.referalcount).isEmpty()
                && day.getData() != null && news.getAdapter().getItemCount() > 0);

        System.out.println("== DingCoins main screen ==");
        System.out.println("wallet:         " + text(root, R.id.walet) + " Ð");
        System.out.println("mining rate:    " + text(root, R.id.minningCoinRate));
        System.out.println("today's price:  " + text(root, R.id.todayprice));
        System.out.println("timer:          " + text(root, R.id.tv_timer));
        System.out.println("referral count: " + text(root, R.id.referalcount)
                + " (rating " + ((RatingBar) root.findViewById(R.id.ratingBar)).getRating() + ")");
        System.out.println("day chart:");
        ILineDataSet set = day.getData().getDataSetByIndex(0);
        for (int i = 0; i < set.getEntryCount(); i++) {
            System.out.println("  " + day.getXAxis().getValueFormatter().getFormattedValue(i) + "  " + set.getEntryForIndex(i).getY() + "$");
        }
        System.out.println("news:");
        for (int i = 0; i < fragment.newsmodels.size(); i++) {
            System.out.println("  " + fragment.newsmodels.get(i).date + "  " + fragment.newsmodels.get(i).tittle);
        }
    }
}
