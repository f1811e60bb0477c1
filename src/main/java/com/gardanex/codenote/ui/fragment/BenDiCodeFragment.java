/*
 * Shows a fixed list of nine plate titles in a single-column RecyclerView and opens
 * BenDiCodeActivity for the tapped one. setupList runs once the host activity is created. It
 * copies titles into plates, builds a PlateAdapter over plates and passes the tapped title as an
 * intent extra. Because plates is filled from titles in the same order, an adapter position
 * indexes titles directly.
 */
package com.gardanex.codenote.ui.fragment;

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
import com.gardanex.codenote.adapter.PlateAdapter;
import com.gardanex.codenote.databinding.FragmentBendicodeBinding;
import com.gardanex.codenote.ui.activity.BenDiCodeActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.Decryptor;

/**
 * description : 本地代码分区
 */
public class BenDiCodeFragment extends Fragment {

    public FragmentBendicodeBinding binding;

    /**
     * Adapter data, rebuilt from titles by loadPlates; it must keep the order of titles for click
     * positions to match.
     */
    public List<String> plates=new ArrayList<>();

    public String[] titles = new String[]{
            Decryptor.decode(""), Decryptor.decode(""),
            Decryptor.decode(""), Decryptor.decode(""),
            Decryptor.decode(""),Decryptor.decode(""),
            Decryptor.decode(""),Decryptor.decode(""),
            Decryptor.decode("")};


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding= DataBindingUtil.inflate(inflater, R.layout.fragment_bendicode,container,false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so binding is already inflated when setupList touches the
        // RecyclerView.
        setupList();
    }

    public final void setupList(){

        loadPlates();
        binding.recyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), 1));
        PlateAdapter adapter=new PlateAdapter(requireActivity(),plates);
        binding.recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new PlateAdapter.PlateClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(requireActivity(), BenDiCodeActivity.class);
                // Position 0 passes titles[0]; the position is valid for titles because plates
                // holds exactly the same nine entries.
                intent.putExtra(Decryptor.decode(""),titles[position]);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    public final void loadPlates() {

        // Clearing first means a repeated call yields nine entries, not eighteen.
        plates.clear();
        plates.addAll(Arrays.asList(titles));
    }
}
