/*
 * Lists open-source licences in a RecyclerView and opens each entry's URL when it is tapped.
 * onCreate binds the layout, gets LicensingViewModel, sets the toolbar title and calls initViews.
 * initViews sets up the toolbar and a one-column grid, then builds a LicensingAdapter around the
 * list returned by loadLicenses. That list is the shared licenses field: loadLicenses returns it
 * empty straight away and fills it later, when the ViewModel result arrives, then notifies the
 * adapter.
 */
package com.gardanex.codenote.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.gardanex.codenote.R;
import com.gardanex.codenote.adapter.LicensingAdapter;
import com.gardanex.codenote.base.BaseActivity;
import com.gardanex.codenote.databinding.ActivityLicensingBinding;
import com.gardanex.codenote.httpservice.model.Licensing;
import com.gardanex.codenote.viewmodel.LicensingViewModel;
import com.gardanex.codenote.widget.MToast;

import java.util.ArrayList;
import java.util.List;

import unnamed.Decryptor;

public class LicensingActivity extends BaseActivity {

    public ActivityLicensingBinding binding;
    public LicensingViewModel viewModel;
    public LicensingAdapter adapter;
    /**
     * The adapter holds this same instance and getLicenses reads it. It is only appended to, never
     * replaced, so the adapter keeps seeing its contents.
     */
    public List<Licensing> licenses = new ArrayList<>();

    /**
     * 加载开源许可证
     * @return 开源许可证列表
     */
    public final List<Licensing> loadLicenses() {
        // 调用ViewModel中的loadLicensing方法加载开源许可证数据
        viewModel.loadLicensing();
        // 观察ViewModel中的licensingResult表示开源许可证加载的结果
        viewModel.getLicensingResult().observe(this, result -> {
            // Only success and error are handled here; any other result, including needs-login,
            // shows nothing.
            if (result.isSuccess()) {
                // 加载成功，将数据添加到licenses列表，并通知适配器刷新数据
                licenses.addAll((List) result.data[0]);
                // adapter is set by this point because LiveData delivers to this observer only
                // once the activity is at least started, which happens after initViews has
                // assigned it.
                adapter.notifyDataSetChanged();
            } else if (result.isError()) {
                // 加载失败，显示错误信息
                MToast.show(this, result.message + result.data[0]);
            }
        });
        // Returned before any data arrives, so the caller gets the shared list while it is still
        // empty.
        return licenses;
    }

    /**
     * 初始化视图
     */
    public final void initViews() {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // 设置Toolbar显示返回按钮
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // 设置RecyclerView的布局管理器为GridLayoutManager，每行显示一列
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        // 创建开源许可证适配器，并设置给RecyclerView
        adapter = new LicensingAdapter(this, loadLicenses());
        // The adapter gets the same list object that the observer fills later, so
        // notifyDataSetChanged alone is enough to show new items.
        binding.recyclerView.setAdapter(adapter);
        // 设置适配器中的item点击事件
        adapter.setOnItemClickListener(new LicensingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 获取点击位置的开源许可证数据
                Licensing licensing = (Licensing) getLicenses(LicensingActivity.this).get(position);
                // 创建Intent，访问开源许可证链接地址
                Intent intent = new Intent();
                intent.setAction(Decryptor.decode(""));// action:设置此次启动activity是想要干什么
                // The clicked item's getUrl() string is parsed as is and used as the intent's data
                // URI.
                intent.setData(Uri.parse(licensing.getUrl()));// setData：通过Uri的方式表明想要启动的内容在哪里
                startActivity(intent);// 启动activity
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_licensing);
        viewModel = new ViewModelProvider(this).get(LicensingViewModel.class);
        // The title is set on the toolbar before initViews calls setSupportActionBar with it.
        binding.toolbar.setTitle(Decryptor.decode(""));
        initViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // 返回键被按下时，结束当前Activity
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    // 静态方法，获取licenses列表
    public static List getLicenses(LicensingActivity activity) {
        // Returns the field itself, not a copy, so positions index the same list the adapter
        // shows.
        return activity.licenses;
    }
}
