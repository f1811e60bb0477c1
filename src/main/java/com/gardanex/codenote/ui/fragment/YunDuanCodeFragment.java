/*
 * Shows a fixed list of two plate names in a single-column list. Tapping one opens YunDuanActivity
 * with the tapped name as an extra when a Bmob user is logged in; otherwise a toast is shown and
 * LoginActivity opens. The binding created in onCreateView is used by initPlates, so the view must
 * exist first.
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
import com.gardanex.codenote.databinding.FragmentYunduancodeBinding;
import com.gardanex.codenote.httpservice.model.MyUser;
import com.gardanex.codenote.ui.activity.LoginActivity;
import com.gardanex.codenote.ui.activity.YunDuanActivity;
import com.gardanex.codenote.widget.MToast;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringResources;

public class YunDuanCodeFragment extends Fragment {

    private FragmentYunduancodeBinding binding;
    /**
     * Held by PlateAdapter and read again in the click handler, so a click position maps straight
     * to an entry here.
     */
    private List<String> plates = new ArrayList<>();
    private PlateAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_yunduancode, container,
                false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initPlates();
    }

    private void initPlates() {
        // Cleared first so a repeated onActivityCreated does not add the two entries a second
        // time.
        plates.clear();
        plates.add(StringResources.decode(""));
        plates.add(StringResources.decode(""));
        if (plates.size() > 0) {
            binding.recyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), 1));

            adapter = new PlateAdapter(requireActivity(), plates);
            binding.recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new PlateAdapter.PlateClickListener() {
                @Override
                public void onItemLongClick(View view, int position) {
                }

                @Override
                public void onItemClick(View view, int position) {
                    // The position comes from the adapter over this same list, so it indexes one
                    // of the two entries.
                    String plate = plates.get(position);
                    if (BmobUser.isLogin()) {
                        MyUser myUser = BmobUser.getCurrentUser(MyUser.class);
                        startActivity(new Intent(requireActivity(),YunDuanActivity.class)
                                                .putExtra(StringResources.decode(""),plate));
                    } else {
                        MToast.show(requireActivity(),StringResources.decode(""));
                        startActivity(new Intent(requireActivity(),LoginActivity.class));
                    }
                }
            });
        }
    }
}
