/*
 * Shows a paged, pull-to-refresh list of SoundCode records fetched through Bmob, with a toolbar
 * menu and nine floating buttons that each open SoundCodeActivity with their own extra. The list
 * soundCodes is handed once to SoundCodeAdapter, so loadPage fills or resets that same instance
 * and then notifies the adapter. The field page counts the ten-item pages loaded so far and is the
 * next page to request. onCreateView must run before onActivityCreated, because the toolbar and
 * list setup both use its binding. If the logged-in user's getFengHao flag is set, a dialog is
 * shown and the user is logged out before the first page is requested.
 */
package com.gardanex.codenote.ui.fragment;

import android.annotation.SuppressLint;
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
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.CountListener;
import cn.bmob.v3.listener.FindListener;

import com.gardanex.codenote.R;
import com.gardanex.codenote.adapter.SoundCodeAdapter;
import com.gardanex.codenote.databinding.FragmentSoundCodeBinding;
import com.gardanex.codenote.httpservice.model.MyUser;
import com.gardanex.codenote.httpservice.model.SoundCode;
import com.gardanex.codenote.ui.activity.LoginActivity;
import com.gardanex.codenote.ui.activity.SoundCodeActivity;
import com.gardanex.codenote.ui.activity.UploadSoundCodeActivity;
import com.gardanex.codenote.viewmodel.SoundCodeViewModel;
import com.gardanex.codenote.widget.MToast;
import com.gardanex.codenote.widget.dialog.JzDialogFragment;
import com.gardanex.codenote.widget.dialog.MyDialog;
import com.gardanex.codenote.widget.editor.EndlessRecyclerOnScrollListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.BitmapUtils;
import unnamed.Result;
import unnamed.StringResources;

public class SoundCodeFragment extends Fragment implements View.OnClickListener {

