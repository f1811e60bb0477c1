/*
 * Shows a paged, pull-to-refresh list of SoundCode records read from Bmob, a set of cards that
 * each open SoundCodeActivity with a fixed extra, and a toolbar menu for sharing, uploading,
 * adding and leaving. onCreateView inflates the binding and wires the cards, then
 * onActivityCreated sets up the toolbar and calls initView. initView checks the current user's ban
 * flag, starts the first page load and attaches an adapter over the shared soundCodes list.
 * loadSoundCodes fills that list and advances the pageIndex field, which the scroll listener reads
 * to ask for the next page of ten.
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

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.CountListener;
import cn.bmob.v3.listener.FetchUserInfoListener;
import cn.bmob.v3.listener.FindListener;

import com.gardanex.codenote.R;
import com.gardanex.codenote.databinding.FragmentSoundCodeBinding;
import com.gardanex.codenote.service.model.MyUser;
import com.gardanex.codenote.service.model.SoundCode;
import com.gardanex.codenote.view.adapter.SoundCodeAdapter;
import com.gardanex.codenote.view.ui.activity.LoginActivity;
import com.gardanex.codenote.view.ui.activity.SoundCodeActivity;
import com.gardanex.codenote.view.ui.activity.UploadSoundCodeActivity;
import com.gardanex.codenote.viewmodel.SoundCodeViewModel;
import com.gardanex.codenote.widget.dialog.JzDialogFragment;
import com.gardanex.codenote.widget.editor.EndlessRecyclerOnScrollListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.MessageUtil;
import unnamed.BitmapUtil;
import unnamed.CustomDialog;
import unnamed.StringResolver;

public class SoundCodeFragment extends Fragment implements View.OnClickListener {

    /**
     * Handed to SoundCodeAdapter by reference; loadSoundCodes changes it in place and then
     * notifies the adapter, so reassigning the field would cut the adapter off from new data.
     */
    private List<SoundCode> soundCodes=new ArrayList<>();
    private SoundCodeAdapter adapter;
    /**
     * Created fresh in each onCreateView and used only by the add dialog.
     */
    private SoundCodeViewModel viewModel;
    private FragmentSoundCodeBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in a field because later callbacks (load results, refresh, toolbar, menu) reach the
        // views through it.
        binding=DataBindingUtil.inflate(inflater,R.layout.fragment_sound_code,container,false);
        viewModel=new SoundCodeViewModel();
        binding.cvChinese.setOnClickListener(this);
        binding.cvJava.setOnClickListener(this);

        binding.cvKotlin.setOnClickListener(this);
        binding.cvCsharp.setOnClickListener(this);
        binding.cvJs.setOnClickListener(this);

        binding.cvSwift.setOnClickListener(this);
        binding.cvC.setOnClickListener(this);
        binding.cvHtml.setOnClickListener(this);

        binding.cvAll.setOnClickListener(this);
        return binding.getRoot();
    }

    /**
     * The positive button sends the trimmed text to the view model and reports the result from
     * getAddResult; blank input only shows a message and leaves the dialog open.
     */
    private void showAddDialog(){
        View v=getLayoutInflater().inflate(R.layout.item_laba,null,false);
        final EditText editText=v.findViewById(R.id.et_soundcode);
        editText.setHint(StringResolver.resolve(""));
        CustomDialog dialog=new CustomDialog(requireActivity(),R.style.JzDialog,v);
        dialog.setTitleText(StringResolver.resolve(""));
        dialog.setNegativeButton(StringResolver.resolve(""),dialog::dismiss);
        dialog.setPositiveButton(StringResolver.resolve(""),()->{
            // Trimming makes whitespace-only input count as empty.
            String perhaps=editText.getText().toString().trim();
            if (perhaps.isEmpty()){
                MessageUtil.show(requireActivity(),StringResolver.resolve(""));
            }else {
                viewModel.addSoundCode(perhaps);
                // The fragment is the lifecycle owner; whatever result arrives dismisses the
                // dialog, and each of the three states takes its message text from data[0], with
                // login-required also opening LoginActivity.
                viewModel.getAddResult().observe(SoundCodeFragment.this,baseResponse -> {
                    dialog.dismiss();
                    if (baseResponse.isSuccess()){
                        MessageUtil.show(requireActivity(), baseResponse.data[0]);
                    }else if (baseResponse.isError()){
                        MessageUtil.show(requireActivity(), baseResponse.message + baseResponse.data[0]);
                    }else if (baseResponse.isLoginRequired()){
                        MessageUtil.show(requireActivity(), baseResponse.data[0]);
                        startActivity(new Intent(requireActivity(),LoginActivity.class));
                    }
                });
            }
        });
        dialog.show();
    }

    /**
     * Number of pages already fetched: it goes up by one after each successful load and is reset
     * to 0 on a replacing load, so the next page request skips 10*pageIndex rows.
     */
    private int pageIndex=0;
    /**
     * Fetches one page of up to ten records matching a boolean field set to true, ordered and with
     * a related object included. refresh 0 replaces the list and resets the pageIndex field before
     * adding results, and any other value appends. Example: after two appended pages pageIndex is
     * 2, so the next call skips 20 rows and takes 10.
     */
    private void loadSoundCodes(int pageIndex, int refresh){
        BmobQuery<SoundCode> query=new BmobQuery<>();
        query.addWhereEqualTo(StringResolver.resolve(""),true);
        query.order(StringResolver.resolve(""));
        query.include(StringResolver.resolve(""));
        // Uses the parameter, not the field: callers pass the field to append and 0 to refresh.
        query.setSkip(10*pageIndex);
        query.setLimit(10);
        query.findObjects(new FindListener<SoundCode>() {
            @Override
            public void done(List<SoundCode> list, BmobException e) {
                if (e==null){
                    binding.srl.setRefreshing(false);
                    if (refresh==0){
                        SoundCodeFragment.this.pageIndex=0;
                        soundCodes.clear();
                    }
                    // After a replacing load pageIndex goes from 0 to 1, so the next scroll asks
                    // for the page that skips 10.
                    soundCodes.addAll(list);
                    SoundCodeFragment.this.pageIndex++;
                    adapter.notifyDataSetChanged();
                }else if (isAdded()){
                    binding.srl.setRefreshing(false);
                    // Error code 9016 gets its own fixed message; every other error shows the
                    // exception text.
                    if (e.getErrorCode()==9016){
                        MessageUtil.show(requireActivity(), StringResolver.resolve(""));
                    }else {
                        MessageUtil.show(requireActivity(), e.toString());
                    }
                }
            }
        });
    }

    /**
     * Runs once from onActivityCreated: refreshes the user record from the server, starts the
     * first load with the spinner showing, wires pull-to-refresh and endless scrolling, then
     * creates the adapter.
     */
    private void initView(){
        BmobUser.fetchUserInfo(new FetchUserInfoListener<BmobUser>() {
            @Override
            public void done(BmobUser user, BmobException e) {
                if(e==null){
                    // Read after fetchUserInfo succeeds, so the ban flag comes from the fetched
                    // record; a null user skips the check.
                    MyUser userdata = BmobUser.getCurrentUser(MyUser.class);
                    // banned users see a notice and are logged out
                    if (userdata != null && userdata.getFengHao()){
                        CustomDialog dialog=new CustomDialog(requireActivity(),R.style.JzDialog,R.layout.item_fenghao);
                        dialog.setTitleText(StringResolver.resolve(""));
                        dialog.setMessageText(StringResolver.resolve(""));
                        dialog.setPositiveButton(StringResolver.resolve(""),
                                dialog::dismiss);
                        dialog.show();
                        // The notice dialog stays up after logout until the user dismisses it.
                        BmobUser.logOut();
                    }
                }
            }
        });
        // Append mode with pageIndex 0 and an empty list behaves as the first-page load.
        loadSoundCodes(this.pageIndex,1);
        binding.srl.setRefreshing(true);
        binding.srl.setColorSchemeResources(android.R.color.holo_red_light,
                android.R.color.holo_green_light,android.R.color.holo_orange_light,
                android.R.color.holo_blue_bright);
        binding.srl.setEnabled(true);
        // Pull-to-refresh reloads page 0 in replace mode.
        binding.srl.setOnRefreshListener(()->{
            binding.srl.setRefreshing(false);
            loadSoundCodes(0,0);
        });
        // Counts the records matching the same filter and loads another page only while the list
        // holds fewer: with a count of 25 and 20 loaded it fetches the page skipping 20, and with
        // 25 loaded it marks no more data. A failed count leaves the state at loading.
        binding.rv.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // load states: 1 loading, 2 loaded, 3 no more data
                adapter.setLoadState(1);
                BmobQuery<SoundCode> query=new BmobQuery<>();
                query.addWhereEqualTo(StringResolver.resolve(""),true);
                query.count(SoundCode.class, new CountListener() {
                    @Override
                    public void done(Integer count, BmobException e) {
                        if (e==null){
                            if (SoundCodeFragment.this.soundCodes.size()<count){
                                loadSoundCodes(pageIndex,1);
                                adapter.setLoadState(2);
                            }else {
                                adapter.setLoadState(3);
                            }

                        }
                    }
                });
            }
        });
        // One column, so the grid acts as a vertical list.
        binding.rv.setLayoutManager(new GridLayoutManager(requireActivity(),1));
        // The adapter reads soundCodes directly, so rows that loadSoundCodes adds show up after
        // its notifyDataSetChanged.
        adapter=new SoundCodeAdapter(requireActivity(),soundCodes);
        binding.rv.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // Each card id maps to one extra key and value for SoundCodeActivity; ids not listed do
        // nothing.
        switch (v.getId()) {
            case R.id.cv_kotlin:
                startActivity(new Intent(requireActivity(), SoundCodeActivity.class)
                        .putExtra(StringResolver.resolve(""), StringResolver.resolve("")));
                break;
            case R.id.cv_swift:
                startActivity(new Intent(requireActivity(), SoundCodeActivity.class)
                        .putExtra(StringResolver.resolve(""), StringResolver.resolve("")));
                break;
            case R.id.cv_c:
                startActivity(new Intent(requireActivity(), SoundCodeActivity.class)
                        .putExtra(StringResolver.resolve(""), StringResolver.resolve("")));
                break;
            case R.id.cv_chinese:
                startActivity(new Intent(requireActivity(), SoundCodeActivity.class)
                        .putExtra(StringResolver.resolve(""), StringResolver.resolve("")));
                break;
            case R.id.cv_js:
                startActivity(new Intent(requireActivity(), SoundCodeActivity.class)
                        .putExtra(StringResolver.resolve(""), StringResolver.resolve("")));
                break;
            case R.id.cv_html:
                startActivity(new Intent(requireActivity(), SoundCodeActivity.class)
                        .putExtra(StringResolver.resolve(""), StringResolver.resolve("")));
                break;
            case R.id.cv_java:
                startActivity(new Intent(requireActivity(), SoundCodeActivity.class)
                        .putExtra(StringResolver.resolve(""), StringResolver.resolve("")));
                break;
            case R.id.cv_csharp:
                startActivity(new Intent(requireActivity(), SoundCodeActivity.class)
                        .putExtra(StringResolver.resolve(""), StringResolver.resolve("")));
                break;
            case R.id.cv_all:
                startActivity(new Intent(requireActivity(), SoundCodeActivity.class)
                        .putExtra(StringResolver.resolve(""), StringResolver.resolve("")));
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Setup waits until here because initToolbar replaces the activity's support action bar
        // and initView needs requireActivity.
        super.onActivityCreated(savedInstanceState);
        initToolbar();
        initView();
    }

    private void initToolbar(){
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);
        binding.tb.setTitle(R.string.title_speech_code);
        ((AppCompatActivity)requireActivity()).setSupportActionBar(binding.tb);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.menu_share:
                // Decoded now; the dialog callback saves this bitmap only when triggered.
                Bitmap bitmap= BitmapFactory.decodeResource(getResources(),R.mipmap.maitian_pic);
                JzDialogFragment.newInstance().showDialog(requireActivity().getSupportFragmentManager(),v-> BitmapUtil.saveBitmap(requireActivity(),bitmap));
                break;
            case R.id.menu_destroy:
                // Closes the host activity, not just this fragment.
                requireActivity().finish();
                break;
            case R.id.menu_upload:
                startActivity(new Intent(requireActivity(),UploadSoundCodeActivity.class));
                break;
            case R.id.menu_auhor:
                // startActivity throws ActivityNotFoundException when no app handles the intent;
                // any exception here is logged and a message shown instead of crashing.
                try
                {
                    String url=StringResolver.resolve("");
                    startActivity(new Intent(StringResolver.resolve(""), Uri.parse(url)));
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    MessageUtil.show(requireActivity(), StringResolver.resolve(""));
                }
                break;
            case R.id.menu_add:
                showAddDialog();
                break;
            default:
                break;
        }
        // Every item falls through to the superclass result, so handled items are not reported as
        // consumed here.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing first drops items already in the menu, so speechcode_menu is not shown twice.
        menu.clear();
        inflater.inflate(R.menu.speechcode_menu,menu);
    }
}
