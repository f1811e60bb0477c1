/*
 * Shows nine fixed entries in a single-column list and opens BackupCodeActivity for the tapped
 * entry. The activity is only opened when a user is logged in; otherwise the fragment sends the
 * user to LoginActivity. loadCodes runs before setupRecyclerView so that the adapter receives an
 * already filled list.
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
import com.gardanex.codenote.databinding.FragmentBendicodeBinding;
import com.gardanex.codenote.service.model.MyUser;
import com.gardanex.codenote.view.adapter.PlateAdapter;
import com.gardanex.codenote.view.ui.activity.BackupCodeActivity;
import com.gardanex.codenote.view.ui.activity.LoginActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.MessageUtil;
import unnamed.StringResolver;

public class MyBackupFragment extends Fragment {
    public PlateAdapter adapter;
    public FragmentBendicodeBinding binding;
    /**
     * This same list instance is handed to PlateAdapter. Refilling it in place keeps the adapter's
     * reference valid.
     */
    public List<String> items = new ArrayList<>();//存放数据项
    /**
     * Positions in the list index this array directly. Because items copies it in order, row n
     * shows codes[n] and sends codes[n] to BackupCodeActivity.
     */
    public String[] codes = {
            StringResolver.resolve(""),
            StringResolver.resolve(""),
            StringResolver.resolve(""),
            StringResolver.resolve(""),
            StringResolver.resolve(""),
            StringResolver.resolve(""),
            StringResolver.resolve(""),
            StringResolver.resolve(""),
            StringResolver.resolve("")
    };

    /**
     * 创建视图
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //利用DataBinding加载布局文件代替findViewById绑定控件
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bendicode, container, false);

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The data is loaded before the RecyclerView is set up, because the adapter is built from
        // items.
        loadCodes();//初始化列表数据
        setupRecyclerView();//初始化Recycler
    }

    /**
     * 初始化RecyclerView
     */
    public final void setupRecyclerView() {
        //创建布局管理器
        binding.recyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), 1));
        //创建RecyclerView的适配器对象
        //传入活动上下文对象和数据内容到适配器中
        adapter = new PlateAdapter(requireActivity(), items);
        //为RecyclerView绑定适配器
        binding.recyclerView.setAdapter(adapter);
        //处理点击事件
        adapter.setOnItemClickListener(new PlateAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                //只有登录状态才允许备份
                if (BmobUser.getCurrentUser(MyUser.class) != null) {
                    Intent intent = new Intent(requireActivity(), BackupCodeActivity.class);
                    // The extra carries codes[position], which is the same string the tapped row
                    // displays.
                    intent.putExtra(StringResolver.resolve(""), codes[position]);
                    startActivity(intent);
                } else {
                    MessageUtil.show(requireActivity(), StringResolver.resolve(""));
                    startActivity(new Intent(requireActivity(), LoginActivity.class));
                }
            }

            // Long clicks are accepted but do nothing.
            @Override
            public void onItemLongClick(View v, int position) {
            }
        });

    }

    /**
     * 加载列表数据
     */
    public final void loadCodes() {
        // Clearing first prevents duplicate rows when onActivityCreated runs again on the same
        // fragment instance, for example after its view is recreated.
        items.clear();
        items.addAll(Arrays.asList(codes));
    }

}
