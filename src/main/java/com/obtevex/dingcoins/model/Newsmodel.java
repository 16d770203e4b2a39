package com.obtevex.dingcoins.model;

public class Newsmodel {
    public String id;
    public String tittle;
    public String des;
    public String image;
    public String date;
}
