package com.gardanex.codenote.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardanex.codenote.R;
import com.gardanex.codenote.activity.BenDiCodeActivity;
import com.gardanex.codenote.adapter.PlateAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Shows a one-column list of fixed language names and opens BenDiCodeActivity for the tapped one.
 * onCreateView inflates the layout, then initAdapter fills data from dataArray, attaches a
 * PlateAdapter and a click listener. The tapped position indexes back into dataArray to choose the
 * "plateDir" extra.
 */
public class BenDiCodeFragment extends Fragment {

    private RecyclerView recyclerView;
    private List<String> data = new ArrayList<>();
    /**
     * Order here is the list order: adapter position 2 maps to "C/C++", so data and this array
     * must stay in the same order.
     */
    private String[] dataArray = new String[]{
            "Java", "Android", "C/C++",
            "Python", "JavaScript", "PHP",
            "SQL", "Lua", "Html"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bendicode, container, false);
        recyclerView = view.findViewById(R.id.fragmentbendicodeRecyclerView1);
        initAdapter();
        return view;
    }

    private void initAdapter() {
        // Runs first so the adapter is built over the already filled list.
        initData();
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        PlateAdapter adapter = new PlateAdapter(getActivity(), data);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new PlateAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), BenDiCodeActivity.class);
                intent.putExtra("plateDir", dataArray[position]);
                startActivity(intent);
            }

            // Long presses are ignored.
            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
    }

    private void initData() {
        // Clearing first keeps the list at nine entries when the view is created again, because
        // data belongs to the fragment and outlives its view.
        data.clear();
        data.addAll(Arrays.asList(dataArray));
    }
}
