/*
 * Lists two fixed plate names in a single-column grid. Tapping one opens YunDuanActivity with the
 * plate's name as an extra when a user is logged in, and otherwise shows a message and opens
 * LoginActivity. The view is inflated in onCreateView and filled in onActivityCreated.
 */
package com.gardanex.codenote.view.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.bmob.v3.BmobUser;

import com.gardanex.codenote.R;
import com.gardanex.codenote.databinding.FragmentYunduancodeBinding;
import com.gardanex.codenote.service.model.MyUser;
import com.gardanex.codenote.view.adapter.PlateAdapter;
import com.gardanex.codenote.view.ui.activity.LoginActivity;
import com.gardanex.codenote.view.ui.activity.YunDuanActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.MessageUtil;
import unnamed.StringResolver;

public class YunDuanCodeFragment extends Fragment {

    private FragmentYunduancodeBinding binding;
    private PlateAdapter adapter;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stored so initPlates can reach the RecyclerView once the activity exists.
        return (binding=DataBindingUtil.inflate(inflater, R.layout.fragment_yunduancode, container, false)).getRoot();
    }

    /**
     * Shared by the adapter and the click handler, which indexes into it by position.
     */
    private List<String> plates=new ArrayList<>();
    private void initPlates(){
        // Cleared before adding so a second call does not double the entries.
        plates.clear();
        plates.add(StringResolver.resolve(""));
        plates.add(StringResolver.resolve(""));
        if (plates.size()>0){
            binding.rv.setLayoutManager(new GridLayoutManager(requireActivity(),1));
            adapter=new PlateAdapter(requireActivity(),plates);
            binding.rv.setAdapter(adapter);
            adapter.setOnItemClickListener(new PlateAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int pos) {
                    // pos indexes the same list the adapter shows, so the extra carries the tapped
                    // plate's own text.
                    String key=plates.get(pos);
                    MyUser myUser = BmobUser.getCurrentUser(MyUser.class);
                    // only logged-in users may open a plate
                    if (myUser!=null){
                        startActivity(new Intent(requireActivity(),YunDuanActivity.class)
                                .putExtra(StringResolver.resolve(""),key));
                    }else {
                        MessageUtil.show(requireActivity(),StringResolver.resolve(""));
                        startActivity(new Intent(requireActivity(),LoginActivity.class));
                    }
                }

                @Override
                public void onItemLongClick(View view, int pos) {

                }
            });
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initPlates();
    }
}
