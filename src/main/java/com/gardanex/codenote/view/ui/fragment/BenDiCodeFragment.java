/*
 * Lists a fixed set of nine plate names and opens BenDiCodeActivity for the tapped plate.
 * onCreateView inflates the binding, and onActivityCreated then calls setupList, which copies the
 * names into plates through refreshPlates and binds a PlateAdapter over that list.
 */
package com.gardanex.codenote.view.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.gardanex.codenote.R;
import com.gardanex.codenote.databinding.FragmentBendicodeBinding;
import com.gardanex.codenote.view.adapter.PlateAdapter;
import com.gardanex.codenote.view.ui.activity.BenDiCodeActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.StringResolver;

public class BenDiCodeFragment extends Fragment {

    public FragmentBendicodeBinding binding;

    /**
     * Nine entries whose order sets the row order; a tapped row's position is used as an index
     * into this array.
     */
    public String[] plateNames = new String[]{
            StringResolver.resolve(""), StringResolver.resolve(""), StringResolver.resolve(""),
            StringResolver.resolve(""), StringResolver.resolve(""), StringResolver.resolve(""),
            StringResolver.resolve(""), StringResolver.resolve(""), StringResolver.resolve(""),
    };

    public List<String> plates = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bendicode, container, false);

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setupList();
    }

    public final void setupList() {
        // Filled before the adapter is built, so the adapter gets the complete list from the
        // start.
        refreshPlates();

        // 绑定线性显示
        binding.recyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), 1));
        PlateAdapter adapter = new PlateAdapter(requireActivity(), plates);
        binding.recyclerView.setAdapter(adapter);

        // 设置列表点击事件
        adapter.setOnItemClickListener(new PlateAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(requireActivity(), BenDiCodeActivity.class);
                // Relies on plates being an in-order copy of plateNames, so position N in the list
                // is plateNames[N].
                intent.putExtra(StringResolver.resolve(""), plateNames[position]);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
    }

    public final void refreshPlates() {
        // Cleared first, so calling this again does not duplicate the nine names.
        plates.clear();
        plates.addAll(Arrays.asList(plateNames));
    }
}
