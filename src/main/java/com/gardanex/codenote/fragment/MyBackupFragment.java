/*
 * Shows a fixed list of plate names in a single-column grid. Tapping an item opens
 * BackupCodeActivity with that name passed in the plate extra, and a long click does nothing.
 */
package com.gardanex.codenote.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardanex.codenote.R;
import com.gardanex.codenote.activity.BackupCodeActivity;
import com.gardanex.codenote.adapter.PlateAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyBackupFragment extends Fragment {
    private RecyclerView recyclerView;
    private PlateAdapter adapter;
    /**
     * Filled from array by initData, so data holds the same names in the same order as array.
     */
    private List<String>data=new ArrayList<>();
    private String[] array=new String[]{"Java","Android","C/C++","Python","JavaScript","PHP","SQL","Lua","Html"};

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_bendicode, container, false);
        recyclerView=v.findViewById(R.id.fragmentbendicodeRecyclerView1);
        initData();
        initAdapter();
        return v;
    }

    private void initAdapter() {
        // This is the second initData call after onCreateView's. Because data is cleared before it
        // is refilled, each name still appears once.
        initData();
        // A span count of 1 makes the grid a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),1));
        adapter=new PlateAdapter(getActivity(),data);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new PlateAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), BackupCodeActivity.class);
                // The name is read from array, not from data. Both hold the same names in the same
                // order, so the adapter position picks the name that was tapped.
                intent.putExtra("plate",array[position]);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    private void initData() {
        data.clear();
        data.addAll(Arrays.asList(array));
    }

}
