package com.gardanex.codenote.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardanex.codenote.R;

/**
 * A dialog with a title, a message and two buttons, in a given layout or around a given view.
 */
public class MyDialog extends Dialog {

    public MyDialog(Context context, int themeResId, int layoutResId) {
        super(context, themeResId);
        setContentView(layoutResId);
    }

    public MyDialog(Context context, int themeResId, View view) {
        this(context, themeResId, R.layout.my_dialog);
        ((ViewGroup) findViewById(R.id.content)).addView(view);
    }

    public void setTitle(String title) {
        ((TextView) findViewById(R.id.title)).setText(title);
    }

    public void setMessage(String message) {
        ((TextView) findViewById(R.id.message)).setText(message);
    }

    public void setPositiveButton(String text, OnClickListener action) {
        setButton(R.id.positive, text, action);
    }

    public void setNegativeButton(String text, OnClickListener action) {
        setButton(R.id.negative, text, action);
    }

    private void setButton(int id, String text, OnClickListener action) {
        TextView button = findViewById(id);
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(v -> action.onClick());
    }

    public interface OnClickListener {
        void onClick();
    }
}
