/*
 * Shows a fixed list of nine language names as a two-column grid and opens YunDuanActivity for the
 * tapped name, passing it under the "plate" extra. onCreateView binds the views, fills the data
 * list from dataArray, wires the adapter and click listener, then installs the fragment's toolbar
 * as the host's action bar. onCreateOptionsMenu and onOptionsItemSelected then handle that
 * toolbar's exit item.
 */
package com.gardanex.codenote.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.gardanex.codenote.R;
import com.gardanex.codenote.activity.YunDuanActivity;
import com.gardanex.codenote.adapter.PlateAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import me.leefeng.lfrecyclerview.LFRecyclerView;

public class PlateFragment extends Fragment {

  /**
   * Click handlers read the tapped label from this list by position, so it must keep the order the
   * adapter was given.
   */
  private List<String> data = new ArrayList<>();
  private String[] dataArray =//数据源
      {
          "Java",
          "Android",
          "C/C++",
          "Python",
          "JavaScript",
          "PHP",
          "SQL",
          "Lua",
          "Html"
      };
  private PlateAdapter adapter;
  private LFRecyclerView recyclerView;
  private Toolbar toolbar;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_plate, container, false);
    toolbar = view.findViewById(R.id.fragment_plate_toolbar);
    recyclerView = view.findViewById(R.id.fragment_plate_rec);
    initAdapter();
    //设置Toolbar
    initToolbar();
    return view;
  }


  private void initAdapter() {
    initData();
    // Two columns; pull-to-refresh and load-more are both switched off because the list is fixed
    // and never fetched.
    recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
    recyclerView.setRefresh(false);
    recyclerView.setLoadMore(false);

    adapter = new PlateAdapter(getActivity(), data);
    recyclerView.setAdapter(adapter);

    adapter.setOnItemClickListener(new PlateAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(View itemView, int pos) {
        // The label itself, not its index, is what YunDuanActivity receives.
        String plate = data.get(pos);
        Intent intent = new Intent(getActivity(), YunDuanActivity.class);
        intent.putExtra("plate", plate);
        startActivity(intent);
      }

      @Override
      public void onItemLongClick(View itemView, int pos) {

      }
    });
  }

  private void initData() {
    // Cleared first so that a recreated view does not append the nine names a second time.
    data.clear();
    data.addAll(Arrays.asList(dataArray));
  }

  private void initToolbar() {
    // Required for this fragment's onCreateOptionsMenu to be called for the toolbar installed
    // below; the cast assumes the host is an AppCompatActivity.
    setHasOptionsMenu(true);
    toolbar.setTitle(R.string.code_fragment);
    ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
  }


  @Override
  public boolean onOptionsItemSelected(MenuItem menuItem) {

    if (menuItem.getItemId() == R.id.codefragment_exit) {
      // Exit finishes the whole host activity, not only this fragment.
      Objects.requireNonNull(getActivity()).finish();
    }

    return super.onOptionsItemSelected(menuItem);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    // Clearing first removes any items already in the menu, so only this fragment's menu resource
    // is shown.
    menu.clear();
    inflater.inflate(R.menu.menu_codefragment_action, menu);
  }
}
