package com.gardanex.codenote.base;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

import unnamed.ActivityStack;
import unnamed.Decryptor;
import unnamed.ThemeProvider;

public class BaseActivity extends AppCompatActivity {
    public ThemeProvider theme;
    public SharedPreferences preferences;

    public final Map<String, ThemeProvider> buildThemeMap() {
        Map<String, ThemeProvider> themeMap = new HashMap<>();
        ThemeProvider default_ck = new ThemeProvider(resolveColor(2131034346), resolveColor(2131034347),
                2131821304, 2131821305);
        themeMap.put(Decryptor.decode(""), default_ck);

        ThemeProvider red_ck = new ThemeProvider(resolveColor(2131034389), resolveColor(2131034390),
                2131821312, 2131821313);
        themeMap.put(Decryptor.decode(""), red_ck);

        ThemeProvider purple_ck = new ThemeProvider(resolveColor(2131034391), resolveColor(2131034392),
                2131821314, 2131821315);
        themeMap.put(Decryptor.decode(""), purple_ck);

        ThemeProvider orange_ck = new ThemeProvider(resolveColor(2131034393), resolveColor(2131034394),
                2131821316, 2131821317);
        themeMap.put(Decryptor.decode(""), orange_ck);

        ThemeProvider yellow_ck = new ThemeProvider(resolveColor(2131034395), resolveColor(2131034396),
                2131821318, 2131821319);
        themeMap.put(Decryptor.decode(""), yellow_ck);

        ThemeProvider pink_ck = new ThemeProvider(resolveColor(2131034401), resolveColor(2131034402),
                2131821324, 2131821325);
        themeMap.put(Decryptor.decode(""), pink_ck);

        ThemeProvider blue_ck = new ThemeProvider(resolveColor(2131034397), resolveColor(2131034398),
                2131821320, 2131821321);
        themeMap.put(Decryptor.decode(""), blue_ck);

        ThemeProvider green_ck = new ThemeProvider(resolveColor(2131034399), resolveColor(2131034400),
                2131821322, 2131821323);
        themeMap.put(Decryptor.decode(""), green_ck);
        return themeMap;
    }

    public String getSavedTheme() {
        return preferences.getString(Decryptor.decode(""), Decryptor.decode(""));
    }

    public final int resolveColor(int colorId) {
        return ContextCompat.getColor(this, colorId);
    }

    public final void applyTheme() {
        Map<String, ThemeProvider> themeMap = buildThemeMap();
        theme = themeMap.get(getSavedTheme());
        if (theme == null) {
            // Unknown saved theme: fall back to the default and remember it
            theme = themeMap.get(Decryptor.decode(""));
            saveTheme(Decryptor.decode(""));
        }
        setTheme(theme.getThemeResId());
    }

    public void saveTheme(String theme) {
        preferences.edit().putString(Decryptor.decode(""), theme).apply();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.push(this);
        preferences = getSharedPreferences(Decryptor.decode(""), MODE_PRIVATE);
        applyTheme();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityStack.pop(this);
    }

}
