package com.obtevex.dingcoins.apihelper;

public class Constants {
    // The API's base URL (a setting): here it points at the API stand-in (stubs/) on this machine.
    public static final String BASE_URL = "http://localhost:8765/api/";

    public static final String getwalet = BASE_URL + "getwalet";
    public static final String chkprice = BASE_URL + "chkprice";
    public static final String pricebydate = BASE_URL + "pricebydate";
    public static final String GET_NEWS = BASE_URL + "get_news";
    public static final String daily_reward_check = BASE_URL + "daily_reward_check";
    public static final String daily_reward = BASE_URL + "daily_reward";
    public static final String update_coins = BASE_URL + "update_coins";
    public static final String getrefralCount = BASE_URL + "getrefralCount";
}
