/*
 * Builds the user's profile page: it shows the avatar, the username and three counts loaded from
 * Bmob, and it opens other activities when its entries are tapped. onCreateView inflates the
 * layout and finds the views. It then colours the header from the host BaseActivity's theme, sets
 * the click listeners and the toolbar, and calls initData. onResume calls initData again, so the
 * view fields must already be set when it runs. Taps go through one onClick switch keyed by view
 * id, and some entries check for a current user first. The options menu's exit item finishes the
 * host activity.
 */
package com.gardanex.codenote.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.CountListener;

import com.bumptech.glide.Glide;
import com.gardanex.codenote.R;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.gardanex.codenote.base.BaseActivity;
import com.gardanex.codenote.httpservice.model.CodeFragment;
import com.gardanex.codenote.httpservice.model.Comment;
import com.gardanex.codenote.httpservice.model.MyUser;
import com.gardanex.codenote.ui.activity.EditDataActivity;
import com.gardanex.codenote.ui.activity.LoginActivity;
import com.gardanex.codenote.ui.activity.MyCodeActivity;
import com.gardanex.codenote.ui.activity.MyCommentActivity;
import com.gardanex.codenote.ui.activity.SettingActivity;
import com.gardanex.codenote.ui.activity.StarActivity;
import com.gardanex.codenote.ui.activity.ThemeActivity;
import com.gardanex.codenote.widget.MToast;

import java.util.Objects;

/**
 * Acts as the single click listener for the edit button and the five list entries. The avatar gets
 * its own anonymous listener in initTx instead.
 */
