/*
 * Gives every activity that extends this class a color theme stored in SharedPreferences, and
 * registers the activity with ActivityStack. onCreate opens the private preferences file, and then
 * applyTheme builds the ThemeProvider table. applyTheme looks up the key returned by getSavedTheme
 * and passes the chosen style to setTheme. When the saved key has no entry, the default entry is
 * used instead and its key is written back through saveTheme, so the next lookup finds it.
 * ActivityStack.push in onCreate and ActivityStack.pop in onDestroy mark the start and end of the
 * activity's life.
 */
package com.gardanex.codenote.base;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.gardanex.codenote.R;

import java.util.HashMap;
import java.util.Map;

import unnamed.ActivityStack;
import unnamed.Decryptor;
import unnamed.ThemeProvider;

public class BaseActivity extends AppCompatActivity {
    /**
     * Null until applyTheme runs inside onCreate; after that it is the provider whose style was
     * applied.
     */
    public ThemeProvider theme;
    /**
     * Set in onCreate before applyTheme, which reads it through getSavedTheme, so any use before
     * onCreate throws NullPointerException.
     */
    public SharedPreferences preferences;

    /**
     * Builds a new map on every call, with each color resolved against this activity. Each
     * ThemeProvider receives a base color int, a text color int, an activity style id and a dialog
     * style id.
     */
    public final Map<String, ThemeProvider> buildThemeMap() {
        Map<String, ThemeProvider> themeMap = new HashMap<>();
        ThemeProvider default_ck = new ThemeProvider(resolveColor(R.color.default_ck), resolveColor(R.color.default_ck_text),
                R.style.default_ck, R.style.default_ck_dialog);
        themeMap.put(Decryptor.decode(""), default_ck);

        ThemeProvider red_ck = new ThemeProvider(resolveColor(R.color.red_ck), resolveColor(R.color.red_ck_text),
                R.style.red_ck, R.style.red_ck_dialog);
        themeMap.put(Decryptor.decode(""), red_ck);

        ThemeProvider purple_ck = new ThemeProvider(resolveColor(R.color.purple_ck), resolveColor(R.color.purple_ck_text),
                R.style.purple_ck, R.style.purple_ck_dialog);
        themeMap.put(Decryptor.decode(""), purple_ck);

        ThemeProvider orange_ck = new ThemeProvider(resolveColor(R.color.orange_ck), resolveColor(R.color.orange_ck_text),
                R.style.orange_ck, R.style.orange_ck_dialog);
        themeMap.put(Decryptor.decode(""), orange_ck);

        ThemeProvider yellow_ck = new ThemeProvider(resolveColor(R.color.yellow_ck), resolveColor(R.color.yellow_ck_text),
                R.style.yellow_ck, R.style.yellow_ck_dialog);
        themeMap.put(Decryptor.decode(""), yellow_ck);

        ThemeProvider pink_ck = new ThemeProvider(resolveColor(R.color.pink_ck), resolveColor(R.color.pink_ck_text),
                R.style.pink_ck, R.style.pink_ck_dialog);
        themeMap.put(Decryptor.decode(""), pink_ck);

        ThemeProvider blue_ck = new ThemeProvider(resolveColor(R.color.blue_ck), resolveColor(R.color.blue_ck_text),
                R.style.blue_ck, R.style.blue_ck_dialog);
        themeMap.put(Decryptor.decode(""), blue_ck);

        ThemeProvider green_ck = new ThemeProvider(resolveColor(R.color.green_ck), resolveColor(R.color.green_ck_text),
                R.style.green_ck, R.style.green_ck_dialog);
        themeMap.put(Decryptor.decode(""), green_ck);
        return themeMap;
    }

    public String getSavedTheme() {
        // The second argument is returned when nothing has been saved yet.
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
        // A style set by setTheme affects only views inflated after this call, so a subclass must
        // set its content view after super.onCreate returns.
        setTheme(theme.getThemeResId());
    }

    public void saveTheme(String theme) {
        // apply() updates the in-memory preferences at once and writes them to disk in the
        // background.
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
