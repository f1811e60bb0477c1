/*
 * Shows the details of one code fragment read from the host activity's intent extras: author,
 * date, plate and title text, a circular avatar loaded with Glide, and the content. fillViews runs
 * from onActivityCreated, after onCreateView has inflated the binding it writes to.
 */
package com.gardanex.codenote.view.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.gardanex.codenote.R;
import com.gardanex.codenote.databinding.ActivityCkcodeBinding;

import java.util.Objects;

import unnamed.StringResolver;

public class CkCodeFragment extends Fragment {

    public ActivityCkcodeBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_ckcode, container, false);

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        fillViews();
    }

    /**
     * The lint suppression covers the unused return value of Glide's into().
     */
    @SuppressLint("CheckResult")
    public final void fillViews() {
        Bundle bundle = requireActivity().getIntent().getExtras();
        // Objects.requireNonNull throws at once if the intent carries no extras at all; a single
        // missing key just gives null for that string.
        String title = Objects.requireNonNull(bundle).getString(StringResolver.resolve(""));
        String content = bundle.getString(StringResolver.resolve(""));
        String author = bundle.getString(StringResolver.resolve(""));
        String date = bundle.getString(StringResolver.resolve(""));
        String plate = bundle.getString(StringResolver.resolve(""));
        String avatarUrl = bundle.getString(StringResolver.resolve(""));

        binding.authorText.setText(author);
        binding.dateText.setText(date);
        binding.plateText.setText(plate);
        binding.titleText.setText(title);

        // 设置头像
        try {
            // The avatar URL is loaded with a circle crop; if the load fails, Glide shows
            // img_shibai instead.
            Glide.with(requireActivity())
                    .load(avatarUrl)
                    .error(R.drawable.img_shibai)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(binding.avatarImage);
        } catch (NullPointerException e) {
            e.printStackTrace();
            Glide.with(requireActivity())
                    .load(R.drawable.img_shibai)
                    .error(R.drawable.img_shibai)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(binding.avatarImage);
        }

        binding.contentText.setText(content);
    }
}
