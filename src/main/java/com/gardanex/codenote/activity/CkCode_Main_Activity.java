/*
 * Shows one shared code entry in two tabs, CkCodeFragment for the code and CkCommentFragment for
 * its comments, and acts on the entry from the toolbar menu. Each menu action reads the entry's
 * fields from the launching intent's extras: "title", "content", "plate", "objectId", "author" and
 * "tx". Star and unstar send a CodeFragment update through Bmob that adds or removes the current
 * user in its likes relation; with no logged-in user they open LoginActivity instead. Export
 * writes the content to a file under the 代码笔记 folder on external storage and refuses paths that
 * resolve outside it. The comment action forwards the entry to CommentActivity.
 */
package com.gardanex.codenote.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.datatype.BmobRelation;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UpdateListener;

import com.gardanex.codenote.R;
import com.gardanex.codenote.bmob.CodeFragment;
import com.gardanex.codenote.bmob.MyUser;
import com.gardanex.codenote.custom.MyViewPager;
import com.gardanex.codenote.fragment.CkCodeFragment;
import com.gardanex.codenote.fragment.CkCommentFragment;
import com.gardanex.codenote.utils.MToast;
import com.gardanex.codenote.utils.OpenFileUtils;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Bmob代码详情界面
 */
public class CkCode_Main_Activity extends BaseActivity {

    /**
     * Tab-mode threshold: with tabCount 2, 2 <= 4 selects MODE_FIXED.
     */
    public static final int MOVABLE_COUNT = 4; //Tab不多于此数，标签固定不可滑动
    private Toolbar toolbar;
    private MyViewPager vp;
    private TabLayout tl;
    private List<Fragment> fragments;//fragment集合
    /**
     * tabCount is not derived from fragments, so it must be kept in step with the pages by hand.
     */
    private int tabCount = 2;
    /**
     * getPageTitle indexes this array by page position, so it needs one entry per fragment, in the
     * same order.
     */
    private String titles[] = new String[]{"代码详情", "代码评论"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ckcode_main);

        tl = findViewById(R.id.activity_ckcode_main_tablayout);
        vp = findViewById(R.id.activity_ckcode_main_viewpager);
        toolbar = findViewById(R.id.activity_ckcode_main_toolbar);

