/*
 * Displays one code fragment's details inside the host activity's screen. bindDetails runs after
 * the activity is created and reads the title, content, author, time, plate and avatar URL from
 * the activity's intent extras. It fills the text views and loads the avatar into a circular crop
 * with Glide.
 */
package com.gardanex.codenote.ui.fragment;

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

import unnamed.Decryptor;

/**
 * description : 查看代码
 */
public class CkCodeFragment extends Fragment {

    public ActivityCkcodeBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding= DataBindingUtil.inflate(inflater, R.layout.activity_ckcode,container,false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindDetails();
    }

    public final void bindDetails(){
        // Details come from the host activity's intent, not from fragment arguments;
        // requireNonNull below throws if that intent carries no extras.
        Bundle bundle=requireActivity().getIntent().getExtras();
        String title=Objects.requireNonNull(bundle).getString(Decryptor.decode(""));
        String content=bundle.getString(Decryptor.decode(""));
        String author=bundle.getString(Decryptor.decode(""));
        String createTime=bundle.getString(Decryptor.decode(""));
        String plate=bundle.getString(Decryptor.decode(""));
        String url=bundle.getString(Decryptor.decode(""));
        binding.author.setText(author);
        binding.createTime.setText(createTime);
        binding.plate.setText(plate);
        binding.title.setText(title);
        // Glide falls back to the default avatar through error() when the URL load fails; the
        // catch block retries with the default image directly.
        try {
            Glide.with(requireActivity())
                    .load(url)
                    .error(R.mipmap.ic_default_avatar)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(binding.avatar);
        }catch (NullPointerException e){
            e.printStackTrace();
            //出错时加载默认头像
            Glide.with(requireActivity())
                    .load(R.mipmap.ic_default_avatar)
                    .error(R.mipmap.ic_default_avatar)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(binding.avatar);
        }
        binding.content.setText(content);

    }
}
