/*
 * Shows approved source-code entries from Bmob as a paged single-column list with pull-to-refresh
 * and load-more, plus nine language tiles that open SoundCodeActivity with a name label. The
 * initial fill and both gestures go through getCodeData, which asks for ten records at a time. Its
 * asynchronous callback appends to the shared data list, advances curPage and notifies the
 * adapter. Because curPage counts pages already loaded, the next load-more asks for the following
 * ten, while a refresh resets curPage and clears the list. The toolbar menu offers upload and
 * exit.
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
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.gardanex.codenote.R;
import com.gardanex.codenote.activity.SoundCodeActivity;
import com.gardanex.codenote.activity.UploadSoundCodeActivity;
import com.gardanex.codenote.adapter.SoundCodeAdapter;
import com.gardanex.codenote.bmob.SoundCode;
import com.gardanex.codenote.utils.MToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import me.leefeng.lfrecyclerview.LFRecyclerView;

public class SoundCodeFragment extends Fragment implements View.OnClickListener {

  private Toolbar toolbar;
  private LFRecyclerView rv;
  private SoundCodeAdapter adapter;
  /**
   * Shared between the adapter and getCodeData's callback; it only changes when a query returns,
   * never at the moment getCodeData is called.
   */
  private List<SoundCode> data = new ArrayList<>();
  private SwipeRefreshLayout swipeView;
  /**
   * Number of pages loaded so far, which is also the page index the next load-more requests; it is
   * changed only inside the query callback.
   */
  private int curPage = 0;
  /**
   * Passed as the state to getCodeData: refresh clears the list before appending, while more only
   * appends.
   */
  private static  final int STATE_REFRESH = 0;//下拉刷新
  private static  final int STATE_MORE = 1;//加载更多

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.fragment_sound_code, container, false);
    toolbar = view.findViewById(R.id.fragment_sound_code_toolbar);
    rv = view.findViewById(R.id.fragment_sound_code_rv);
    swipeView = view.findViewById(R.id.fragment_sound_swipe);

    // All nine tiles share this fragment as their listener, and onClick tells them apart by view
    // id.
    LinearLayout java = view.findViewById(R.id.java);
    LinearLayout android = view.findViewById(R.id.android);
    LinearLayout cpp = view.findViewById(R.id.cpp);
    LinearLayout python = view.findViewById(R.id.python);
    LinearLayout js = view.findViewById(R.id.javascript);
    LinearLayout php = view.findViewById(R.id.php);
    LinearLayout sql = view.findViewById(R.id.sql);
    LinearLayout lua = view.findViewById(R.id.lua);
    LinearLayout html = view.findViewById(R.id.html);

    //设置监听
    java.setOnClickListener(this);
    android.setOnClickListener(this);
    cpp.setOnClickListener(this);
    python.setOnClickListener(this);
    js.setOnClickListener(this);
    php.setOnClickListener(this);
    sql.setOnClickListener(this);
    lua.setOnClickListener(this);
    html.setOnClickListener(this);

    //设置Toolbar
    initToolbar();
    //初始化RecyclerView
    initAdapter();

    return view;
  }

  private void initAdapter() {

    swipeView.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
        android.R.color.holo_orange_light,
        android.R.color.holo_blue_bright);//设置刷新进度条的颜色变化
    swipeView.setEnabled(true);//设置刷新动画有效
    swipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // The swipe spinner is hidden at once instead of waiting for the query, and page 0 with
        // STATE_REFRESH replaces the list with the newest ten records.
        swipeView.setRefreshing(false);
       getCodeData(0, STATE_REFRESH);
      }
    });

    // Load-more comes from LFRecyclerView, while pull-to-refresh is left to the enclosing
    // SwipeRefreshLayout, so the list's own refresh is off and its onRefresh stays empty.
    rv.setLoadMore(true);
    rv.setRefresh(false);


    rv.setLFRecyclerViewListener(new LFRecyclerView.LFRecyclerViewListener() {
      @Override
      public void onRefresh() {

      }

      @Override
      public void onLoadMore() {
        getCodeData(curPage, STATE_MORE);
      }
    });

    rv.setLayoutManager(new GridLayoutManager(getActivity(), 1));
    // getCodeData starts the first query and returns the data list at once, still empty here; the
    // callback later fills it and notifies this adapter. For example, curPage 0 skips 0 and loads
    // the first ten, and success sets curPage to 1, so the first load-more skips 10.
    adapter = new SoundCodeAdapter(getActivity(), getCodeData(curPage, STATE_MORE));
    rv.setAdapter(adapter);

  }

  private List<SoundCode> getCodeData(int page, final int state) {
    BmobQuery<SoundCode> query = new BmobQuery<>();
    //查询审核通过的源码
    query.addWhereEqualTo("check", true);
    // The leading minus sorts by createdAt descending, so the newest entries come first.
    query.order("-createdAt");
    // Fetches each record's author object along with the record instead of only its pointer.
    query.include("author");//查询作者
    // The skip must stay ten times the page number to match the limit. For example, page = 2 skips 20
    // and returns items 21 to 30.
    query.setSkip(page * 10);
    query.setLimit(10);
    //执行查询
    query.findObjects(new FindListener<SoundCode>() {
      @Override
      public void done(List<SoundCode> list, BmobException e) {

        if (e == null) {
          swipeView.setRefreshing(false);
          rv.stopLoadMore();

          // A refresh discards all loaded pages; curPage is set to 0 here and incremented below,
          // ending at 1 for the single page now shown.
          if (state == STATE_REFRESH) {
            curPage = 0;
            data.clear();
          }

          data.addAll(list);//在原来数据上添加数据
          // Advances even when the returned page is empty, so a further load-more asks for the
          // page after it.
          curPage++;
          adapter.notifyDataSetChanged();

        } else {
          // Both branches stop the swipe spinner and the load-more footer so that neither gesture
          // stays stuck after a failure.
          swipeView.setRefreshing(false);//关闭刷新控件的刷新操作
          rv.stopLoadMore();
          // Error code 9016 gets its own fixed message; any other failure shows the exception's
          // string.
          if (e.getErrorCode() == 9016) {
            MToast.show(getActivity(), "无网络连接，请检查您的网络");
          } else {
            MToast.show(getActivity(), e + "");
          }
        }

      }
    });

    // Returns before the query finishes, so callers get the live shared list and not this page's
    // results.
    return data;
  }

  private void initToolbar() {
    setHasOptionsMenu(true);
    toolbar.setTitle(R.string.sound_code);
    ((AppCompatActivity) Objects.requireNonNull(getActivity())).setSupportActionBar(toolbar);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem menuItem) {

    // Both items still fall through to the superclass call after acting.
    switch (menuItem.getItemId()) {
      case R.id.upload_sound_code:
        startActivity(new Intent(getActivity(), UploadSoundCodeActivity.class));
        break;
      case R.id.exit:
        Objects.requireNonNull(getActivity()).finish();
        break;
    }

    return super.onOptionsItemSelected(menuItem);
  }

  @Override
  public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
    // Clearing first removes any items already in the menu, so only this fragment's menu resource
    // is shown.
    menu.clear();
    inflater.inflate(R.menu.menu_sound_code_fragment_action, menu);
  }

  @Override
  public void onClick(View view) {

    switch (view.getId()) {
      case R.id.java:
        // Each tile sends its language name plus a fixed suffix under the "name" extra; the nine
        // cases differ only in that string.
        startActivity(new Intent(getActivity(), SoundCodeActivity.class).putExtra("name", "Java源码"));
        break;

      case R.id.android:
        startActivity(new Intent(getActivity(), SoundCodeActivity.class).putExtra("name", "Android源码"));
        break;

      case R.id.cpp:
        startActivity(new Intent(getActivity(), SoundCodeActivity.class).putExtra("name", "C/C++源码"));
        break;

      case R.id.python:
        startActivity(new Intent(getActivity(), SoundCodeActivity.class).putExtra("name", "Python源码"));
        break;

      case R.id.javascript:
        startActivity(new Intent(getActivity(), SoundCodeActivity.class).putExtra("name", "JavaScript源码"));
        break;

      case R.id.php:
        startActivity(new Intent(getActivity(), SoundCodeActivity.class).putExtra("name", "PHP源码"));
        break;

      case R.id.sql:
        startActivity(new Intent(getActivity(), SoundCodeActivity.class).putExtra("name", "SQL源码"));
        break;

      case R.id.lua:
        startActivity(new Intent(getActivity(), SoundCodeActivity.class).putExtra("name", "Lua源码"));
        break;

      case R.id.html:
        startActivity(new Intent(getActivity(), SoundCodeActivity.class).putExtra("name", "Html源码"));
        break;

    }

  }
}
