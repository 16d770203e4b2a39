package com.obtevex.dingcoins;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.obtevex.dingcoins.fragments.MainFragment;

public class MainActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new MainFragment()).commit();
        }
    }
}
