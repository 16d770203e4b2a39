/*
 * Drives a home screen that shows a wallet balance, a 24-hour mining countdown, price charts,
 * today's price, news, a referral count and a daily reward button. All data comes from Volley POST
 * requests whose replies are read as a response object holding error, message and data. A mining
 * session is stored as its start time under SharedHelper.miningTime. onResume fetches the wallet,
 * then timeCheck_for_mining either starts a one-second Timer that redraws the countdown or closes
 * a finished session and posts the new total through update_Coin. walet_in and minRate are shared
 * by the timer, the reward flow and the broadcast receiver.
 */
package com.obtevex.dingcoins.fragments;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.icu.util.Calendar;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.obtevex.dingcoins.R;
import com.obtevex.dingcoins.adapter.News_adapter;
import com.obtevex.dingcoins.apihelper.Constants;
import com.obtevex.dingcoins.apihelper.MySingleton;
import com.obtevex.dingcoins.apihelper.SharedHelper;
import com.obtevex.dingcoins.model.Coinmodel;
import com.obtevex.dingcoins.model.Newsmodel;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fragment that is also the listener of the chart-range spinner; onItemSelected chooses which of
 * the four charts is fetched and shown.
 */
public class MainFragment extends Fragment implements AdapterView.OnItemSelectedListener {
    TextView todayprice, walet;
    TextView minningCoinRate;
    TextView referalcount;
    LineChart linechart, monthchart, yearchart, weekchart;
    /**
     * Holds the text of the last spinner item chosen, starting as 1.
     */
    String filter = "1";
    /**
     * x-axis labels for the day chart, refilled on each day response; MyAxisFormatter reads this
     * same list, so clearing it also changes the labels the chart already shows.
     */
    ArrayList<String> values = new ArrayList<>();
    /**
     * Weekday labels for the week chart, kept the same way as values.
     */
    ArrayList<String> weekvalue = new ArrayList<>();
    /**
     * Date labels for the month chart, one per price point.
     */
    ArrayList<String> monthvalue = new ArrayList<>();
    /**
     * Date labels for the year chart, one per price point.
     */
    ArrayList<String> yearvalue = new ArrayList<>();
    RelativeLayout progress_lay;
    /**
     * Wallet balance taken from the server by getwalet or sendreq, or raised by the broadcast
     * receiver; the mining timer adds its projection only to the displayed text, never to this
     * field.
     */
    double walet_in;
    View v;
    Button rewardbtn;
    boolean serviceRunning = false;
    /**
     * Timer period in milliseconds, so the countdown and the projected balance redraw once per
     * second.
     */
    public static final long NOTIFY_INTERVAL = 1000;
    /**
     * Coins credited per second of mining, derived from an hourly rate divided by 3600; an hourly
     * rate of 36 gives 0.01.
     */
    double minRate = 0;
    /**
     * Set only by checkDailyReward's response; it stays false while that request is pending or
     * after it fails, and the reward button then shows the already-claimed toast.
     */
    boolean isRewardAvailable = false;
    /**
     * True from a reward click until sendreq fails, is refused, or showmsg runs; while true the
     * broadcast receiver adds nothing, so walet_in changes only through the reward response.
     */
    boolean isRewardCalling = false;
    /**
     * Created with the fragment; TimeDisplayTimerTask posts to it so view updates leave the
     * Timer's background thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Current countdown timer; runTimer cancels any earlier one before creating a new one, and
     * onPause cancels it.
     */
    private Timer mTimer = null;
    ImageView ivStart;

    /**
     * True once a timer tick sees time left, false after timeCheck_for_mining ends a session; the
     * start button stores a new start time only while this is false.
     */
    boolean isminingRuning = false;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor mEditor;

