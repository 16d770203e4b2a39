/*
 * Runs the main screen of a coin app. It shows the wallet balance, the hourly mining rate, today's
 * price, a price chart, news items, a referral-based rating and a daily-reward button, each loaded
 * from a server by a POST request on the shared Volley queue. Tapping the start image saves a
 * start timestamp and an hour count in shared preferences and starts a service. Local broadcasts
 * from that service update the timer text, add minRate to the in-memory balance walet_in and push
 * the new total to the server. The broadcast receiver, the reward claim and the wallet refresh all
 * share walet_in and the isRewardCalling flag, and the receiver skips its increment while that
 * flag is set. The spinner picks one of four chart requests; each fills its own label list and
 * shows only its own chart.
 */
package com.obtevex.dingcoins.fragments;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.icu.util.Calendar;
import android.os.Build;
import android.os.Bundle;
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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.obtevex.dingcoins.R;
import com.obtevex.dingcoins.adapter.News_adapter;
import com.obtevex.dingcoins.apihelper.Constants;
import com.obtevex.dingcoins.apihelper.MySingleton;
import com.obtevex.dingcoins.apihelper.SharedHelper;
import com.obtevex.dingcoins.model.Coinmodel;
import com.obtevex.dingcoins.model.Newsmodel;
import com.obtevex.dingcoins.services.Services;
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
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainFragment_backup extends Fragment implements AdapterView.OnItemSelectedListener {
    /**
     * Interstitial ad filled in by the load callback in admob_adstop; null until a load succeeds
     * and set back to null when a load fails.
     */
    InterstitialAd admob_inter;
    /**
     * The four charts take turns on screen: each graph request makes its own chart visible and
     * hides the other three.
     */
    LineChart linechart, weekchart, monthchart, yearchart;
    String filter = "1";
    /**
     * Current time and saved session start, both parsed in twoDatesBetweenTime to work out how
     * long the session has left.
     */
    Date date_current, date_start;
    SimpleDateFormat simpleDateFormat;
    /**
     * X-axis labels for the hourly, weekly, monthly and yearly charts. Each list is cleared and
     * refilled by its request in the same order as the chart entries, and MyAxisFormatter reads it
     * by entry index.
     */
    ArrayList<String> values = new ArrayList<>(), weekvalue = new ArrayList<>(), monthvalue = new ArrayList<>(), yearvalue = new ArrayList<>();
    /**
     * Interstitial ad unit id, read from the "inter" preference with an empty-string default
     * before admob_adstop uses it.
     */
    String inter;
    /**
     * Balance held in memory. It starts from the stored coins, is replaced by server values in
     * getwalet and sendreq, and grows by minRate on each service broadcast.
     */
    double walet_in;
    Calendar calendar;
    LinearLayout inviteLayout;
    TextView minningCoinRate ,todayprice, walet, tv_timer;
    View v;
    Button rewardbtn;
    RatingBar Rating;
    String date_time;
    ImageView ivStart;
    /**
     * Set true by the first broadcast from the service; from then on the start image click does
     * nothing.
     */
    boolean serviceRunning = false;
    /**
     * Amount added per broadcast: the hourly mining rate divided by 3600 and rounded to at most
     * five decimal places.
     */
    double minRate = 0.0;
    /**
     * isRewardAvailable is set from the checkDailyReward response. isRewardCalling pauses the
     * broadcast increment while a reward or wallet request is pending.
     */
    boolean isRewardAvailable = false, isRewardCalling = false;
    RecyclerView newsrecycler;
    News_adapter adapter;
    /**
     * Backing list handed to News_adapter. getNews appends to this same list and then notifies the
     * adapter, so the list object must not be replaced.
     */
    List<Newsmodel> newsmodels;
    /**
     * Editor and preferences for the "sharedprefs_ding" file, which holds the session start
     * ("data"), session length ("hours"), the "finish" flag and the ad unit id ("inter").
     */
    SharedPreferences.Editor mEditor;
    SharedPreferences sharedPreferences;

    /**
     * Inflates the layout, wires every listener and fires all startup requests. The wallet text
     * must be set before walet_in is parsed from it. sharedPreferences must be assigned before
     * admob_adstop and twoDatesBetweenTime run, because both read keys from it.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_main, container, false);
        // Starts the Mobile Ads SDK with an empty completion callback; the interstitial load later
        // in this method does not wait for it.
        MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        todayprice = v.findViewById(R.id.todayprice);
        walet = v.findViewById(R.id.walet);
        minningCoinRate = v.findViewById(R.id.minningCoinRate);
        // Stored hourly mining rate as text; the value "no" is treated as no rate saved yet.
        String minning_coin=SharedHelper.getKey(getActivity(), SharedHelper.minningCoin);
            if (minning_coin.equals("no"))
            {
                // Default label when no rate is stored; minRate gets the same hourly amount spread
                // over 3600 broadcasts.
                minningCoinRate.setText("+0.00001 Ð/hr");
                minRate = 0.00001 / 3600;
            }else {
                try {
                    // Example: a stored rate of "0.036" gives 0.036 / 3600 = 0.00001, which
                    // survives rounding to five decimals. A rate of 0.01 per hour gives about
                    // 0.0000028, which formats as "0" and makes minRate zero.
                    minRate=Double.parseDouble(SharedHelper.getKey(getActivity(), SharedHelper.minningCoin))/3600;
                    // US symbols keep the decimal separator a dot, so parseDouble can read the
                    // formatted text back in any device locale.
                    DecimalFormat formatter = new DecimalFormat("#", DecimalFormatSymbols.getInstance(Locale.US));
                    formatter.setMaximumFractionDigits(5);
                    minRate=Double.parseDouble(formatter.format(minRate));
                } catch (Exception e) {
                    // If the stored text does not parse, minRate is set to a fixed 0.00001 per
                    // broadcast, and the label below still shows the stored text.
                    minRate = 0.00001;

                }

                String minCoin="+"+minning_coin+" Ð/hr";
                minningCoinRate.setText(minCoin);
            }

        // Balance text comes from the stored coins key. It must be a numeric string here, or
        // parseDouble on the next line throws and view creation fails.
        walet.setText(SharedHelper.getKey(getActivity(), SharedHelper.coins));
        walet_in = Double.parseDouble(walet.getText().toString());

        linechart = v.findViewById(R.id.linechart);
        weekchart = v.findViewById(R.id.weekchart);
        monthchart = v.findViewById(R.id.monthchart);
        yearchart = v.findViewById(R.id.yearchart);
        rewardbtn = v.findViewById(R.id.rewardbtn);
        ivStart = v.findViewById(R.id.imgStart);
        tv_timer = v.findViewById(R.id.tv_timer);
        inviteLayout = v.findViewById(R.id.inviteLayout);
        Rating = v.findViewById(R.id.ratingBar);
        // Display-only rating bar: disabled so the user cannot change it, capped at 5, and filled
        // later by getrefral_Count.
        Rating.setPadding(10, 0, 0, 0);
        Rating.setEnabled(false);
        Rating.setMax(5);

        newsrecycler = v.findViewById(R.id.rcNews);
        newsmodels = new ArrayList<>();
        adapter = new News_adapter(getActivity(), newsmodels);
        // Vertical list of news rows, filled asynchronously by getNews.
        newsrecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        newsrecycler.setAdapter(adapter);

        Date date;
        String formattedDate = "";
        // The Calendar imported here is android.icu.util.Calendar, which needs API 24. Below that
        // the reward check is skipped and isRewardAvailable stays false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            date = Calendar.getInstance().getTime();
            // The date is sent as year-month-day in the device's default time zone; sendreq later
            // sends the same pattern for the same day.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            formattedDate = dateFormat.format(date);
            checkDailyReward(formattedDate);
        }

        getNews();

        rewardbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Allowed only after checkDailyReward got an error-free answer. isRewardCalling is
                // raised before the request so broadcasts stop changing walet_in until the reward
                // response sets the balance.
                if (isRewardAvailable) {
                    isRewardCalling = true;
                    Date date = Calendar.getInstance().getTime();
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    String formattedDate = dateFormat.format(date);
                    Log.d("dateeeeeeee", formattedDate);
                    sendreq(formattedDate);
                } else {
                    Toast.makeText(getActivity(), "You have already get reward", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Today's price, fetched independently of the charts.
        gettodayprice();
        Spinner spinner1 = v.findViewById(R.id.spinner1);
        // This local adapter shadows the news adapter field only inside this method; the field
        // still points to News_adapter.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(),
                R.array.numbers, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner1.setAdapter(adapter);
        spinner1.setOnItemSelectedListener(this);
        // onItemSelected does nothing for position 0, so the hourly chart is requested directly
        // here at startup.
        getdataforgraph();

        // Private preferences file holding the mining session keys and the ad unit id; assigned
        // here, before any method that reads it.
        sharedPreferences = getActivity().getSharedPreferences("sharedprefs_ding", Context.MODE_PRIVATE);
        mEditor = sharedPreferences.edit();
        inter = sharedPreferences.getString("inter", "");
        // Starts loading an interstitial now so one may be ready when a reward response arrives.
        admob_adstop();

        try {
            // An empty "data" key means no session was ever started, so the start image stays
            // enabled. A saved session keeps it disabled until the "finish" flag is true.
            String time = sharedPreferences.getString("data", "");
            if (time.matches("")) {
                ivStart.setEnabled(true);
                tv_timer.setText("23:59:59");
            } else {
                boolean isFinish = sharedPreferences.getBoolean("finish", false);
                if (isFinish) {
                    ivStart.setEnabled(true);
                    tv_timer.setText("23:59:59");
                } else {
                    ivStart.setEnabled(false);
                    // Shows the raw stored start timestamp until twoDatesBetweenTime or a
                    // broadcast replaces it with the remaining time.
                    tv_timer.setText(time);
                }
            }
        } catch (Exception ex) {
        }


        ivStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignored once any broadcast from the service has arrived and set serviceRunning.
                if (!serviceRunning) {
                    // Session length in hours, stored under "hours" and read back by
                    // twoDatesBetweenTime to compute the remaining time.
                    int hours = 24;
                    if (hours <= 24) {
                        ivStart.setEnabled(false);
                        calendar = Calendar.getInstance();
                        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        // The start timestamp uses the same pattern twoDatesBetweenTime parses it
                        // with; changing one requires changing the other.
                        date_time = simpleDateFormat.format(calendar.getTime());

                        // commit writes synchronously, so both keys are stored before the service
                        // is started on the lines below.
                        mEditor.putString("data", date_time).commit();
                        mEditor.putString("hours", "" + hours).commit();

                        Intent intent = new Intent(getActivity(), Services.class);
                        // The service's local broadcasts, with action Services.str_receiver, drive
                        // broadcastReceiver below.
                        getActivity().startService(intent);
                        Toast.makeText(getActivity(), "Ding session has been started", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), "Please select the value below 24 hours", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });

        inviteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // The share text carries the user's stored referral code in brackets, followed by
                // a store link built from this app's package name.
                String message = "The invitation code is [" + SharedHelper.getKey(getActivity(), SharedHelper.myRefral) + "] \n\n " +
                        "Ð is a new digital currency developed by phDs, with over 10 million members worldwide. To claim your Ð, follow this link \n " +
                        "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName();
                intent.putExtra(Intent.EXTRA_SUBJECT, "DingCoin");
                intent.putExtra(Intent.EXTRA_TEXT, message);
                // A chooser is always shown, so the user picks the app that sends the invitation.
                startActivity(Intent.createChooser(intent, "Share via"));
            }
        });

        // Fills the rating bar from the number of referrals.
        getrefral_Count();

        // Overwrites the timer text with the remaining session time when a saved session has time
        // left.
        twoDatesBetweenTime();

        return v;
    }

    /**
     * Computes remaining session time as hours × 1 h − (now − start) and writes it to tv_timer as
     * H:M:S. It returns an empty string whatever happens. A missing or unparsable key throws
     * inside one of the try blocks, which is swallowed and leaves the timer text unchanged.
     */
    public String twoDatesBetweenTime() {

        java.util.Calendar cal = java.util.Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            // Formatting and parsing back drops the milliseconds, so the current time has the same
            // whole-second precision as the saved start.
            String dateTime = simpleDateFormat.format(cal.getTime());
            date_current = simpleDateFormat.parse(dateTime);
        } catch (Exception ex) {
        }

        try {
            // session start time saved when mining was started
            String startDate = sharedPreferences.getString("data", "");
            // Throws on an empty string when no session was saved. date_start then keeps its
            // previous value, or stays null on first use.
            date_start = simpleDateFormat.parse(startDate);
        } catch (Exception ex) {
        }

        try {
            // Throws if either date is still null; the catch below then skips the timer update.
            long diff = date_current.getTime() - date_start.getTime();

            String time = sharedPreferences.getString("hours", "");

            // Integer.valueOf throws on "" when no session length was ever saved.
            int hours = Integer.valueOf(time);
            long totalhours = TimeUnit.HOURS.toMillis(hours);

            long remaintime = totalhours - diff;

            // Example: a start 2 h 30 m 15 s ago with hours "24" gives remaintime = 86,400,000 −
            // 9,015,000 = 77,385,000 ms. That is seconds 45, minutes 29 and hour 21, printed as
            // "21:29:45". The parts are not zero-padded, so 5 seconds prints as "5".
            long seconds = remaintime / 1000 % 60;
            long minutes = remaintime / (60 * 1000) % 60;
            long hour = remaintime / (60 * 60 * 1000) % 24;
            // An elapsed session gives zero or a negative remainder and leaves the timer text as
            // it was.
            if (remaintime > 0) {
                String timeset = "" + hour + ":" + minutes + ":" + seconds;
                Log.e("TIME", timeset);

                tv_timer.setText(timeset);
            }
        } catch (Exception ex) {
        }

        return "";

    }

    /**
     * Shows the cached interstitial if one has loaded. Otherwise it only starts a load, so nothing
     * appears on this call.
     */
    private void showInterstitial_admob() {
        if (admob_inter != null) {
            admob_inter.show(getActivity());
        } else {
            admob_adstop();
        }
    }

    /**
     * Loads an interstitial for the unit id in inter only when none is cached. The result arrives
     * later through the callback, which stores it in admob_inter or clears it.
     */
    private void admob_adstop() {
        if (admob_inter == null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(getActivity(), inter, adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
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
     * Requests the price points for status "1" and draws them on linechart with hour labels. Each
     * entry's x is its array index and its y is coin_price. If any element fails to parse, the
     * catch skips the chart update, but values has already been cleared.
     */
    public void getdataforgraph() {
        final ArrayList<Entry> yvalues = new ArrayList<Entry>();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.pricebydate,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("price_data", response);
                        try {
                            JSONObject object = new JSONObject(response);
                            JSONObject resobj = object.getJSONObject("response");

                            if (!resobj.getBoolean("error")) {
                                JSONArray array = resobj.getJSONArray("data");
                                // Cleared before filling, so label i always belongs to entry i.
                                values.clear();
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject jsonObject = array.getJSONObject(i);
                                    Coinmodel model = new Coinmodel();
                                    model.coin = jsonObject.optString("coin_price");
                                    model.date = jsonObject.optString("date");

                                    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                                    // Each "date" must match yyyy-MM-dd HH:mm:ss; a mismatch
                                    // throws and skips the chart update.
                                    Date dt = input.parse(model.date);
                                    // Example: a time of 14:00:00 becomes "02 PM", a 12-hour label
                                    // with an AM/PM marker.
                                    String out = (String) DateFormat.format("hh a", dt);
                                    values.add(out);
                                    // X is the position in the response array, not a time;
                                    // MyAxisFormatter maps it back to values.get(i). A non-numeric
                                    // coin_price throws here.
                                    yvalues.add(new Entry(i, (float) Double.parseDouble(model.coin)));
                                }
                                linechart.setDragEnabled(true);
                                // Scaling is off, so the user can only drag along the data.
                                linechart.setScaleEnabled(false);

                                LineDataSet set1;
                                set1 = new LineDataSet(yvalues, "Price Chart");

                                set1.setFillAlpha(110);
                                set1.setValueTextSize(10f);
                                set1.setLineWidth(3f);

                                // create a data object with the data sets
                                ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                                dataSets.add(set1);
                                LineData dataa = new LineData(dataSets);
                                // hide the right y axis
                                linechart.getAxisRight().setEnabled(false);

                                // Granularity 1 keeps axis labels on whole indices, which
                                // MyAxisFormatter needs to pick a label.
                                linechart.getXAxis().setGranularity(1f);
                                linechart.setData(dataa);
                                linechart.getXAxis().setValueFormatter(new MyAxisFormatter(values));
                                // At most five points are visible at once; the rest are reached by
                                // dragging.
                                linechart.setVisibleXRangeMaximum(5);
                                // Scrolls so that x = 1 sits at the left edge of the visible
                                // range.
                                linechart.moveViewToX(1);

                                // Only the hourly chart stays visible in the shared slot.
                                linechart.setVisibility(View.VISIBLE);
                                monthchart.setVisibility(View.GONE);
                                yearchart.setVisibility(View.GONE);
                                weekchart.setVisibility(View.GONE);

                            } else {
                                // The server's own message is shown when it flags an error.
                                Toast.makeText(getActivity(), resobj.getString("message"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Log.d("VolleyError", "" + error);
                // Any network or HTTP failure gives the same toast; the previous chart stays on
                // screen.
                Toast.makeText(getActivity(), "Check Internet Connection", Toast.LENGTH_SHORT).show();
            }
        }) {

            // The "status" value picks the range on the server: "1" here, and "2", "3" and "4" in
            // the week, month and year requests.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("status", "1");
                return params;
            }


        };

        // 5-second timeout per try, with Volley's default retry count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Shared singleton queue. Volley delivers responses on the main thread, so the listeners
        // above can update views directly.
        MySingleton.getInstance(getActivity()).addToRequestQueue(stringRequest);


    }

    /**
     * Same flow as getdataforgraph, but with status "2". It labels points with short weekday names
     * from the "EE" pattern, such as "Mon" in an English locale, and uses a thinner line and
     * smaller value text on weekchart.
     */
    public void getdataforgraphweek() {
        final ArrayList<Entry> yvalues = new ArrayList<Entry>();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.pricebydate,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("price_data", response);
                        try {
                            JSONObject object = new JSONObject(response);
                            JSONObject resobj = object.getJSONObject("response");

                            if (!resobj.getBoolean("error")) {
                                JSONArray array = resobj.getJSONArray("data");
                                // Cleared first so weekday labels stay aligned with entry indices.
                                weekvalue.clear();
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject jsonObject = array.getJSONObject(i);
                                    Coinmodel model = new Coinmodel();
                                    model.coin = jsonObject.optString("coin_price");
                                    model.date = jsonObject.optString("date");

                                    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                                    // The date must still parse in full, even though only the
                                    // weekday is kept.
                                    Date dt = input.parse(model.date);
                                    String out = (String) DateFormat.format("EE", dt);

                                    weekvalue.add(out);
                                    yvalues.add(new Entry(i, (float) Double.parseDouble(model.coin)));
                                }


                                weekchart.setDragEnabled(true);
                                weekchart.setScaleEnabled(false);

                                LineDataSet set1;
                                set1 = new LineDataSet(yvalues, "Price Chart");
                                set1.setFillAlpha(110);
                                set1.setValueTextSize(8f);
                                set1.setLineWidth(2f);

                                // create a data object with the data sets
                                ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                                dataSets.add(set1);
                                LineData dataa = new LineData(dataSets);

                                // hide the right y axis
                                weekchart.getAxisRight().setEnabled(false);

                                weekchart.getXAxis().setGranularity(1f);
                                weekchart.setData(dataa);
                                weekchart.getXAxis().setValueFormatter(new MyAxisFormatter(weekvalue));
                                // Same five-point window and starting offset as the hourly chart.
                                weekchart.setVisibleXRangeMaximum(5);
                                weekchart.moveViewToX(1);
                                linechart.setVisibility(View.GONE);
                                monthchart.setVisibility(View.GONE);
                                yearchart.setVisibility(View.GONE);
                                weekchart.setVisibility(View.VISIBLE);


                            } else {
                                Toast.makeText(getActivity(), resobj.getString("message"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Log.d("VolleyError", "" + error);
                Toast.makeText(getActivity(), "Check Internet Connection", Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("status", "2");

                return params;
            }


        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MySingleton.getInstance(getActivity()).addToRequestQueue(stringRequest);


    }

    /**
     * Same flow as the other graph requests, but with status "3". Labels are taken as text without
     * date parsing, and monthchart gets extra styling: no grid, no legend, a transparent
     * background and horizontal-only pinch zoom.
     */
    public void getdataforgraphmon() {
        final ArrayList<Entry> yvalues = new ArrayList<Entry>();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.pricebydate,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("price_data", response);
                        try {
                            JSONObject object = new JSONObject(response);
                            JSONObject resobj = object.getJSONObject("response");

                            if (!resobj.getBoolean("error")) {
                                JSONArray array = resobj.getJSONArray("data");
                                monthvalue.clear();
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject jsonObject = array.getJSONObject(i);
                                    Coinmodel model = new Coinmodel();
                                    model.coin = jsonObject.optString("coin_price");
                                    model.date = jsonObject.optString("date");
                                    // Splits on the first space. "yyyy-MM-dd HH:mm:ss" keeps only
                                    // "yyyy-MM-dd", and a value without a space is used whole.
                                    String string[] = model.date.split("\\ ");
                                    monthvalue.add(string[0]);
                                    yvalues.add(new Entry(i, (float) Double.parseDouble(model.coin)));
                                }

                                monthchart.setDragEnabled(true);
                                // setScaleEnabled(false) turns off both axes.
                                // setScaleXEnabled(true) below then turns horizontal zoom back on,
                                // so these two calls must stay in this order.
                                monthchart.setScaleEnabled(false);
                                monthchart.setDrawGridBackground(false);
                                // Stops the first and last x labels from being clipped at the
                                // chart edges.
                                monthchart.getXAxis().setAvoidFirstLastClipping(true);
                                monthchart.getXAxis().setDrawGridLines(false);
                                monthchart.getLegend().setEnabled(false);
                                monthchart.setBackgroundColor(Color.TRANSPARENT);
                                monthchart.setTouchEnabled(true);
                                monthchart.setScaleYEnabled(false);
                                monthchart.setScaleXEnabled(true);

                                LineDataSet set1;
                                set1 = new LineDataSet(yvalues, "Price Chart");
                                set1.setFillAlpha(110);
                                set1.setValueTextSize(8f);
                                set1.setLineWidth(2f);
                                // create a data object with the data sets
                                ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                                dataSets.add(set1);
                                LineData dataa = new LineData(dataSets);


                                // hide the right y axis
                                monthchart.getAxisRight().setEnabled(false);
                                monthchart.getXAxis().setGranularity(1f);
                                monthchart.setData(dataa);
                                // This chart's formatter shares monthvalue by reference, so a
                                // later refill of the list changes these labels too.
                                monthchart.getXAxis().setValueFormatter(new MyAxisFormatter(monthvalue));
                                monthchart.setVisibleXRangeMaximum(5);
                                monthchart.moveViewToX(1);
                                linechart.setVisibility(View.GONE);
                                monthchart.setVisibility(View.VISIBLE);
                                yearchart.setVisibility(View.GONE);
                                weekchart.setVisibility(View.GONE);


                            } else {
                                Toast.makeText(getActivity(), resobj.getString("message"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Log.d("VolleyError", "" + error);
                Toast.makeText(getActivity(), "Check Internet Connection", Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("status", "3");

                return params;
            }


        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MySingleton.getInstance(getActivity()).addToRequestQueue(stringRequest);


    }

    /**
     * Identical to getdataforgraphmon except for status "4" and drawing on yearchart.
     */
    public void getdataforgraphyear() {
        final ArrayList<Entry> yvalues = new ArrayList<Entry>();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.pricebydate,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("price_data", response);
                        try {
                            JSONObject object = new JSONObject(response);
                            JSONObject resobj = object.getJSONObject("response");

                            if (!resobj.getBoolean("error")) {
                                JSONArray array = resobj.getJSONArray("data");
                                yearvalue.clear();
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject jsonObject = array.getJSONObject(i);
                                    Coinmodel model = new Coinmodel();
                                    model.coin = jsonObject.optString("coin_price");
                                    model.date = jsonObject.optString("date");
                                    String string[] = model.date.split("\\ ");
                                    // Keeps only the text before the first space of the date as
                                    // the label.
                                    yearvalue.add(string[0]);
                                    yvalues.add(new Entry(i, (float) Double.parseDouble(model.coin)));
                                }

                                yearchart.setDragEnabled(true);
                                yearchart.setScaleEnabled(false);
                                yearchart.setDrawGridBackground(false);
                                yearchart.getXAxis().setAvoidFirstLastClipping(true);
                                yearchart.getXAxis().setDrawGridLines(false);
                                yearchart.getLegend().setEnabled(false);
                                yearchart.setBackgroundColor(Color.TRANSPARENT);
                                yearchart.setTouchEnabled(true);
                                // The Y-scale off, X-scale on pair again re-enables horizontal
                                // zoom after setScaleEnabled(false).
                                yearchart.setScaleYEnabled(false);
                                yearchart.setScaleXEnabled(true);

                                LineDataSet set1;
                                set1 = new LineDataSet(yvalues, "Price Chart");
                                set1.setFillAlpha(110);
                                set1.setValueTextSize(8f);
                                set1.setLineWidth(2f);
                                // create a data object with the data sets
                                ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                                dataSets.add(set1);
                                LineData dataa = new LineData(dataSets);


                                // hide the right y axis
                                yearchart.getAxisRight().setEnabled(false);
                                yearchart.getXAxis().setGranularity(1f);
                                yearchart.setData(dataa);
                                yearchart.getXAxis().setValueFormatter(new MyAxisFormatter(yearvalue));
                                yearchart.setVisibleXRangeMaximum(5);
                                yearchart.moveViewToX(1);
                                linechart.setVisibility(View.GONE);
                                monthchart.setVisibility(View.GONE);
                                yearchart.setVisibility(View.VISIBLE);
                                weekchart.setVisibility(View.GONE);


                            } else {
                                Toast.makeText(getActivity(), resobj.getString("message"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Log.d("VolleyError", "" + error);
                Toast.makeText(getActivity(), "Check Internet Connection", Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("status", "4");

                return params;
            }


        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MySingleton.getInstance(getActivity()).addToRequestQueue(stringRequest);


    }

    /**
     * Maps spinner positions to ranges: 1 is hourly, 2 weekly, 3 monthly and 4 yearly. Position 0
     * and any other position send no request. Each selection fires a fresh request, and the chart
     * whose response arrives shows itself and hides the others.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Stores the selected item's text; only the position decides which request runs.
        filter = adapterView.getItemAtPosition(i).toString();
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
     * Unregisters before registering so repeated resumes never leave the receiver registered
     * twice. Then it refreshes the balance and rate from the server.
     */
    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(broadcastReceiver);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(broadcastReceiver, new IntentFilter(Services.str_receiver));
        // getwalet raises isRewardCalling at once, so broadcasts arriving before its response do
        // not change walet_in.
        getwalet();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The receiver is removed only here, so broadcasts are still handled while the fragment is
     * paused.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(broadcastReceiver);
    }


    /**
     * Handles each broadcast from the service: it shows the "time" extra, adds minRate to
     * walet_in, rounds the sum to six decimals, and sends the new total to the server with
     * update_Coin.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Skipped while a reward or wallet request is pending, so a server balance arriving
            // then is not mixed with local increments.
            if (!isRewardCalling) {
                // The first broadcast marks the session as running, which makes the start image
                // click a no-op.
                serviceRunning = true;
                String time = intent.getStringExtra("time");
                tv_timer.setText(time);

                walet_in += minRate;
                // Example: 10.5 + 0.00001 = 10.50001. Rounding to six digits after each add drops
                // binary fraction noise such as 10.500010000000001.
                DecimalFormat formatter = new DecimalFormat("#", DecimalFormatSymbols.getInstance(Locale.US));
                formatter.setMaximumFractionDigits(6);
                walet_in = Double.parseDouble(formatter.format(walet_in));

                walet.setText("" + formatter.format(walet_in));

                // Every broadcast posts one update_Coin request carrying the full balance, not the
                // increment.
                update_Coin("" + formatter.format(walet_in));
            }
        }
    };

    /**
     * Fetches today's price from the first element of "data", under the key "coin price", and
     * shows it as "1 Ð = <price>$". An empty array throws in getJSONObject(0), which is caught and
     * leaves the text unchanged.
     */
    public void gettodayprice() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.chkprice,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            JSONObject resobj = object.getJSONObject("response");

                            if (!resobj.getBoolean("error")) {
                                JSONArray a = resobj.getJSONArray("data");
                                JSONObject jsonObject = a.getJSONObject(0);
                                String price = jsonObject.optString("coin price");
                                todayprice.setText("1 Ð = " + price + "$");
                            } else {
                                Toast.makeText(getActivity(), resobj.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Log.d("VolleyError", "" + error);
                Toast.makeText(getActivity(), "Check Internet Connection", Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // The parameter value is the literal text "id", not the stored user id.
                params.put("ding_id", "id");
                return params;
            }

        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MySingleton.getInstance(getActivity()).addToRequestQueue(stringRequest);

    }

    /**
     * Claims the daily reward for the given date. Only a message containing "Successfully" counts
     * as success: the balance is then replaced by the returned coins and stored, and showmsg
     * clears isRewardCalling. Any other answer clears the flag and shows a toast. If parsing
     * throws, isRewardCalling stays set until a later getwalet or showmsg clears it.
     */
    public void sendreq(final String date) {

        // The stored user id is read once, when the request is built, and captured for getParams.
        final String id = SharedHelper.getKey(getActivity(), SharedHelper.ding_id);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.daily_reward,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Log.d("responsereward", response.toString());
                            JSONObject object = new JSONObject(response);
                            JSONObject resobj = object.getJSONObject("response");
                            if (!resobj.getBoolean("error")) {
                                String msg = resobj.getString("message");
                                // The server can return error false with a different message, such
                                // as an already-claimed notice; that path only shows the message.
                                if (msg.contains("Successfully")) {
                                    JSONArray a = resobj.getJSONArray("data");
                                    JSONObject jsonObject = a.getJSONObject(0);
                                    String coins = jsonObject.optString("coins");
                                    // Replacing walet_in means later broadcast increments build on
                                    // the server's balance.
                                    walet_in = Double.parseDouble(coins);
                                    walet.setText("" + coins);
                                    SharedHelper.putKey(getActivity(), SharedHelper.coins, coins);
                                    showmsg();
                                } else {
                                    isRewardCalling = false;
                                    Toast.makeText(getActivity(), "" + msg, Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                isRewardCalling = false;
                                Toast.makeText(getActivity(), resobj.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                            // Reached after either branch once the response has parsed; it shows a
                            // cached interstitial or starts loading one.
                            showInterstitial_admob();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Log.d("VolleyError", "" + error);
                // A network failure also clears the flag, so broadcasts resume changing the
                // balance.
                isRewardCalling = false;
                Toast.makeText(getActivity(), "Check Internet Connection", Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("ding_id", id);
                params.put("date", date);
                return params;
            }

        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MySingleton.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }

    /**
     * Asks the server whether a reward can be claimed for the given date. An error-free answer
     * sets isRewardAvailable true and an error answer sets it false. A network failure only logs
     * and leaves the flag as it was, which starts out false.
     */
    public void checkDailyReward(final String date) {
        final String id = SharedHelper.getKey(getActivity(), SharedHelper.ding_id);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.daily_reward_check,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Log.d("responsereward", response.toString());
                            JSONObject object = new JSONObject(response);
                            JSONObject resobj = object.getJSONObject("response");
                            if (resobj.getBoolean("error")) {
                                isRewardAvailable = false;

                            } else {
                                isRewardAvailable = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Log.d("VolleyError", "" + error);
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("ding_id", id);
                params.put("date", date);
                return params;
            }

        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MySingleton.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }

    /**
     * Clears isRewardCalling first so broadcast increments resume, then shows a one-button dialog
     * whose OK only dismisses it.
     */
    private void showmsg() {
        isRewardCalling = false;
        String title = "Congragulation!";
        String message = "You Earned Daily Reward";
        String positiveText = "ok";
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // positive button
        builder.setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                            }
                        });
        builder.show();
    }

    /**
     * Posts the full balance string for the stored user id. On success it stores the server's
     * returned coins in SharedHelper, but leaves walet_in and the wallet text unchanged. A network
     * failure shows a toast each time.
     */
    public void update_Coin(final String coin) {

        final String id = SharedHelper.getKey(getActivity(), SharedHelper.ding_id);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.update_coins,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Log.d("responsereward", response.toString());
                            JSONObject object = new JSONObject(response);
                            JSONObject resobj = object.getJSONObject("response");

                            if (!resobj.getBoolean("error")) {
                                JSONArray a = resobj.getJSONArray("data");
                                JSONObject jsonObject = a.getJSONObject(0);
                                String coins = jsonObject.optString("coins");
                                SharedHelper.putKey(getActivity(), SharedHelper.coins, coins);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Log.d("VolleyError", "" + error);
                Toast.makeText(getActivity(), "Check Internet Connection", Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("ding_id", id);
                params.put("coins", coin);
                return params;
            }

        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        MySingleton.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }

    /**
     * Fetches the referral count for the stored referral code and shows half of it as the star
     * rating; for example, 7 referrals give 3.5. A non-numeric count throws in Float.valueOf and
     * is caught, leaving the bar unchanged.
     */
    public void getrefral_Count() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.getrefralCount,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            JSONObject resobj = object.getJSONObject("response");
                            if (!resobj.getBoolean("error")) {
                                JSONArray a = resobj.getJSONArray("data");
                                JSONObject jsonObject = a.getJSONObject(0);
                                String refral_count = jsonObject.optString("refral_count");
                                float rating = Float.valueOf(refral_count);
                                Rating.setRating(rating / 2);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Log.d("VolleyError", "" + error);
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("refral", SharedHelper.getKey(getActivity(), SharedHelper.myRefral));
                return params;
            }

        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MySingleton.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }

    /**
     * Fetches the news list and appends one Newsmodel per element to newsmodels before notifying
     * the adapter. Nothing is cleared first; onCreateView hands it a new list each time the view
     * is built.
     */
    public void getNews() {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.GET_NEWS,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.d("response_login", response);
                        try {
                            JSONObject object = new JSONObject(response);
                            JSONObject resobj = object.getJSONObject("response");
                            if (!resobj.getBoolean("error")) {
                                JSONArray jsonArray = resobj.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    Newsmodel model = new Newsmodel();
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    model.id = jsonObject.optString("id");
                                    model.tittle = jsonObject.optString("tittle");
                                    model.des = jsonObject.optString("des");
                                    model.image = jsonObject.optString("image");
                                    model.date = jsonObject.optString("date");
                                    // Missing keys become empty strings through optString rather
                                    // than failing the whole list.
                                    newsmodels.add(model);
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                Toast.makeText(getActivity(), resobj.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("VolleyError", "" + error);
                Toast.makeText(getActivity(), "Check Internet Connection", Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // No parameters are sent; the body is empty.
                Map<String, String> params = new HashMap<>();
                return params;
            }


        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MySingleton.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }

    /**
     * Refreshes the balance and mining rate from the server. isRewardCalling is raised first, and
     * each outcome clears it: success, a server error, a parse exception or a network failure. So
     * broadcast increments pause only while this request is pending.
     */
    public void getwalet() {
        isRewardCalling = true;
        String id = SharedHelper.getKey(getActivity(), SharedHelper.ding_id);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.getwalet,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject object = new JSONObject(response);
                            JSONObject resobj = object.getJSONObject("response");
                            if (!resobj.getBoolean("error")) {
                                JSONArray a = resobj.getJSONArray("data");
                                JSONObject jsonObject = a.getJSONObject(0);
                                String coins = jsonObject.optString("coins");
                                String minningCoin = jsonObject.optString("minningcoins");

                                // A non-numeric coins value throws here and goes to the catch,
                                // leaving the stored keys untouched.
                                walet_in = Double.parseDouble(coins);
                                walet.setText("" + coins);
                                String prev_min_coin=SharedHelper.getKey(getActivity(), SharedHelper.minningCoin);

                                // The rate is recomputed only when the trimmed server value
                                // differs from the stored text. It uses the same rule as
                                // onCreateView; for example, "0.072" gives 0.072 / 3600 = 0.00002
                                // per broadcast.
                                if (!minningCoin.trim().equals(prev_min_coin))
                                {
                                    minRate=Double.parseDouble(minningCoin)/3600;
                                    DecimalFormat formatter = new DecimalFormat("#", DecimalFormatSymbols.getInstance(Locale.US));
                                    formatter.setMaximumFractionDigits(5);
                                    minRate=Double.parseDouble(formatter.format(minRate));
                                    // The new rate is stored, so the comparison above and the next
                                    // onCreateView both use it.
                                    SharedHelper.putKey(getActivity(), SharedHelper.minningCoin, minningCoin);
                                }
                                SharedHelper.putKey(getActivity(), SharedHelper.coins, coins);
                                isRewardCalling = false;
                            } else {
                                isRewardCalling = false;
                                // A server-side error gives a fixed message instead of the
                                // server's text.
                                Toast.makeText(getActivity(), "Error 601: please try again later", Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {
                            isRewardCalling = false;
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Log.d("VolleyError", "" + error);
                isRewardCalling = false;
                Toast.makeText(getActivity(), "Check Internet Connection", Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();

                params.put("ding_id", id);
                return params;
            }

        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MySingleton.getInstance(getActivity()).addToRequestQueue(stringRequest);

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Turns an x position into a label by indexing the list it was given. The list is held by
     * reference, so the chart's labels follow any later refill of that list.
     */
    public class MyAxisFormatter extends IndexAxisValueFormatter {

        private ArrayList<String> mValues = new ArrayList<>();

        public MyAxisFormatter(ArrayList<String> values) {
            mValues = values;

        }

        @Override
        public String getFormattedValue(float value) {
            Log.d("valuesssss", "....." + value);
            // With a single label, every axis position shows that label. Otherwise the value is
            // cut to an int (2.0 gives index 2) and must fall within the list's indices.
            if (mValues.size() == 1)
                value = 0.0f;
            return mValues.get((int) value);
        }
    }
}
