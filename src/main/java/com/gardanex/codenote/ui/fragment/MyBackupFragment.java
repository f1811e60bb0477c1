/*
 * Shows nine fixed category labels in a one-column grid and opens BackupCodeActivity for the
 * tapped label. onActivityCreated calls loadItems before setupRecycler, so the PlateAdapter is
 * built over a list that already holds all nine entries. A tap from a logged-out user shows a
 * toast and opens LoginActivity instead.
 */
package com.gardanex.codenote.ui.fragment;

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
import com.gardanex.codenote.adapter.PlateAdapter;
import com.gardanex.codenote.databinding.FragmentBendicodeBinding;
import com.gardanex.codenote.ui.activity.BackupCodeActivity;
import com.gardanex.codenote.ui.activity.LoginActivity;
import com.gardanex.codenote.widget.MToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.Decryptor;

/**
 * 代码备份
 */
public class MyBackupFragment extends Fragment {

    /**
     * Set in onCreateView and used by setupRecycler to reach the RecyclerView.
     */
    public FragmentBendicodeBinding binding;

    public PlateAdapter adapter;
    /**
     * The adapter receives this list; loadItems refills it in place, so the reference held by the
     * adapter stays the same.
     */
    public List<String> items = new ArrayList<>();
    public String[] plates = {Decryptor.decode(""), Decryptor.decode(""), Decryptor.decode(""), Decryptor.decode(""), Decryptor.decode(""),
            Decryptor.decode(""), Decryptor.decode(""), Decryptor.decode(""), Decryptor.decode("")};

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bendicode, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order matters: the adapter is created over items and is never notified of changes
        // afterwards.
        loadItems();
        setupRecycler();
    }

    public final void setupRecycler() {
        // A span count of 1 makes the grid a single vertical column.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), 1));
        adapter = new PlateAdapter(requireActivity(), items);
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new PlateAdapter.PlateClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Login is checked on each tap, so logging in later makes the same row open the
                // backup screen.
                if (BmobUser.isLogin()){
                    Intent intent = new Intent(requireActivity(), BackupCodeActivity.class);
                    // Reads plates rather than items; the two line up because items is a copy of
                    // plates in the same order, so position 0 sends plates[0].
                    intent.putExtra(Decryptor.decode(""), plates[position]);
                    startActivity(intent);
                } else {
                    MToast.show(requireActivity(), Decryptor.decode(""));
                    startActivity(new Intent(requireActivity(), LoginActivity.class));
                }
            }

            // Long press is left without any action.
            @Override
            public void onItemLongClick(View itemView, int position) {
            }
        });
    }

    public final void loadItems() {
        items.clear();
        // Clearing first keeps a repeat call from doubling the list to eighteen entries.
        items.addAll(Arrays.asList(plates));
    }
}