    /**
     * Loaded interstitial, null until the load callback delivers one and again after a failed
     * load.
     */
    InterstitialAd admob_inter;
    /**
     * Ad unit id read from the sharedprefs_ding preferences under inter, empty when none is
     * stored.
     */
    String inter;
    List<Newsmodel> newsmodels;
    News_adapter adapter;
    RecyclerView newsrecycler;
    RatingBar Rating;
    TextView tv_timer;
    LinearLayout inviteLayout;
    /**
     * Receives broadcasts carrying a time string and credits one step of mining per broadcast; it
     * is unregistered in onDestroy through LocalBroadcastManager.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A pending reward request skips the whole update, including the timer text.
            if (isRewardCalling == false) {
                serviceRunning = true;
                String msg = intent.getStringExtra("time");
                // The time extra replaces the countdown text as sent.
                tv_timer.setText(msg);
                // Each broadcast adds one per-second step of minRate to the balance.
                walet_in = walet_in + minRate;
                // Formats with at most six decimals and a US decimal point, so Double.parseDouble
                // can read the text back; 12.3456789 becomes 12.345679.
                DecimalFormat format = new DecimalFormat("#", DecimalFormatSymbols.getInstance(Locale.US));
                format.setMaximumFractionDigits(6);
                walet_in = Double.parseDouble(format.format(walet_in));
                walet.setText("" + format.format(walet_in));
                // Sends the new absolute total, not the increment, to the server after every
                // broadcast.
                update_Coin(format.format(walet_in) + "");
            }
        }
    };

    /**
     * Inflates the layout, binds views, reads the hourly mining rate, wires the reward, start,
     * invite and spinner controls, and fires the first requests: reward check, news, today's
     * price, day chart, interstitial load and referral count. The wallet itself is loaded later,
     * in onResume, together with the mining session state.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_main, container, false);


        // Starts the Mobile Ads SDK before admob_adstop requests an interstitial; the completion
        // callback is empty, so nothing here waits for it.
        MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        progress_lay = v.findViewById(R.id.progress_lay);
        // Keeps the loading overlay above the other views so it covers them while getwalet runs.
        progress_lay.bringToFront();
        todayprice = v.findViewById(R.id.todayprice);
        walet = v.findViewById(R.id.walet);
        minningCoinRate = v.findViewById(R.id.minningCoinRate);
        referalcount = v.findViewById(R.id.referalcount);

        // SharedHelper returns no when the key has no value, and that case uses the default of
        // 0.00001 per hour.
        String minCoin = SharedHelper.getKey(getActivity(), SharedHelper.minningCoin);
        if (minCoin.equals("no")) {
            minningCoinRate.setText("+0.00001 Ð/hr");
            // Per-second form of the default, about 2.78e-9, left unrounded.
            minRate = 0.00001 / 3600;
        } else {
            try {
                // The stored value is an hourly rate; dividing by 3600 gives the per-second rate.
                minRate = Double.parseDouble(SharedHelper.getKey(getActivity(), SharedHelper.minningCoin)) / 3600;
                DecimalFormat format = new DecimalFormat("#", DecimalFormatSymbols.getInstance(Locale.US));
                format.setMaximumFractionDigits(5);
                // Rounds to at most five decimals: 36 per hour gives 0.01 per second, while an
                // hourly rate of 0.00001 rounds to 0.
                minRate = Double.parseDouble(format.format(minRate));
            } catch (Exception e) {
                // Text that does not parse sets minRate to 0.00001 per second.
                minRate = 0.00001;
            }

            // The label shows the stored text as it is, even when parsing fell back.
            String min = "+" + minCoin + " Ð/hr";
            minningCoinRate.setText(min);
        }

        linechart = v.findViewById(R.id.linechart);
        weekchart = v.findViewById(R.id.weekchart);
        monthchart = v.findViewById(R.id.monthchart);
        yearchart = v.findViewById(R.id.yearchart);
        rewardbtn = v.findViewById(R.id.rewardbtn);
        ivStart = v.findViewById(R.id.imgStart);
        tv_timer = v.findViewById(R.id.tv_timer);
        inviteLayout = v.findViewById(R.id.inviteLayout);
        Rating = v.findViewById(R.id.ratingBar);
        // The bar is display-only; getrefral_Count sets it to half the referral count.
        Rating.setPadding(10, 0, 0, 0);
        Rating.setEnabled(false);
        Rating.setMax(5);
        newsrecycler = v.findViewById(R.id.rcNews);
        newsmodels = new ArrayList<>();
        // The adapter shares newsmodels, so getNews fills this list and then notifies the adapter.
        adapter = new News_adapter(getActivity(), newsmodels);
        newsrecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        newsrecycler.setAdapter(adapter);


        // android.icu Calendar needs API 24 (N), so below that the reward check never runs and
        // isRewardAvailable stays false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Calendar c = Calendar.getInstance();
            Date currentDate = c.getTime();
            // The date is sent as yyyy-MM-dd in the device's default time zone.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            String formattedDate = df.format(currentDate);

            // Only sets isRewardAvailable; nothing is shown until the button is pressed.
            checkDailyReward(formattedDate);
        }

        // News loads once per created view, into the list created just above.
        getNews();


        rewardbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Without a positive answer from checkDailyReward the click only shows a toast.
                if (isRewardAvailable) {
                    // Set before sending so broadcast credits pause until the reward result is
                    // handled.
                    isRewardCalling = true;
                    Date currentDate = Calendar.getInstance().getTime();
                    String formattedDate = new SimpleDateFormat("yyyy-MM-dd").format(currentDate);

                    Log.d("dateeeeeeee", formattedDate);
                    // sendreq sends this date with the user's ding_id; its response replaces the
                    // balance.
                    sendreq(formattedDate);

                } else {
                    Toast.makeText(getActivity(), "You have already get reward", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Shows today's price in todayprice when the reply arrives.
        gettodayprice();

        Spinner spinner = v.findViewById(R.id.spinner1);

        // Entries come from R.array.numbers; their positions, not their text, choose the chart in
        // onItemSelected.
        ArrayAdapter<CharSequence> adapterspin = ArrayAdapter.createFromResource(getActivity(),
                R.array.numbers, android.R.layout.simple_spinner_item);

        adapterspin.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner.setAdapter(adapterspin);

        // Android also reports the initial selection; position 0 sends no request, so the day
        // chart loaded next is not fetched twice.
        spinner.setOnItemSelectedListener(this);
        // Day chart request, status 1, runs on every view creation.
        getdataforgraph();

        // The sharedprefs_ding file is opened in private mode; only the ad unit id is read from it
        // here.
        sharedPreferences = getActivity().getSharedPreferences("sharedprefs_ding", Context.MODE_PRIVATE);
        mEditor = sharedPreferences.edit();
        inter = sharedPreferences.getString("inter", "");
        // Starts loading an interstitial now, so one can be ready when a reward reply calls
        // showInterstitial_admob.
        admob_adstop();
        ivStart.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onClick(View view) {
                try {
                    // A running session ignores taps; otherwise the current time becomes the new
                    // session start and timeCheck_for_mining starts the countdown, which disables
                    // this button.
                    if (!isminingRuning) {
                        long currentTime = java.util.Calendar.getInstance().getTimeInMillis();
                        // The start time is kept as epoch milliseconds in text form, which
                        // timeCheck_for_mining and each tick parse back.
                        SharedHelper.putKey(getActivity(), SharedHelper.miningTime, currentTime + "");
                        timeCheck_for_mining();
                    }
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "Error-701: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });

        inviteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                // The shared text embeds the user's referral code from SharedHelper.myRefral and a
                // store link built from this app's package name.
                String shareBody = "The invitation code is [" + SharedHelper.getKey(getActivity(), SharedHelper.myRefral) + "] \n\n Ð is a new digital currency developed by phDs, with over 10 million members worldwide. To claim your Ð, follow this link \n https://play.google.com/store/apps/details?id=" + getActivity().getPackageName();
                String shareSub = "DingCoin";
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share via"));
            }
        });
        // The referral count fills both the text field and the rating bar.
        getrefral_Count();

        return v;
    }

    /**
     * Starts the countdown only when a session start time is stored, disabling the start button so
     * a second session cannot begin. Any earlier Timer is cancelled first, so repeated calls, such
     * as one per onResume, leave one ticking task.
     */
    private void runTimer() {
        try {
            if (!SharedHelper.getKey(getActivity(), SharedHelper.miningTime).equals("no")) {
                ivStart.setEnabled(false);
                if (mTimer != null)
                    mTimer.cancel();
                mTimer = new Timer();
                // First tick after 5 ms, then every NOTIFY_INTERVAL at a fixed rate, on the
                // Timer's own thread.
                mTimer.scheduleAtFixedRate(new TimeDisplayTimerTask(), 5, NOTIFY_INTERVAL);
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), "Error-703: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * One tick: on the handler's thread it recomputes the time left from the stored start, draws
     * it as h:m:s and shows walet_in plus the coins mined so far. It writes nothing back; ending a
     * session is left to timeCheck_for_mining.
     */
    class TimeDisplayTimerTask extends TimerTask {
        @Override
        public void run() {
            // update the UI on the handler's thread
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Elapsed time is measured from the stored start, so a newly created timer
                        // continues where the session stands.
                        long current_date = java.util.Calendar.getInstance().getTimeInMillis();
                        // A start time that does not parse throws, and the catch below shows
                        // Error-704 on that tick.
                        long start_date = Long.parseLong(SharedHelper.getKey(getActivity(), SharedHelper.miningTime));
                        long diff = current_date - start_date;
                        long initime = TimeUnit.HOURS.toMillis(24);
                        long remaining = initime - diff;

                        // Example: one hour elapsed leaves 82,800,000 ms, giving hours 23, minutes
                        // 0, seconds 0, drawn as 23:0:0 because the fields are not zero-padded.
                        long seconds = (remaining / 1000) % 60;
                        long minutes = (remaining / (1000 * 60)) % 60;
                        long hours = (remaining / (1000 * 60 * 60)) % 24;
                        Log.e("TIME", diff + " initime=" + initime + " hours=" + remaining + " sec=" + seconds);
                        // Once nothing remains a tick changes nothing; the display keeps its last
                        // value until timeCheck_for_mining runs again.
                        if (remaining > 0) {
                            isminingRuning = true;
                            String time = hours + ":" + minutes + ":" + seconds;
                            tv_timer.setText(time);

                            DecimalFormat format = new DecimalFormat("#", DecimalFormatSymbols.getInstance(Locale.US));
                            format.setMaximumFractionDigits(6);

                            // Whole elapsed seconds times minRate; with minRate 0.01 and one hour
                            // elapsed this adds 36 to the shown balance.
                            double tempWaletIn = (diff / 1000) * minRate;
                            double mWalet = walet_in + tempWaletIn;
                            // Same six-decimal rounding as the other balance displays.
                            mWalet = Double.parseDouble(format.format(mWalet));
                            walet.setText("" + format.format(mWalet));

                            Log.e("TIME", time);
                        }
                    } catch (Exception e) {
                        Toast.makeText(getActivity(), "Error-704: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * Settles the stored session: with time left it starts the countdown, and once 24 hours have
     * passed it clears the start time, re-enables the start button and credits a full day at
     * minRate. With no stored start it does nothing. It reads walet_in and minRate, which getwalet
     * sets before calling it.
     */
    private void timeCheck_for_mining() {
        try {
            String starttime = SharedHelper.getKey(getActivity(), SharedHelper.miningTime);
            if (!starttime.equals("no")) {
                long current_date = java.util.Calendar.getInstance().getTimeInMillis();
                long start_date = Long.parseLong(starttime);
                long initime = TimeUnit.HOURS.toMillis(24);
                long diff = current_date - start_date;
                // Positive time left means the session is still running.
                if ((initime - diff) > 0) {
                    runTimer();
                } else {
                    // Clearing the start first means later calls see no session, so each finished
                    // session is credited by one call only.
                    SharedHelper.putKey(getActivity(), SharedHelper.miningTime, "no");
                    isminingRuning = false;
                    ivStart.setEnabled(true);
                    DecimalFormat format = new DecimalFormat("#", DecimalFormatSymbols.getInstance(Locale.US));
                    format.setMaximumFractionDigits(6);

                    // A finished session always earns the full 86,400 seconds however long ago it
                    // ended; with minRate 0.01 that adds 864.
                    long tempSec = initime / 1000;
                    double tempWaletIn = tempSec * minRate;
                    double mWalet = walet_in + tempWaletIn;
                    mWalet = Double.parseDouble(format.format(mWalet));
                    walet.setText("" + format.format(mWalet));

                    // The countdown text shows a full day while no session runs.
                    tv_timer.setText("23:59:59");

                    // The new total goes only to the server and to the text view; walet_in keeps
                    // its old value until the next getwalet.
                    update_Coin(format.format(mWalet) + "");


                }
            }
        } catch (Exception e) {
            // Error-702 reports a failure anywhere in this check, such as a start time that does
            // not parse.
            Toast.makeText(getActivity(), "Error-702: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Turns a chart x value into the label at that index of the list it was given; it holds the
     * caller's list itself, so a later clear and refill of that field changes what it returns.
     */
    public class MyAxisFormatter extends IndexAxisValueFormatter {

        private ArrayList<String> mValues = new ArrayList<>();

        public MyAxisFormatter(ArrayList<String> mvalues) {
            this.mValues = mvalues;
        }


        @Override
        public String getFormattedValue(float value) {
            Log.d("valuesssss", "....." + value);
            // With only one label every x value is shown with that label.
            if (mValues.size() == 1) {
                value = 0;
            }

            // The float is truncated, so 2.7 reads label 2; the chart methods set granularity 1 so
            // axis labels fall on whole steps.
            return mValues.get((int) value);
        }
    }


    /**
     * Shows the loaded interstitial over the activity; if none is loaded yet it only starts a
     * load, so nothing appears on this call.
     */
    private void showInterstitial_admob() {
        if (admob_inter != null) {
            admob_inter.show(getActivity());
        } else {
            admob_adstop();
        }
    }


    /**
     * Requests one interstitial for the ad unit in inter when none is held; the callbacks store
     * the ad or reset the field to null.
     */
    private void admob_adstop() {
        if (admob_inter == null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(getActivity(), inter, adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            // The interstitialAd reference will be null until
                            // an ad is loaded.
                            admob_inter = interstitialAd;
                            Log.i("TAG", "onAdLoaded");
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            Log.i("TAG", loadAdError.getMessage());
                            admob_inter = null;
                        }
                    });
        }
    }


    /**
     * Fetches the day range from pricebydate, labels each point with its hour, draws it on
     * linechart and makes that chart the only visible one. The week, month and year methods repeat
     * these steps with another status value, label style and chart view.
     */
    public void getdataforgraph() {

        // Entries are collected per call, so each reply builds a fresh data set; x is the point's
        // index in the data array.
        ArrayList<Entry> yvalues = new ArrayList<>();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.pricebydate,
                new Response.Listener<String>() {
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    @Override
                    public void onResponse(String response) {

                        Log.d("price_data", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject responseObj = jsonObject.getJSONObject("response");
                            boolean error = responseObj.getBoolean("error");
                            // error true shows the server's message as a toast; a parse failure is
                            // only printed and setData is skipped.
                            if (!error) {
                                JSONArray dataArray = responseObj.getJSONArray("data");

                                // Labels are cleared before the loop, so a reply that fails part
                                // way leaves a partial label list.
                                values.clear();
                                for (int i = 0; i < dataArray.length(); i++) {
                                    JSONObject object = dataArray.getJSONObject(i);
                                    Coinmodel coinmodel = new Coinmodel();
                                    coinmodel.coin = object.optString("coin_price");
                                    coinmodel.date = object.optString("date");

                                    // Dates arrive as yyyy-MM-dd HH:mm:ss and are labelled with a
                                    // 12-hour clock, so 14:00:00 becomes 02 PM.
                                    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    String time = (String) DateFormat.format("hh a", input.parse(coinmodel.date));
                                    values.add(time);

                                    // coin_price is parsed as a double and narrowed to float; a
                                    // non-numeric price ends the loop through the catch below.
                                    yvalues.add(new Entry(i, (float) Double.parseDouble(coinmodel.coin)));

                                }

                                linechart.setDragEnabled(true);
                                // Dragging is allowed without zoom so the five-unit window set
                                // below can scroll across all points.
                                linechart.setScaleEnabled(false);

                                // The data set label is Price Chart for every range.
                                LineDataSet linedataset = new LineDataSet(yvalues, "Price Chart");
                                linedataset.setFillAlpha(110);
                                linedataset.setValueTextSize(10);
                                linedataset.setLineWidth(3f);

                                ArrayList<ILineDataSet> datasets = new ArrayList<>();
                                datasets.add(linedataset);

                                LineData data = new LineData(datasets);
                                linechart.getAxisRight().setEnabled(false);
                                // Granularity 1 keeps x-axis labels on whole indexes, matching one
                                // label per point.
                                linechart.getXAxis().setGranularity(1f);
                                linechart.setData(data);


                                // The formatter reads values, the list refilled above.
                                linechart.getXAxis().setValueFormatter(new MyAxisFormatter(values));

                                //show visible range of 5
                                linechart.setVisibleXRangeMaximum(5);
                                // Scrolls the window so its left edge sits at x = 1.
                                linechart.moveViewToX(1);

                                // Showing this chart and hiding the other three keeps one range
                                // visible at a time.
                                if (linechart.getVisibility() != View.VISIBLE) {
                                    linechart.setVisibility(View.VISIBLE);
                                }
                                if (monthchart.getVisibility() != View.GONE) {
                                    monthchart.setVisibility(View.GONE);
                                }
                                if (yearchart.getVisibility() != View.GONE) {
                                    yearchart.setVisibility(View.GONE);
                                }
                                if (weekchart.getVisibility() != View.GONE) {
                                    weekchart.setVisibility(View.GONE);
                                }

                            } else {
                                Toast.makeText(getActivity(), responseObj.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error1) {
                        //This code is executed if there is an error.
                        Log.d("VolleyError", "" + error1);
                        // Any transport failure, including timeouts after the retries below, ends
                        // in this toast.
                        Toast.makeText(getActivity(), "Check Internet Connection", Toast.LENGTH_SHORT).show();

                    }
                }
        ) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> MyData = new HashMap<String, String>();
                // The day chart sends status 1; the week, month and year methods send 2, 3 and 4
                // to the same endpoint.
                MyData.put("status", "1"); //Add the data you'd like to send to the server.
                return MyData;
            }
        };

        // Each attempt waits up to 5000 ms, retried by Volley's default count with its default
        // backoff multiplier.
        int socketTimeout = 5000;//5 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        // Queued on MySingleton's request queue; the listeners run later, after this method
        // returns.
        MySingleton.getInstance(getActivity()).addToRequestQueue(stringRequest);


    }


    /**
     * Same flow as getdataforgraph with status 2 and weekday labels, drawn on weekchart, which
     * then becomes the only visible chart.
     */
    public void getdataforgraphweek() {

        ArrayList<Entry> yvalues = new ArrayList<>();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.pricebydate,
                new Response.Listener<String>() {
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    @Override
                    public void onResponse(String response) {

                        Log.d("price_data", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject responseObj = jsonObject.getJSONObject("response");
                            boolean error = responseObj.getBoolean("error");
                            if (!error) {
                                JSONArray dataArray = responseObj.getJSONArray("data");

                                weekvalue.clear();
                                for (int i = 0; i < dataArray.length(); i++) {
                                    JSONObject object = dataArray.getJSONObject(i);
                                    Coinmodel coinmodel = new Coinmodel();
                                    coinmodel.coin = object.optString("coin_price");
                                    coinmodel.date = object.optString("date");

                                    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    // EE gives a short weekday name, such as Mon, for each point.
                                    String time = (String) DateFormat.format("EE", input.parse(coinmodel.date));
                                    weekvalue.add(time);

                                    yvalues.add(new Entry(i, (float) Double.parseDouble(coinmodel.coin)));

                                }

                                weekchart.setDragEnabled(true);
                                weekchart.setScaleEnabled(false);

                                LineDataSet linedataset = new LineDataSet(yvalues, "Price Chart");
                                linedataset.setFillAlpha(110);
                                linedataset.setValueTextSize(8);
                                linedataset.setLineWidth(2f);

                                ArrayList<ILineDataSet> datasets = new ArrayList<>();
                                datasets.add(linedataset);

                                LineData data = new LineData(datasets);
                                weekchart.getAxisRight().setEnabled(false);
                                weekchart.getXAxis().setGranularity(1f);
                                weekchart.setData(data);


                                // The formatter reads weekvalue, refilled above.
                                weekchart.getXAxis().setValueFormatter(new MyAxisFormatter(weekvalue));

                                //show visible range of 5
                                weekchart.setVisibleXRangeMaximum(5);
                                weekchart.moveViewToX(1);

                                // Hides the day, month and year charts and shows the week chart.
                                if (linechart.getVisibility() != View.GONE) {
                                    linechart.setVisibility(View.GONE);
                                }
                                if (monthchart.getVisibility() != View.GONE) {
                                    monthchart.setVisibility(View.GONE);
                                }
                                if (yearchart.getVisibility() != View.GONE) {
                                    yearchart.setVisibility(View.GONE);
                                }
                                if (weekchart.getVisibility() != View.VISIBLE) {
                                    weekchart.setVisibility(View.VISIBLE);
                                }

                            } else {
                                Toast.makeText(getActivity(), responseObj.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error1) {
                        //This code is executed if there is an error.
                        Log.d("VolleyError", "" + error1);
                        Toast.makeText(getActivity(), "Check Internet Connection", Toast.LENGTH_SHORT).show();

                    }
                }
        ) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> MyData = new HashMap<String, String>();
                // Status 2 selects the week chart's data from pricebydate.
                MyData.put("status", "2"); //Add the data you'd like to send to the server.
                return MyData;
            }
        };

        int socketTimeout = 5000;//5 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        MySingleton.getInstance(getActivity()).addToRequestQueue(stringRequest);


    }


    /**
     * Same flow with status 3 and monthchart, but labels are the date text itself, and the chart
     * also drops its grid, legend and background and allows horizontal zoom.
     */
    public void getdataforgraphmon() {

        ArrayList<Entry> yvalues = new ArrayList<>();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.pricebydate,
                new Response.Listener<String>() {
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    @Override
                    public void onResponse(String response) {

                        Log.d("price_data", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject responseObj = jsonObject.getJSONObject("response");
                            boolean error = responseObj.getBoolean("error");
                            if (!error) {
                                JSONArray dataArray = responseObj.getJSONArray("data");

                                monthvalue.clear();
                                for (int i = 0; i < dataArray.length(); i++) {
                                    JSONObject object = dataArray.getJSONObject(i);
                                    Coinmodel coinmodel = new Coinmodel();
                                    coinmodel.coin = object.optString("coin_price");
                                    coinmodel.date = object.optString("date");
                                    // Keeps the part before the first space, so a yyyy-MM-dd
                                    // HH:mm:ss value is labelled by its date alone; a value with
                                    // no space is used whole.
                                    String dateTime[] = coinmodel.date.split("\\ ");
                                    monthvalue.add(dateTime[0]);

                                    yvalues.add(new Entry(i, (float) Double.parseDouble(coinmodel.coin)));

                                }

                                monthchart.setDragEnabled(true);
                                monthchart.setScaleEnabled(false);
                                monthchart.setDrawGridBackground(false);
                                // Keeps the first and last date labels inside the chart edges.
                                monthchart.getXAxis().setAvoidFirstLastClipping(true);
                                monthchart.getXAxis().setDrawGridLines(false);
                                monthchart.getLegend().setEnabled(false);
                                monthchart.setBackgroundColor(Color.TRANSPARENT);
                                monthchart.setTouchEnabled(true);
                                // These two calls override setScaleEnabled(false) above, leaving
                                // horizontal zoom only.
                                monthchart.setScaleYEnabled(false);
                                monthchart.setScaleXEnabled(true);

                                LineDataSet linedataset = new LineDataSet(yvalues, "Price Chart");
                                linedataset.setFillAlpha(110);
                                linedataset.setValueTextSize(8);
                                linedataset.setLineWidth(2f);

                                ArrayList<ILineDataSet> datasets = new ArrayList<>();
                                datasets.add(linedataset);

                                LineData data = new LineData(datasets);
                                monthchart.getAxisRight().setEnabled(false);
                                monthchart.getXAxis().setGranularity(1f);
                                monthchart.setData(data);


                                // The formatter reads monthvalue, refilled above.
                                monthchart.getXAxis().setValueFormatter(new MyAxisFormatter(monthvalue));

                                //show visible range of 5
                                monthchart.setVisibleXRangeMaximum(5);
                                monthchart.moveViewToX(1);

                                if (linechart.getVisibility() != View.GONE) {
                                    linechart.setVisibility(View.GONE);
                                }
                                if (monthchart.getVisibility() != View.VISIBLE) {
                                    monthchart.setVisibility(View.VISIBLE);
                                }
                                if (yearchart.getVisibility() != View.GONE) {
                                    yearchart.setVisibility(View.GONE);
                                }
                                if (weekchart.getVisibility() != View.GONE) {
                                    weekchart.setVisibility(View.GONE);
                                }

                            } else {
                                Toast.makeText(getActivity(), responseObj.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error1) {
                        //This code is executed if there is an error.
                        Log.d("VolleyError", "" + error1);
                        Toast.makeText(getActivity(), "Check Internet Connection", Toast.LENGTH_SHORT).show();

                    }
                }
        ) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> MyData = new HashMap<String, String>();
                // Status 3 selects the month chart's data from pricebydate.
                MyData.put("status", "3"); //Add the data you'd like to send to the server.
                return MyData;
            }
        };


        int socketTimeout = 5000;//5 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        MySingleton.getInstance(getActivity()).addToRequestQueue(stringRequest);

    }


    /**
     * Same flow and styling as the month chart, with status 4 and yearchart.
     */
    public void getdataforgraphyear() {

        ArrayList<Entry> yvalues = new ArrayList<>();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.pricebydate,
                new Response.Listener<String>() {
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    @Override
                    public void onResponse(String response) {

                        Log.d("price_data", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject responseObj = jsonObject.getJSONObject("response");
                            boolean error = responseObj.getBoolean("error");
                            if (!error) {
                                JSONArray dataArray = responseObj.getJSONArray("data");

                                yearvalue.clear();
                                for (int i = 0; i < dataArray.length(); i++) {
                                    JSONObject object = dataArray.getJSONObject(i);
                                    Coinmodel coinmodel = new Coinmodel();
                                    coinmodel.coin = object.optString("coin_price");
                                    coinmodel.date = object.optString("date");
                                    // Labels are the date part only, as in the month chart.
                                    String dateTime[] = coinmodel.date.split("\\ ");
                                    yearvalue.add(dateTime[0]);

                                    yvalues.add(new Entry(i, (float) Double.parseDouble(coinmodel.coin)));


                                }

                                yearchart.setDragEnabled(true);
                                yearchart.setScaleEnabled(false);
                                yearchart.setDrawGridBackground(false);
                                yearchart.getXAxis().setAvoidFirstLastClipping(true);
                                yearchart.getXAxis().setDrawGridLines(false);
                                yearchart.getLegend().setEnabled(false);
                                yearchart.setBackgroundColor(Color.TRANSPARENT);
                                yearchart.setTouchEnabled(true);
                                yearchart.setScaleYEnabled(false);
                                yearchart.setScaleXEnabled(true);

                                LineDataSet linedataset = new LineDataSet(yvalues, "Price Chart");
                                linedataset.setFillAlpha(110);
                                linedataset.setValueTextSize(8);
                                linedataset.setLineWidth(2f);

                                ArrayList<ILineDataSet> datasets = new ArrayList<>();
                                datasets.add(linedataset);

                                LineData data = new LineData(datasets);
                                yearchart.getAxisRight().setEnabled(false);
                                yearchart.getXAxis().setGranularity(1f);
                                yearchart.setData(data);


                                // The formatter reads yearvalue, refilled above.
                                yearchart.getXAxis().setValueFormatter(new MyAxisFormatter(yearvalue));

                                //show visible range of 5
                                yearchart.setVisibleXRangeMaximum(5);
                                yearchart.moveViewToX(1);

                                if (linechart.getVisibility() != View.GONE) {
                                    linechart.setVisibility(View.GONE);
                                }
                                if (monthchart.getVisibility() != View.GONE) {
                                    monthchart.setVisibility(View.GONE);
                                }
                                if (yearchart.getVisibility() != View.VISIBLE) {
                                    yearchart.setVisibility(View.VISIBLE);
                                }
                                if (weekchart.getVisibility() != View.GONE) {
                                    weekchart.setVisibility(View.GONE);
                                }


                            } else {
                                Toast.makeText(getActivity(), responseObj.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error1) {
                        //This code is executed if there is an error.
                        Log.d("VolleyError", "" + error1);
                        Toast.makeText(getActivity(), "Check Internet Connection", Toast.LENGTH_SHORT).show();

                    }
                }
        ) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> MyData = new HashMap<String, String>();
                // Status 4 selects the year chart's data from pricebydate.
                MyData.put("status", "4"); //Add the data you'd like to send to the server.
                return MyData;
            }
        };

        int socketTimeout = 5000;//5 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        MySingleton.getInstance(getActivity()).addToRequestQueue(stringRequest);


    }


    /**
     * Maps spinner position to a chart request: 1 day, 2 week, 3 month, 4 year. Position 0 sends
     * nothing and leaves the current chart; filter keeps the chosen item's text.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        String item = adapterView.getItemAtPosition(i).toString();
        filter = item;

        if (i == 0) {

        } else if (i == 1) {
            getdataforgraph();
        } else if (i == 2) {
            getdataforgraphweek();
        } else if (i == 3) {
            getdataforgraphmon();
        } else if (i == 4) {
            getdataforgraphyear();
        }


    }

    /**
     * Reloads the wallet each time the fragment resumes; that reply also resumes or finishes the
     * mining session through timeCheck_for_mining.
     */
    @Override
    public void onResume() {
        super.onResume();
        getwalet();

    }

    /**
     * Stops the ticks while paused; the session still runs on its stored start time, and the next
     * onResume restarts the countdown.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mTimer != null)
            mTimer.cancel();
    }

    /**
     * Detaches the broadcast receiver when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Posts to chkprice and shows the first returned price as 1 Ð = price$; only element 0 of data
     * is read, and an empty data array throws into the catch.
     */
    public void gettodayprice() {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.chkprice,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObj = new JSONObject(response);
                            JSONObject responseObj = jsonObj.getJSONObject("response");
                            boolean error = responseObj.getBoolean("error");
                            if (!error) {
                                JSONArray dataArray = responseObj.getJSONArray("data");

                                JSONObject object = dataArray.getJSONObject(0);
                                // This key contains a space, unlike coin_price in the chart
                                // replies; a missing key gives an empty string from optString.
                                String price = object.optString("coin price");
                                todayprice.setText("1 Ð = " + price + "$");
                            } else {
                                Toast.makeText(getActivity(), responseObj.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error1) {
                        //This code is executed if there is an error.
                        Log.d("VolleyError", "" + error1);
                        Toast.makeText(getActivity(), "Check Internet Connection", Toast.LENGTH_SHORT).show();

                    }
                }
        ) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> MyData = new HashMap<String, String>();
                // ding_id is sent as the fixed text id, not the user's id from SharedHelper.
                MyData.put("ding_id", "id"); //Add the data you'd like to send to the server.
                return MyData;
            }
        };

        int socketTimeout = 5000;//5 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        MySingleton.getInstance(getActivity()).addToRequestQueue(stringRequest);


    }


    /**
     * Claims the daily reward for formattedDate. A reply whose message contains Successfully sets
     * walet_in to the returned total, stores it and shows the congratulation dialog; any other
     * reply or a network failure clears isRewardCalling and shows a toast. Either parsed reply
     * then tries to show an interstitial.
     */
    public void sendreq(String formattedDate) {

        // Read once here and captured by getParams, so the request uses the id stored when it was
        // built.
        String ding_id = SharedHelper.getKey(getActivity(), SharedHelper.ding_id);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.daily_reward,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {

                            Log.d("responsereward", response.toString());

                            JSONObject jsonObj = new JSONObject(response);
                            JSONObject responseObj = jsonObj.getJSONObject("response");

                            boolean error = responseObj.getBoolean("error");
                            if (!error) {

                                String message = responseObj.getString("message");

                                // Success is recognised by text in the message, not by the error
                                // flag alone.
                                if (message.contains("Successfully")) {
                                    JSONArray dataArray = responseObj.getJSONArray("data");
                                    JSONObject object = dataArray.getJSONObject(0);
                                    String c = object.optString("coins");

                                    // The returned coins replace walet_in rather than adding to
                                    // it, then get the usual six-decimal rounding.
                                    walet_in = Double.parseDouble(c);
                                    DecimalFormat format = new DecimalFormat("#", DecimalFormatSymbols.getInstance(Locale.US));
                                    format.setMaximumFractionDigits(6);
                                    walet_in = Double.parseDouble(format.format(walet_in));
                                    walet.setText("" + format.format(walet_in));
                                    // Stores the server's text as received under
                                    // SharedHelper.coins.
                                    SharedHelper.putKey(getActivity(), SharedHelper.coins, c);
                                    // showmsg also clears isRewardCalling, which lets broadcast
                                    // credits resume.
                                    showmsg();
                                } else {
                                    isRewardCalling = false;
                                    Toast.makeText(getActivity(), "" + message, Toast.LENGTH_SHORT).show();
                                }


                            } else {
                                isRewardCalling = false;
                                Toast.makeText(getActivity(), responseObj.getString("message"), Toast.LENGTH_SHORT).show();
                            }

                            // Runs after both the success and the refused paths, but not when
                            // parsing throws.
                            showInterstitial_admob();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error1) {
                        //This code is executed if there is an error.
                        Log.d("VolleyError", "" + error1);
                        // A network failure also ends the pause on broadcast credits.
                        isRewardCalling = false;
                        Toast.makeText(getActivity(), "Check Internet Connection", Toast.LENGTH_SHORT).show();

                    }
                }
        ) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> MyData = new HashMap<String, String>();
                // The same ding_id and date pair is sent to daily_reward_check by
                // checkDailyReward.
                MyData.put("ding_id", ding_id); //Add the data you'd like to send to the server.
                MyData.put("date", formattedDate); //Add the data you'd like to send to the server.
                return MyData;
            }
        };

