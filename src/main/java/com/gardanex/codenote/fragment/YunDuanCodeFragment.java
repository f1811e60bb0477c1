/*
 * Lists two fixed status labels in one column. On a tap it opens YunDuanActivity with the tapped
 * label under the "id" extra when a Bmob user is logged in; otherwise it shows a prompt and opens
 * LoginActivity. initData runs from onCreateView only after the RecyclerView is found, because it
 * sets that view's layout manager and adapter.
 */
package com.gardanex.codenote.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bmob.v3.BmobUser;

import com.gardanex.codenote.R;
import com.gardanex.codenote.activity.LoginActivity;
import com.gardanex.codenote.activity.YunDuanActivity;
import com.gardanex.codenote.adapter.PlateAdapter;
import com.gardanex.codenote.bmob.MyUser;
import com.gardanex.codenote.utils.MToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 云端源码
 */

public class YunDuanCodeFragment extends Fragment {

  /**
   * The click handler reads the tapped label from this list by position.
   */
  private List<String> data = new ArrayList<>();
  private PlateAdapter adapter;
  private RecyclerView rv;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_yunduancode, container, false);
    rv = view.findViewById(R.id.fragmentyunduancodeRecyclerView1);
    initData();
    return view;
  }

  private void initData() {
    // Cleared first so that a recreated view does not list the two labels twice.
    data.clear();
    data.add("已通过");
    data.add("审核中");

    if (data.size() > 0) {

      rv.setLayoutManager(new GridLayoutManager(getActivity(), 1));
      adapter = new PlateAdapter(getActivity(), data);
      rv.setAdapter(adapter);

      adapter.setOnItemClickListener(new PlateAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View itemView, int pos) {
          String status = data.get(pos);

          // The login check runs on every tap, so after logging in and returning, the next tap
          // goes through without rebuilding the list.
          MyUser myUser = BmobUser.getCurrentUser(MyUser.class);
          if (myUser != null) {
            startActivity(new Intent(getActivity(), YunDuanActivity.class).putExtra("id", status));
          } else {
            MToast.show(getActivity(),"请先登录");
            startActivity(new Intent(getActivity(), LoginActivity.class));
          }

        }

        @Override
        public void onItemLongClick(View itemView, int pos) {

        }
      });

    }
  }
}
