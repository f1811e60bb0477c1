/*
 * Shows one code post using extras from the hosting activity's intent: author, plate, time, title,
 * an avatar URL and the code itself. onCreateView finds the views, then initData reads the extras
 * and fills those views, so the activity must be started with an extras bundle. The code string is
 * drawn in a CodeView with a fixed light theme.
 */
package com.gardanex.codenote.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.gardanex.codenote.R;

import java.util.Objects;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import thereisnospon.codeview.CodeView;
import thereisnospon.codeview.CodeViewTheme;

public class CkCodeFragment extends Fragment {

    private TextView author;
    private TextView time;
    private TextView plate;
    private CodeView content;
    private TextView title1;
    private String txUrl;
    private ImageView tx;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_ckcode, container, false);

        author = view.findViewById(R.id.cktzTextView1);
        plate = view.findViewById(R.id.cktzTextView2);
        time = view.findViewById(R.id.cktzTextView3);
        content = view.findViewById(R.id.codeview);
        title1 = view.findViewById(R.id.cktzTextView5);
        tx = view.findViewById(R.id.cktzImageView1);

        initData();
        return view;
    }

    private void initData() {
        // Throws NullPointerException if the fragment is detached or the intent carries no extras;
        // a missing single key only yields a null string.
        Bundle bundle = Objects.requireNonNull(getActivity()).getIntent().getExtras();
        String title = Objects.requireNonNull(bundle).getString("title");
        String content = bundle.getString("content");
        String author = bundle.getString("author");
        String time = bundle.getString("time");
        String plate = bundle.getString("plate");
        txUrl = bundle.getString("tx");

        // The locals shadow the view fields, so this. is needed to reach the TextViews.
        this.author.setText(author);
        this.time.setText(time);
        this.plate.setText(plate);
        title1.setText(title);

        // Loads the avatar URL cropped to a circle, showing the tx drawable if loading fails.
        try {
            Glide.with(getActivity())
                    .load(txUrl)
                    .error(R.drawable.tx)
                    .bitmapTransform(new CropCircleTransformation(getActivity()))
                    .into(tx);
        } catch (NullPointerException e) {
            e.printStackTrace();
            // If building the request throws NullPointerException, the local tx drawable is loaded
            // with the same circular crop instead.
            Glide.with(getActivity())
                    .load(R.drawable.tx)
                    .error(R.drawable.tx)
                    .bitmapTransform(new CropCircleTransformation(getActivity()))
                    .into(tx);
        }

        // Theme and fill are applied, then the code string from the extras is rendered.
        this.content.setTheme(CodeViewTheme.ARDUINO_LIGHT);
        this.content.fillColor();
        this.content.showCode(content);
        // Clears focus, then makes the view focusable again, by touch as well.
        this.content.clearFocus();
        this.content.setFocusable(true);
        this.content.setFocusableInTouchMode(true);
    }

}
