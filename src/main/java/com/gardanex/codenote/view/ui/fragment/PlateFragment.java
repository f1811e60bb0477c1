/*
 * Shows nine default boards in a two-column grid, and tapping a board opens YunDuanActivity with
 * that board's name. The toolbar menu can create a board through a dialog that calls the view
 * model and observes its result. It can also close the host activity, show a dialog whose action
 * saves a bundled image, or open a link through an intent. onCreateView creates the binding and
 * the view model, and onActivityCreated then fills the grid and installs the toolbar.
 */
package com.gardanex.codenote.view.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.gardanex.codenote.R;
import com.gardanex.codenote.databinding.FragmentPlateBinding;
import com.gardanex.codenote.view.adapter.PlateAdapter;
import com.gardanex.codenote.view.ui.activity.LoginActivity;
import com.gardanex.codenote.view.ui.activity.YunDuanActivity;
import com.gardanex.codenote.viewmodel.SoundCodeViewModel;
import com.gardanex.codenote.widget.dialog.JzDialogFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.CustomDialog;
import unnamed.ImageUtil;
import unnamed.MessageUtil;
import unnamed.StringResolver;

public class PlateFragment extends Fragment {
    public FragmentPlateBinding binding;
    /**
     * Created with new rather than through ViewModelProvider, so the instance lives only as long
     * as this fragment object and is not retained across configuration changes.
     */
    public SoundCodeViewModel viewModel;
    public List<String> items = new ArrayList<>();
    /**
     * Source of the grid rows, copied into items in this order by loadItems.
     */
    public String[] defaultNames = {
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
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_plate, container, false);
        //实例化viewModel变量 提供各种功能方法
        viewModel = new SoundCodeViewModel();

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setupRecyclerView loads the items itself before creating the adapter, and the toolbar is
        // installed afterwards.
        setupRecyclerView();
        setupToolbar();
    }

    /**
     * 创建附属菜单
     *
     * @param menu app工具栏及其组件
     */
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Clearing first leaves only this fragment's menu items in the shared toolbar menu.
        menu.clear();
        inflater.inflate(R.menu.toolbar_plate, menu);
    }

    /**
     * 处理菜单项点击事件
     *
     * @param item 菜单项
     * @return 父类处理结果
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.toolbar_createPlate:
                //创建新的板块
                showAddDialog();
                break;
            case R.id.toolbar_fh:
                //关闭页面
                requireActivity().finish();
                break;
            case R.id.toolbar_ui:
                //加载图片并显示对话框
                Bitmap image = BitmapFactory.decodeResource(getResources(), R.drawable.wx);
                JzDialogFragment.newInstance()
                        .showDialog(requireActivity().getSupportFragmentManager(), view -> ImageUtil.saveBitmap(requireActivity(), image));
                break;
            case R.id.toolbar_contact:
                //打开外部链接
                try {
                    String link = StringResolver.resolve("");
                    // Both the intent action and the link are resolved strings. Any exception from
                    // startActivity, such as no app handling the intent, is caught and reported
                    // with a message.
                    startActivity(new Intent(StringResolver.resolve(""), Uri.parse(link)));
                } catch (Exception e) {
                    e.printStackTrace();
                    MessageUtil.show(requireActivity(), StringResolver.resolve(""));
                }
                break;
        }

        // Handled or not, the method returns the base class result.
        return super.onOptionsItemSelected(item);
    }

    /**
     * 初始化RecyclerView
     */
    public final void setupRecyclerView() {
        //加载项数据
        loadItems();
        //创建布局管理器
        binding.recyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), 2));

        //创建RecyclerView的适配器对象
        //传入活动上下文对象和数据内容到适配器中
        PlateAdapter adapter = new PlateAdapter(requireActivity(), items);
        //为RecyclerView绑定适配器
        binding.recyclerView.setAdapter(adapter);

        //处理点击事件
        adapter.setOnItemClickListener(new PlateAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The position indexes items, which mirrors defaultNames. The board name is sent
                // as an extra to YunDuanActivity.
                String title = items.get(position);
                Intent intent = new Intent(requireActivity(), YunDuanActivity.class);
                intent.putExtra(StringResolver.resolve(""), title);
                startActivity(intent);
            }

            // Long clicks are accepted but ignored.
            @Override
            public void onItemLongClick(View v, int position) {
            }
        });
    }

    /**
     * 显示添加板块对话框
     */
    public final void showAddDialog() {
        // The view is inflated with no parent and then handed to CustomDialog as its content.
        View view = getLayoutInflater().inflate(R.layout.dialog_plate_create, null, false);
        EditText editText = view.findViewById(R.id.create_plate_name);
        editText.setHint(StringResolver.resolve(""));
        CustomDialog dialog = new CustomDialog(requireActivity(), R.style.Window_dialog, view);
        dialog.setTitleText(StringResolver.resolve(""));
        dialog.setNegativeButton(StringResolver.resolve(""), dialog::dismiss);
        dialog.setPositiveButton(StringResolver.resolve(""), () -> {
            //取创建名称
            String name = editText.getText().toString().trim();
            // The name was trimmed, so a whitespace-only name is rejected like an empty one and
            // the dialog stays open.
            if (name.isEmpty()) {
                MessageUtil.show(requireActivity(), StringResolver.resolve(""));
            } else {
                viewModel.createPlate(name);
                // A new observer is registered for each non-empty submission. The data of each
                // result is cast to String[] and its first element is shown.
                viewModel.getCreateResult().observe(this, mData -> {
                    // The dialog is dismissed on any delivered result before branching, even if
                    // the result matches none of the three cases.
                    dialog.dismiss();
                    if (mData.isSuccess()) {
                        MessageUtil.show(requireActivity(), ((String[]) mData.data)[0]);
                    } else if (mData.isError()) {
                        // The error code is joined directly to the message with no separator.
                        MessageUtil.show(requireActivity(), mData.errorCode + ((String[]) mData.data)[0]);
                    } else if (mData.needsLogin()) {
                        // When login is needed, the message is shown and then LoginActivity is
                        // opened.
                        MessageUtil.show(requireActivity(), ((String[]) mData.data)[0]);
                        startActivity(new Intent(requireActivity(), LoginActivity.class));
                    }
                });
            }
        });
        dialog.show();
    }


    /**
     * 初始化工具栏
     */
    public final void setupToolbar() {
        // Without this call the menu callbacks above are not invoked for this fragment.
        setHasOptionsMenu(true);//添加OptionMenu
        binding.toolbar.setTitle(R.string.app_name);
        ((AppCompatActivity) requireActivity()).setSupportActionBar(binding.toolbar);
    }

    public final void loadItems() {
        // Clearing and refilling leaves exactly the nine defaults in the list, so no row is
        // duplicated when this runs again.
        items.clear();
        items.addAll(Arrays.asList(defaultNames));
    }


}
