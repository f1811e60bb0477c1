package com.gardanex.codenote.widget;

import android.content.Context;
import android.widget.Toast;

public class MToast {

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