        // initDatas runs before initTabLayout, so setupWithViewPager builds the tabs from a pager
        // that already has its adapter.
        initToolbar();
        initDatas();
        initTabLayout();
    }

    private void initToolbar() {
        toolbar.setTitle("代码详情");
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void initTabLayout() {
        tl.setTabMode(tabCount <= MOVABLE_COUNT ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
        tl.setSelectedTabIndicatorColor(getResources().getColor(android.R.color.white));
        tl.setupWithViewPager(vp);
    }

    private void initDatas() {
        fragments = new ArrayList<>();
        // The order of adding sets the page index: 0 is the code and 1 is the comments, matching
        // titles.
        fragments.add(new CkCodeFragment());
        fragments.add(new CkCommentFragment());

        FragmentManager manager = getSupportFragmentManager();
        vp.setAdapter(new MyPagerAdapter(manager));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_ckcode_action, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;

            case R.id.star://收藏
                onStar();
                break;

            case R.id.cancel_star://取消收藏
                onQxStar();
                break;

            case R.id.code_export://代码导出
                onCodeExpert();
                break;

            case R.id.comment://跳转到评论界面

                // The entry is forwarded under partly different keys: "author" becomes "name" and
                // "content" becomes "contentDetails", while "plate", "tx" and "objectId" keep
                // their names.
                Bundle extras = getIntent().getExtras();

                String content = extras.getString("content");
                String author = extras.getString("author");
                String plate = extras.getString("plate");
                String objectId = extras.getString("objectId");
                String tx = extras.getString("tx");
                //塞到CommentActivity界面
                Intent intent = new Intent(this, CommentActivity.class).putExtra("name", author).putExtra("plate", plate).putExtra("contentDetails", content).putExtra("tx", tx).putExtra("objectId", objectId);
                startActivity(intent);
                break;

        }
        // Every branch falls through to super, whose result is returned.
        return super.onOptionsItemSelected(item);
    }


    //代码导出
    private void onCodeExpert() {
        Bundle extras = getIntent().getExtras();
        String title = extras.getString("title");
        String content = extras.getString("content");
        String plate = extras.getString("plate");
        File dir = Environment.getExternalStorageDirectory();
        // The path is the storage root, "/代码笔记/", the plate and the title. For example, plate
        // "Java" and title "Hello.java" give <root>/代码笔记/Java/Hello.java.
        final File file = new File(dir + "/" + "代码笔记" + "/" + plate + "/" + title);
        // If the title contains "../" and the path resolves outside 代码笔记, the method returns
        // without writing anything or showing a message.
        if (!isInsideDir(new File(dir, "代码笔记"), file)) {
            return;
        }
        // An existing file is never overwritten; only its path is shown. createNewFile throws
        // IOException when the plate folder is missing; a failed export removes its file and says
        // so.
        if (!file.exists()) {
            try {
                file.createNewFile();
                // Passing false to FileWriter truncates rather than appends, although the file was
                // just created empty.
                FileWriter fileWriter = new FileWriter(file, false);
                fileWriter.write(content);
                fileWriter.close();
                String str = "成功导出该代码\n" + "导出路径：" + file.getAbsolutePath();
                // The success dialog offers to open the new file with OpenFileUtils.
                new AlertDialog.Builder(this).setTitle("提示：").setMessage(str).setNegativeButton("取消", null).setPositiveButton("打开", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        OpenFileUtils.openFile(CkCode_Main_Activity.this, file.getAbsolutePath());
                    }
                }).show();


            } catch (IOException e) {
                e.printStackTrace();
                file.delete();
                MToast.show(this, "导出失败" + e);
            }
        } else {
            String str = "已导出该代码，请勿重复导出" + "\n" + "导出路径：" + file.getAbsolutePath();
            new AlertDialog.Builder(this).setTitle("提示：").setMessage(str).setNegativeButton("取消", null).setPositiveButton("打开", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    OpenFileUtils.openFile(CkCode_Main_Activity.this, file.getAbsolutePath());
                }
            }).show();


        }

    }


    /**
     * Compares canonical paths, which resolves ".." segments and symbolic links. The separator
     * appended to the base stops a sibling such as "代码笔记2/x" from passing the prefix test. If
     * canonicalising throws, the file counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }


    //取消收藏
    private void onQxStar() {
        // With no logged-in user, the user is sent to LoginActivity instead of updating.
        MyUser user = BmobUser.getCurrentUser(MyUser.class);
        if (user != null) {
            Bundle extras = getIntent().getExtras();
            String objectId = extras.getString("objectId");
            // This object carries only the objectId and the likes relation, so update targets the
            // existing entry by id and changes only the relation that was set.
            CodeFragment codeFragment = new CodeFragment();
            codeFragment.setObjectId(objectId);
            BmobRelation bmobRelation = new BmobRelation();
            // remove drops the link from this entry to the current user and leaves the user record
            // untouched.
            bmobRelation.remove(user);
            codeFragment.setLikes(bmobRelation);
            // The update runs asynchronously; the toast inside done reports the result once the
            // server replies.
            codeFragment.update(new UpdateListener() {
                @Override
                public void done(BmobException e) {
                    if (e == null) {
                        MToast.show(CkCode_Main_Activity.this, "已取消收藏");
                    } else {
                        MToast.show(CkCode_Main_Activity.this, "取消收藏失败" + e);

                    }

                }
            });
        } else {

            Intent intent = new Intent(CkCode_Main_Activity.this, LoginActivity.class);
            startActivity(intent);
            MToast.show(this, "请先登录");


        }


    }


    //收藏
    private void onStar() {
        MyUser user = BmobUser.getCurrentUser(MyUser.class);
        if (user != null) {
            Bundle extras = getIntent().getExtras();
            String objectId = extras.getString("objectId");
            CodeFragment codeFragment = new CodeFragment();
            codeFragment.setObjectId(objectId);
            BmobRelation bmobRelation = new BmobRelation();
            // Same flow as unstarring, except that add links the current user into the entry's
            // likes relation.
            bmobRelation.add(user);
            codeFragment.setLikes(bmobRelation);
            codeFragment.update(new UpdateListener() {
                @Override
                public void done(BmobException e) {
                    if (e == null) {
                        MToast.show(CkCode_Main_Activity.this, "收藏成功");
                    } else {
                        MToast.show(CkCode_Main_Activity.this, "收藏失败" + e);

                    }

                }
            });
        } else {

            Intent intent = new Intent(CkCode_Main_Activity.this, LoginActivity.class);
            startActivity(intent);
            MToast.show(this, "请先登录");


        }


    }


    //ViewPager 适配器 重写三个方法,
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // Returns the instances built in initDatas rather than creating new fragments.
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
