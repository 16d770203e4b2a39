package com.obtevex.dingcoins.model;

// One coin price of the chart: the price and its time ("yyyy-MM-dd HH:mm:ss").
public class Coinmodel {
    public String coin;
    public String date;
}