    private FragmentSoundCodeBinding binding;
    /**
     * Created directly in onCreateView, so a new instance comes with each new view; showAddDialog
     * runs its search and observes its result.
     */
    public SoundCodeViewModel viewModel;
    /**
     * Shared with the adapter in initList; loadPage changes this instance in place, so reassigning
     * the field would detach it from the adapter.
     */
    private List<SoundCode> soundCodes =new ArrayList<>();
    private SoundCodeAdapter adapter;
    /**
     * Ten-item pages appended so far, which is also the next page index to request; a refresh
     * resets it to 0 before adding, leaving it at 1.
     */
    private int page = 0;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The binding created here is used by initToolbar, initList and every callback, so nothing
        // may touch it before this runs.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sound_code, container, false);
        viewModel = new SoundCodeViewModel();
        // All nine buttons share onClick, which dispatches on the view id.
        binding.fabCpp.setOnClickListener(this);
        binding.fabJava.setOnClickListener(this);
        binding.fabJs.setOnClickListener(this);
        binding.fabHui.setOnClickListener(this);
        binding.fabAndroid.setOnClickListener(this);
        binding.fabNet.setOnClickListener(this);
        binding.fabQianduan.setOnClickListener(this);
        binding.fabYingjian.setOnClickListener(this);
        binding.fabSuanfa.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initToolbar();
        initList();
    }

    private void initToolbar() {
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);
        binding.toolbar.setTitle(R.string.label_sound_code);
        ((AppCompatActivity) requireActivity()).setSupportActionBar(binding.toolbar);
    }

    private void initList() {

        // dialog.show does not block, so logOut runs while the dialog is still visible, and list
        // loading below continues either way.
        if (BmobUser.isLogin()) {
            MyUser currentUser = BmobUser.getCurrentUser(MyUser.class);
            if (currentUser.getFengHao()) {
                MyDialog dialog = new MyDialog(requireActivity(), R.style.main_dialog,
                        R.layout.dialog_feng_hao);
                dialog.setTitle(StringResources.decode(""));
                dialog.setMessage(StringResources.decode(""));
                dialog.setPositiveButton(StringResources.decode(""),
                        () -> dialog.dismiss());
                dialog.show();
                BmobUser.logOut();
            }
        }

        // First request appends with flag 1; page is 0 here, so skip is 0, and a successful result
        // moves page to 1.
        loadPage(page, 1);

        // The spinner stays visible until loadPage's callback clears it, whether the result is a
        // success or an error shown while attached.
        binding.refreshLayout.setRefreshing(true);
        binding.refreshLayout.setColorSchemeResources(android.R.color.holo_red_light,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_blue_bright);
        binding.refreshLayout.setEnabled(true);
        binding.refreshLayout.setOnRefreshListener(() -> {
            binding.refreshLayout.setRefreshing(false);
            // Flag 0 makes a successful result clear soundCodes and reset page before adding, so
            // ten results leave page at 1 and the list showing only that first page.
            loadPage(0, 0); //刷新事件
        });

        binding.recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Mode 1 is set while the count is pending, 2 when another page is requested and 3
                // when everything is already held; what each mode shows is up to SoundCodeAdapter.
                // A failed count leaves mode 1 set.
                adapter.setDisplayMode(1);
                BmobQuery<SoundCode> codeBmobQuery = new BmobQuery<>();
                codeBmobQuery.addWhereEqualTo(StringResources.decode(""), true);
                // Counts records under the same filter loadPage uses. Example: count 25 with 20
                // held requests page 2, so skip 20 and limit 10 bring the last 5; at 25 held the
                // next scroll sets mode 3.
                codeBmobQuery.count(SoundCode.class, new CountListener() {
                    @Override
                    public void done(Integer count, BmobException e) {
                        if (e == null) {
                            if (soundCodes.size() < count) {
                                loadPage(page, 1);
                                adapter.setDisplayMode(2);
                            } else {
                                adapter.setDisplayMode(3);
                            }
                        }
                    }
                });
            }
        });

        binding.recyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), 1));
        // loadPage's callback calls notifyDataSetChanged on this field, so it depends on this
        // assignment happening before the first result is delivered.
        adapter = new SoundCodeAdapter(requireActivity(), soundCodes);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Requests up to ten records matching the filter, ordered and with one related object
     * included, skipping page * 10. The parameter shadows the field, and only the field is
     * updated. Flag 0 clears the list and resets the field before adding; any other value appends.
     * Example: field 3 and flag 1 request skip 30 and leave the field at 4.
     */
    private void loadPage(int page, int flag) {
        BmobQuery<SoundCode> codeBmobQuery = new BmobQuery<>();
        codeBmobQuery.addWhereEqualTo(StringResources.decode(""), true);
        codeBmobQuery.order(StringResources.decode(""));
        codeBmobQuery.include(StringResources.decode(""));
        codeBmobQuery.setSkip(page * 10);
        codeBmobQuery.setLimit(10);
        codeBmobQuery.findObjects(new FindListener<SoundCode>() {
            @Override
            public void done(List<SoundCode> list, BmobException e) {
                if (e == null) {
                    binding.refreshLayout.setRefreshing(false);
                    if (flag == 0) {
                        SoundCodeFragment.this.page = 0;
                        soundCodes.clear();
                    }

                    soundCodes.addAll(list);
                    SoundCodeFragment.this.page++;
                    adapter.notifyDataSetChanged();

                } else if (isAdded()) {
                    binding.refreshLayout.setRefreshing(false);
                    // Error code 9016 shows a fixed message; any other error shows the exception's
                    // own text.
                    if (e.getErrorCode() == 9016) {
                        MToast.show(requireActivity(),StringResources.decode(""));
                    } else {
                        MToast.show(requireActivity(),e.toString());
                    }
                }
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clears items added by the host activity so only menu_main's items appear.
        menu.clear();
        inflater.inflate(R.menu.menu_main, menu);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_about:
                // The image is decoded when the menu item is chosen, and the dialog's action saves
                // that bitmap through BitmapUtils.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                        R.mipmap.b);
                JzDialogFragment.getInstance().show(requireActivity().getSupportFragmentManager(),
                        view -> BitmapUtils.saveBitmap(requireActivity(),bitmap));
                break;
            case R.id.action_new:
                // This item closes the host activity instead of opening a screen.
                requireActivity().finish();
                break;
            case R.id.action_add:
                startActivity(new Intent(requireActivity(),UploadSoundCodeActivity.class));
                break;
            case R.id.action_fb:
                // A failed start, such as no app able to handle the intent, is caught and shown as
                // a toast instead of crashing.
                try {
                    String url = StringResources.decode("");
                    startActivity(new Intent(StringResources.decode(""),Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                    MToast.show(requireActivity(),StringResources.decode(""));
                }
                break;
            case R.id.action_add_code:
                showAddDialog();
                break;
        }

        // The superclass result is returned even for the items handled above.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks for text in a dialog; a non-blank, trimmed entry goes to the view model's search, and
     * its result LiveData is observed with this fragment as owner.
     */
    private void showAddDialog() {

        @SuppressLint("InflateParams")
        View view = getLayoutInflater().inflate(R.layout.dialog_normal, null, false);

        final EditText editText = view.findViewById(R.id.edittext);
        editText.setHint(StringResources.decode(""));

        MyDialog dialog = new MyDialog(requireActivity(),
                R.style.main_dialog,
                view);

        dialog.setTitle(StringResources.decode(""));
        dialog.setNegativeButton(StringResources.decode(""), () -> dialog.dismiss());
        dialog.setPositiveButton(StringResources.decode(""), () -> {
            String beiZhu = editText.getText().toString().trim();
            // Blank or whitespace-only input only shows a toast, and the dialog stays open.
            if (beiZhu.isEmpty()) {
                MToast.show(requireActivity(),StringResources.decode(""));
            } else {

                viewModel.searchSoundCode(beiZhu);

                viewModel.getSoundCodeSearchResult().observe(this, new Observer<Result>() {
                    @Override
                    public void onChanged(Result result) {

                        // The dialog is dismissed on any delivered result, before its status is
                        // checked.
                        dialog.dismiss();

                        if (result.isSuccess()) {
                            // result.data is cast to String[] and only its first element is shown;
                            // the error case puts result.message before it, and the warning case
                            // also opens LoginActivity.
                            String[] arrays = (String[]) result.data;
                            MToast.show(requireActivity(),arrays[0]);
                        } else if (result.isError()) {
                            String[] arrays = (String[]) result.data;
                            MToast.show(requireActivity(),result.message + arrays[0]);
                        } else if (result.isWarning()) {
                            String[] arrays = (String[]) result.data;
                            MToast.show(requireActivity(),arrays[0]);
                            startActivity(new Intent(requireActivity(),LoginActivity.class));
                        }

                    }
                });
            }
        });

        dialog.show();
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {

        // Every listed button opens SoundCodeActivity with one extra whose key and value differ
        // per button; any other id does nothing.
        switch (v.getId()) {
            case R.id.fab_net:
                startActivity(new Intent(requireActivity(), SoundCodeActivity.class)
                                        .putExtra(StringResources.decode(""), StringResources.decode("")));
                break;
            case R.id.fab_java:
                startActivity(new Intent(requireActivity(), SoundCodeActivity.class)
                                        .putExtra(StringResources.decode(""), StringResources.decode("")));
                break;
            case R.id.fab_js:
                startActivity(new Intent(requireActivity(), SoundCodeActivity.class)
                                        .putExtra(StringResources.decode(""), StringResources.decode("")));
                break;
            case R.id.fab_android:
                startActivity(new Intent(requireActivity(), SoundCodeActivity.class)
                                        .putExtra(StringResources.decode(""), StringResources.decode("")));
                break;
            case R.id.fab_qianduan:
                startActivity(new Intent(requireActivity(), SoundCodeActivity.class)
                                        .putExtra(StringResources.decode(""), StringResources.decode("")));
                break;
            case R.id.fab_hui:
                startActivity(new Intent(requireActivity(), SoundCodeActivity.class)
                                        .putExtra(StringResources.decode(""), StringResources.decode("")));
                break;
            case R.id.fab_suanfa:
                startActivity(new Intent(requireActivity(), SoundCodeActivity.class)
                                        .putExtra(StringResources.decode(""), StringResources.decode("")));
                break;
            case R.id.fab_cpp:
                startActivity(new Intent(requireActivity(), SoundCodeActivity.class)
                                        .putExtra(StringResources.decode(""), StringResources.decode("")));
                break;
            case R.id.fab_yingjian:
                startActivity(new Intent(requireActivity(), SoundCodeActivity.class)
                                        .putExtra(StringResources.decode(""), StringResources.decode("")));
                break;
            default:
                break;
        }
    }
}
