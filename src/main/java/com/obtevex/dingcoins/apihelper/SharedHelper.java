package com.obtevex.dingcoins.apihelper;

import android.content.Context;

// The signed-in user's values; getKey answers "no" for a key that is not set.
public class SharedHelper {
    public static final String ding_id = "ding_id";
    public static final String coins = "coins";
    public static final String minningCoin = "minningCoin";
    public static final String miningTime = "miningTime";
    public static final String myRefral = "myRefral";

    private static final String PREFS = "ding_user";

    public static void putKey(Context context, String key, String value) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getKey(Context context, String key) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, "no");
    }
}