        int socketTimeout = 5000;//5 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        MySingleton.getInstance(getActivity()).addToRequestQueue(stringRequest);


    }


    /**
     * Asks daily_reward_check whether a reward can be claimed for formattedDate; error false means
     * it can. A network failure is only logged, so isRewardAvailable keeps its value.
     */
    public void checkDailyReward(String formattedDate) {

        String ding_id = SharedHelper.getKey(getActivity(), SharedHelper.ding_id);


        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.daily_reward_check,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {

                            Log.d("responsereward", response.toString());

                            JSONObject jsonObj = new JSONObject(response);
                            JSONObject responseObj = jsonObj.getJSONObject("response");

                            boolean error = responseObj.getBoolean("error");
                            // The flag follows the error field only; the message is not read.
                            if (!error) {

                                isRewardAvailable = true;

                            } else {
                                isRewardAvailable = false;
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error1) {
                        //This code is executed if there is an error.
                        Log.d("VolleyError", "" + error1);
                    }
                }
        ) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> MyData = new HashMap<String, String>();
                MyData.put("ding_id", ding_id); //Add the data you'd like to send to the server.
                MyData.put("date", formattedDate); //Add the data you'd like to send to the server.
                return MyData;
            }
        };

        int socketTimeout = 5000;//5 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        MySingleton.getInstance(getActivity()).addToRequestQueue(stringRequest);


    }


    /**
     * Ends the reward flow: clears isRewardCalling and shows a dialog whose ok button only
     * dismisses it.
     */
    private void showmsg() {
        isRewardCalling = false;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Congragulation!")
                .setMessage("You Earned Daily Reward")
                .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });

        builder.show();

    }

    /**
     * Posts the user's absolute coin total as text to update_coins; on success the server's
     * returned total is stored under SharedHelper.coins. Neither path changes walet_in or the
     * wallet view.
     */
    public void update_Coin(String coin) {

        String ding_id = SharedHelper.getKey(getActivity(), SharedHelper.ding_id);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.update_coins,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {

                            Log.d("responsereward", response.toString());

                            JSONObject jsonObj = new JSONObject(response);
                            JSONObject responseObj = jsonObj.getJSONObject("response");
                            boolean error = responseObj.getBoolean("error");
                            // error true or a parse failure leaves the stored coins unchanged.
                            if (!error) {
                                JSONArray dataArray = responseObj.getJSONArray("data");

                                JSONObject object = dataArray.getJSONObject(0);
                                String c = object.optString("coins");

                                SharedHelper.putKey(getActivity(), SharedHelper.coins, c);

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error1) {
                        //This code is executed if there is an error.
                        Log.d("VolleyError", "" + error1);
                        // Called after every broadcast credit, so a lost connection can raise this
                        // toast repeatedly.
                        Toast.makeText(getActivity(), "Check Internet Connection", Toast.LENGTH_SHORT).show();

                    }
                }
        ) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> MyData = new HashMap<String, String>();
                MyData.put("ding_id", ding_id); //Add the data you'd like to send to the server.
                // coin is the formatted total, such as 12.345679, not a difference.
                MyData.put("coins", coin); //Add the data you'd like to send to the server.
                return MyData;
            }
        };

        int socketTimeout = 5000;//5 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        MySingleton.getInstance(getActivity()).addToRequestQueue(stringRequest);

    }


    /**
     * Posts the user's referral code and shows the returned referral count as text and as rating
     * stars; failures are only logged, leaving both views as they were.
     */
    public void getrefral_Count() {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.getrefralCount,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObj = new JSONObject(response);
                            JSONObject responseObj = jsonObj.getJSONObject("response");
                            boolean error = responseObj.getBoolean("error");
                            if (!error) {
                                JSONArray dataArray = responseObj.getJSONArray("data");

                                JSONObject object = dataArray.getJSONObject(0);
                                String c = object.optString("refral_count");
                                // Half the count becomes the rating, so 7 referrals give 3.5
                                // stars; a non-numeric count throws before either view is set.
                                Rating.setRating(Float.valueOf(c) / 2);
                                referalcount.setText(c);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error1) {
                        //This code is executed if there is an error.
                        Log.d("VolleyError", "" + error1);


                    }
                }
        ) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> MyData = new HashMap<String, String>();
                // The referral code is read when Volley asks for the body, not when the request is
                // built.
                MyData.put("refral", SharedHelper.getKey(getActivity(), SharedHelper.myRefral)); //Add the data you'd like to send to the server.

                return MyData;
            }
        };

        int socketTimeout = 5000;//5 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        MySingleton.getInstance(getActivity()).addToRequestQueue(stringRequest);


    }


    /**
     * Loads news items and appends each as a Newsmodel to the list shared with the adapter, then
     * refreshes the list once. Items are appended without clearing the list first.
     */
    public void getNews() {


        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.GET_NEWS,

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("response_login", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject responseObj = jsonObject.getJSONObject("response");
                            boolean error = responseObj.getBoolean("error");
                            if (!error) {
                                JSONArray dataArray = responseObj.getJSONArray("data");
                                for (int i = 0; i < dataArray.length(); i++) {
                                    Newsmodel model = new Newsmodel();
                                    JSONObject object = dataArray.getJSONObject(i);
                                    model.id = object.optString("id");
                                    model.tittle = object.optString("tittle");
                                    model.des = object.optString("des");
                                    model.image = object.optString("image");
                                    model.date = object.optString("date");
                                    // Missing fields become empty strings through optString.
                                    newsmodels.add(model);
                                }
                                // One refresh after the loop covers every added item.
                                adapter.notifyDataSetChanged();
                            } else {
                                Toast.makeText(getActivity(), responseObj.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error1) {
                        //This code is executed if there is an error.
                        Log.d("VolleyError", "" + error1);
                        Toast.makeText(getActivity(), "Check Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                }
        ) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // No fields are sent with this request.
                Map<String, String> MyData = new HashMap<String, String>();
                return MyData;
            }
        };

        int socketTimeout = 5000;//5 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        MySingleton.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }

    /**
     * Shows the overlay, fetches coins and the hourly mining rate for the user's ding_id, updates
     * walet_in, minRate and the stored values, then hands over to timeCheck_for_mining. The
     * overlay is hidden on every outcome: success, error flag, parse failure or network failure.
     */
    public void getwalet() {
        progress_lay.setVisibility(View.VISIBLE);
        String ding_id = SharedHelper.getKey(getActivity(), SharedHelper.ding_id);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.getwalet,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObj = new JSONObject(response);
                            JSONObject responseObj = jsonObj.getJSONObject("response");
                            boolean error = responseObj.getBoolean("error");
                            if (!error) {
                                JSONArray dataArray = responseObj.getJSONArray("data");

                                JSONObject object = dataArray.getJSONObject(0);
                                // Only element 0 of data is read; an empty array throws into the
                                // catch, which hides the overlay.
                                String c = object.optString("coins");

                                String minningcoins = object.optString("minningcoins");
                                // The server total replaces walet_in, rounded to six decimals,
                                // before any mining credit is computed.
                                walet_in = Double.parseDouble(c);
                                DecimalFormat format = new DecimalFormat("#", DecimalFormatSymbols.getInstance(Locale.US));
                                format.setMaximumFractionDigits(6);
                                walet_in = Double.parseDouble(format.format(walet_in));
                                walet.setText("" + format.format(walet_in));

                                String currentMiningCoin = SharedHelper.getKey(getActivity(), SharedHelper.minningCoin);

                                // minRate is recomputed only when the server's hourly rate differs
                                // from the stored text; here it is rounded to six decimals by the
                                // wallet formatter, not five as in onCreateView, so 36 becomes
                                // 0.01.
                                if (!minningcoins.trim().equals(currentMiningCoin)) {
                                    minRate = Double.parseDouble(minningcoins) / 3600;
                                    minRate = Double.parseDouble(format.format(minRate));
                                    // Storing the new rate lets the next onCreateView start from
                                    // it.
                                    SharedHelper.putKey(getActivity(), SharedHelper.minningCoin, minningcoins);
                                }

                                // The stored coins follow the server's total on each wallet load.
                                SharedHelper.putKey(getActivity(), SharedHelper.coins, c);
                                // Runs after walet_in and minRate are set, so a finished session
                                // is credited from the fresh balance.
                                timeCheck_for_mining();
                                progress_lay.setVisibility(View.GONE);
                            } else {
                                progress_lay.setVisibility(View.GONE);
                                Toast.makeText(getActivity(), "Error 601: please try again later", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            // A parse failure still hides the overlay, but timeCheck_for_mining is
                            // skipped for this load.
                            progress_lay.setVisibility(View.GONE);
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("VolleyError", "" + error);
                progress_lay.setVisibility(View.GONE);
                Toast.makeText(getActivity(), "Check Internet Connection", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> param = new HashMap<>();
                // The id was read once when the request was built.
                param.put("ding_id", ding_id);
                return param;
            }
        };

        int socketTimeout = 5000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        MySingleton.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }

}