public class MyDataFragment extends Fragment implements View.OnClickListener {
    /**
     * These view fields are assigned once in onCreateView and read later by initData, including
     * when onResume calls it, so they must not be reassigned elsewhere.
     */
    private Toolbar toolbar;
    private ImageView tx;
    private TextView tvUserName,codeCount,commentCount,starCount;
    private Button btEditData;
    private LinearLayout  myCode,myComment,myShouCang,setting,theme,linear;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_mydata, container, false);
        toolbar=v.findViewById(R.id.fragmentmydataToolbar1);
        tx=v.findViewById(R.id.fragment_mydataImageView);
        tvUserName=v.findViewById(R.id.fragment_mydataTextView);
        btEditData=v.findViewById(R.id.fragment_mydataButton);
        myCode=v.findViewById(R.id.fragmentmydatamainLinearLayout1);
        myComment=v.findViewById(R.id.fragmentmydatamainLinearLayout2);
        myShouCang=v.findViewById(R.id.fragmentmydatamainLinearLayout3);
        setting=v.findViewById(R.id.fragmentmydatamainLinearLayout4);
        theme=v.findViewById(R.id.fragmentmydatamainLinearLayout5);
        linear=v.findViewById(R.id.fragment_mydataLinearLayout);
        codeCount=v.findViewById(R.id.fragmentmydatamainTextView1);
        commentCount=v.findViewById(R.id.fragmentmydatamainTextView2);
        starCount=v.findViewById(R.id.fragmentmydatamainTextView3);
        // These calls rely on every findViewById above having run. initTheme colours linear, and
        // initData writes to the username, avatar and count views.
        initTheme();
        initItem();
        initTx();
        initToolbar();
        initData();
        return v;
    }

    /**
     * Runs from both onCreateView and onResume, so the counts refresh when the user returns. The
     * three counts load asynchronously, and each callback updates its view only on success; on
     * failure the previous text remains.
     */
    private void initData() {
        // getCurrentUser returns the locally cached login session. Null means nobody is logged in,
        // which selects the else branch with the placeholder values.
        MyUser myUser = BmobUser.getCurrentUser(MyUser.class);
        if (myUser != null) {
            //查询发表内容数量
            BmobQuery<CodeFragment>codeQuery = new BmobQuery<>();
            // The filter matches records whose author field points to this user. count then asks
            // the server only for the number of matches, not for the records.
            codeQuery.addWhereEqualTo("author",myUser);
            // count is asynchronous, so this method returns before any number arrives. The three
            // queries may complete in any order, and each listener writes only its own TextView.
            codeQuery.count(CodeFragment.class, new CountListener() {
                @Override
                public void done(Integer integer, BmobException e) {
                    if (e == null){
                        // The Integer from the server becomes the label text directly; for
                        // example, a result of 7 shows "7".
                        codeCount.setText(String.valueOf(integer));
                    }
                }
            });

            //查询回复数量
            BmobQuery<Comment>commentQuery = new BmobQuery<>();
            // Uses the same author filter as the code query, applied to the Comment class.
            commentQuery.addWhereEqualTo("author",myUser);
            commentQuery.count(Comment.class, new CountListener() {
                @Override
                public void done(Integer integer, BmobException e) {
                    if (e == null){
                        commentCount.setText(String.valueOf(integer));
                    }
                }
            });


            //点赞数量
            BmobQuery<CodeFragment>likeQuery = new BmobQuery<>();
            // Counts CodeFragment records whose "likes" matches this user; the result is shown as
            // starCount.
            likeQuery.addWhereEqualTo("likes",myUser);
            likeQuery.count(CodeFragment.class, new CountListener() {
                @Override
                public void done(Integer integer, BmobException e) {
                    if (e == null){
                        starCount.setText(String.valueOf(integer));
                    }
                }
            });

            // If anything in this block throws NullPointerException, the default avatar is shown
            // instead.
            try{//防抛出异常
                tvUserName.setText(myUser.getUsername());//显示用户名
                // A failed load of the avatar URL falls back to the bundled tx drawable through
                // error(). CircleCrop crops the image to a circle, the same as in the other two
                // avatar loads.
                Glide.with(getActivity()).
                        load(myUser.getTxUrl()).
                        error(R.drawable.tx).
                        apply(RequestOptions.bitmapTransform(new CircleCrop())).//裁剪为圆形
                        into(tx);
            }catch (NullPointerException e){
                e.printStackTrace();
                Glide.with(getActivity()).
                        load(R.drawable.tx).
                        error(R.drawable.tx).
                        apply(RequestOptions.bitmapTransform(new CircleCrop())).
                        into(tx);
            }
        }else{
            // The counts are reset to "0" so that, after logout, values from the previous user do
            // not remain when onResume reruns.
            tvUserName.setText("未登录");
            codeCount.setText("0");
            commentCount.setText("0");
            starCount.setText("0");
            // Shows the default avatar directly, so no error fallback is set here.
            Glide.with(getActivity()).
                    load(R.drawable.tx).
                    apply(RequestOptions.bitmapTransform(new CircleCrop())).
                    into(tx);
        }
    }


    private void initTheme() {
        // The host activity must be a BaseActivity or this cast fails. linear must already be
        // found, so this call runs after the findViewById calls.
        linear.setBackgroundColor(((BaseActivity) Objects.requireNonNull(getActivity())).theme.getColor());
    }

    private void initItem() {
        // Every entry registers this fragment as its listener, and onClick tells them apart by
        // view id.
        btEditData.setOnClickListener(this);
        myCode.setOnClickListener(this);
        myComment.setOnClickListener(this);
        myShouCang.setOnClickListener(this);
        setting.setOnClickListener(this);
        theme.setOnClickListener(this);
    }

    private void initTx() {
        //点击头像跳转到登录页面
        tx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the login screen whether or not a user is logged in.
                startActivity(new Intent(getActivity(),LoginActivity.class));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-running initData here means that returning from login, logout or profile editing
        // shows the current session's name, avatar and counts.
        initData();//重新加载数据
    }

    private void initToolbar() {
        // Required before this fragment's menu callbacks are called.
        setHasOptionsMenu(true);
        toolbar.setTitle(R.string.my_data);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()){
            case R.id.mydata_exit://退出
                // Exit finishes the host activity.
                Objects.requireNonNull(getActivity()).finish();
                break;
            default:
                break;
        }
        // The superclass result is returned even after exit is handled, so the method does not
        // report the item as consumed.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(@androidx.annotation.NonNull Menu menu, @androidx.annotation.NonNull MenuInflater inflater) {
        // Clear first so items from the host or other fragments do not stack up.
        menu.clear();
        // Adds the items defined in menu_mydata_action, including mydata_exit, which
        // onOptionsItemSelected handles.
        inflater.inflate(R.menu.menu_mydata_action, menu);
    }

    @Override
    public void onClick(View v) {
        // The current user is read again at tap time rather than taken from initData, so the login
        // check reflects the session as it is when tapped.
        MyUser user = BmobUser.getCurrentUser(MyUser.class);
        switch (v.getId()){
            case R.id.fragment_mydataButton://编辑资料
                // With no user logged in, the login screen is opened and the toast is shown over
                // it; the same pattern is repeated for comments and likes.
                if (user != null) {
                    startActivity(new Intent(getActivity(), EditDataActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    MToast.show(getActivity(), "请先登录");
                }
                break;
            case R.id.fragmentmydatamainLinearLayout1:
                // Opens My Code without a login check, unlike the comment and likes entries.
                startActivity(new Intent(getActivity(),MyCodeActivity.class));//我的代码
                break;
            case R.id.fragmentmydatamainLinearLayout2:
                if (user != null) {
                    // Opens the comment list, whose count initData takes from the Comment author
                    // query.
                    startActivity(new Intent(getActivity(),MyCommentActivity.class));//我的评论
                } else {
                    startActivity(new Intent(getActivity(),LoginActivity.class));
                    MToast.show(getActivity(),"请先登录");
                }
                break;
            case R.id.fragmentmydatamainLinearLayout3:
                if (user != null) {
                    // Opens StarActivity, which matches the likes count shown in starCount.
                    startActivity(new Intent(getActivity(),StarActivity.class));//我的点赞
                } else {
                    startActivity(new Intent(getActivity(),LoginActivity.class));
                    MToast.show(getActivity(),"请先登录");
                }
                break;
            case R.id.fragmentmydatamainLinearLayout4://设置
                // The settings and theme entries need no login and open for any session state.
                startActivity(new Intent(getActivity(),SettingActivity.class));
                break;
            case R.id.fragmentmydatamainLinearLayout5://主题
                // The theme entry uses getActivity() for the intent without a null check, but the
                // finish call after it goes through requireNonNull.
                startActivity(new Intent(getActivity(), ThemeActivity.class));
                // The current activity is finished after ThemeActivity is started.
                Objects.requireNonNull(getActivity()).finish();
                break;
            default:
                break;
        }
    }

}
