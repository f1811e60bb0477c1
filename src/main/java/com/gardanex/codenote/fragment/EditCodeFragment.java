/*
 * Presents a code editor with a title field and a highlighted body, filled from the host
 * activity's intent extras, and carries out the actions of its toolbar menu. onCreateView binds
 * the views and must run before any menu action, because every handler reads title_edit and
 * content_edit, and undo and redo go through pe. Saving writes the body to a file under the
 * external storage root's 代码笔记 folder, choosing the target from the plateDir, plate and filePath
 * extras in that order. Cloud upload needs a logged-in Bmob user, then stores a CodeFragment
 * object holding the title, body and a plate name with its check flag set to false.
 */
package com.gardanex.codenote.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.QueryListener;
import cn.bmob.v3.listener.SaveListener;

import com.gardanex.codenote.R;
import com.gardanex.codenote.activity.LoginActivity;
import com.gardanex.codenote.bmob.CodeFragment;
import com.gardanex.codenote.bmob.MyUser;
import com.gardanex.codenote.editor.widgets.HighLightEditor;
import com.gardanex.codenote.utils.FileUtil;
import com.gardanex.codenote.utils.MToast;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Objects;

import ren.qinc.edit.PerformEdit;

/**
 * Class note:代码编辑界面
 */
public class EditCodeFragment extends Fragment {
    private Toolbar toolbar;
    private EditText title_edit;
    private HighLightEditor content_edit;
    public static boolean isSoft;
    /**
     * Created in initEditor and bound to content_edit, so the undo and redo menu items act on that
     * view only.
     */
    private PerformEdit pe;//撤销、重做对象

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_editcode, container, false);
        title_edit=v.findViewById(R.id.fragment_editcodeEditText);
        content_edit=v.findViewById(R.id.textEditor);
        toolbar=v.findViewById(R.id.fragment_editor_Toolbar);
        // Both helpers use the fields bound just above, so they must run after the findViewById
        // calls.
        initToolbar();
        initEditor();
        return v;
    }


    @Override
    public void onCreateOptionsMenu(@androidx.annotation.NonNull Menu menu, @androidx.annotation.NonNull MenuInflater inflater) {
        // Clearing first removes items already placed in the menu, so only this fragment's actions
        // are shown.
        menu.clear();
        inflater.inflate(R.menu.menu_editcode_action, menu);
    }

    private void initToolbar() {
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
        // this fragment.
        setHasOptionsMenu(true);
        toolbar.setTitle(R.string.edit_code);
        ((AppCompatActivity) Objects.requireNonNull(getActivity())).setSupportActionBar(toolbar);
    }


    private void initEditor() {
        pe=new PerformEdit(content_edit);
        Intent intent = Objects.requireNonNull(getActivity()).getIntent();
        String content=intent.getStringExtra("nr");
        String fileName=intent.getStringExtra("fileName");
        String bdTitle=intent.getStringExtra("bdTitle");
        String bdContent=intent.getStringExtra("bdContent");
        // Three sources are tried in order: the nr/fileName pair when either of them is present,
        // then the bdTitle/bdContent pair when either of them is present, and otherwise the fixed
        // HelloWorld.java file. For example, an intent carrying only bdTitle takes the second
        // branch.
        if(content==null&&fileName==null){
            if (bdTitle==null&&bdContent==null){
                File sdfile=Environment.getExternalStorageDirectory();
                File file=new File(sdfile+"/代码笔记/Java/"+"HelloWorld.java");
                // The file name is shown as the title, so a later save in the default branch
                // renames the file to whatever title is then in the field.
                String str=FileUtil.readToString(file.toString(),true);
                title_edit.setText(file.getName());
                content_edit.setText(str);
            }else{
                title_edit.setText(bdTitle);
                content_edit.setText(bdContent);
            }
        } else{
            title_edit.setText(fileName);
            content_edit.setText(content);//接收内容数据显示到编辑界面
        }

    }


    private void hintKeyBoard() {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) Objects.requireNonNull(getActivity()).getSystemService(Context.INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空
        if (imm.isActive() && getActivity().getCurrentFocus() != null) {
            //拿到view的token 不为空
            if (getActivity().getCurrentFocus().getWindowToken() != null) {
                //表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the soft keyboard when the fragment stops, so it does not stay open over the next
        // screen.
        hintKeyBoard();
    }


    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Both texts are read once here and used by the two copy cases. saveFile and save read the
        // fields again themselves.
        String title = title_edit.getText().toString();//标题
        String code = content_edit.getText().toString();//内容
        switch (item.getItemId()){
            case R.id.save://保存
                saveFile();
                break;
            case R.id.redo://重做
                pe.redo();
                break;
            case R.id.undo://撤销
                pe.undo();
                break;
            case R.id.copytitle://复制标题
                // An empty field shows a notice and leaves the clipboard as it was.
                if (title.isEmpty()) {
                    MToast.show(getActivity(),"标题为空，无需复制" );
                }else{
                    copyData(title);
                    MToast.show(getActivity(),"复制成功" );
                }
                break;
            case R.id.copycode://复制代码
                if (code.isEmpty()) {
                    MToast.show(getActivity(),"代码为空，无需复制" );

                }else{
                    copyData(code);
                    MToast.show(getActivity(),"复制成功" );
                }
                break;
            case R.id.cloud_upload://云上传
                cloudUpload();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void saveFile() {
        String title = title_edit.getText().toString();//标题
        String code = content_edit.getText().toString();//内容
        Intent intent = getActivity().getIntent();
        String filePath=intent.getStringExtra("filePath");//当前文件路径
        String parentPath=intent.getStringExtra("filePath2");//上一级目录路径
        String plateDir=intent.getStringExtra("plateDir");
        String plate=intent.getStringExtra("plate");//获取数据
        // plateDir wins over plate, which wins over filePath. When none of them is set, the fixed
        // HelloWorld.java file in the Java folder is overwritten.
        if(plateDir!=null){
            initData(plateDir);
        }else if (plate!=null) {
            //从我的代码跳转过来的编辑界面时数据保存的路径
            initData(plate);
        }else if (filePath!=null){
            File file =new File(filePath);
            FileWriter fw = null;
            try {
                // Passing false opens the file in overwrite mode, so the old content is replaced
                // and not appended to.
                fw = new FileWriter(file, false);
                fw.write(code);
                fw.close();
            } catch (IOException e) {
                // A write error is only printed. The rename below still runs and decides which
                // toast is shown.
                e.printStackTrace();
            }
            //执行重命名操作
            if(file.renameTo(new File(parentPath+"/"+title))){
                MToast.show(getActivity(), "保存成功");
            }else{
                MToast.show(getActivity(), "保存失败");
            }
        }else{
            File sdfile=Environment.getExternalStorageDirectory();
            File file=new File(sdfile.getAbsolutePath()+"/代码笔记/Java/"+"HelloWorld.java");
            FileWriter fw = null;
            try {
                fw = new FileWriter(file, false);
                fw.write(code);
                fw.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            //执行重命名操作
            if(file.renameTo(new File(sdfile.getAbsolutePath()+"/代码笔记/Java/"+ title))){
                MToast.show(getActivity(), "保存成功");
            }else{
                MToast.show(getActivity(), "保存失败");
            }
        }
    }

    private void initData(String plate) {
        String title = title_edit.getText().toString();//标题
        String code = content_edit.getText().toString();//内容

        File sdFile=Environment.getExternalStorageDirectory();//获取外部存储根目录
        // The path is built from the current title, so an edited title writes to a new file under
        // the plate folder and leaves any file with the old name in place.
        File mFile = new File(sdFile +"/代码笔记/"+plate + "/" + title);
        if(mFile.exists()){//如果该文件已存在则执行重写操作
            FileWriter fw = null;
            try {
                fw = new FileWriter(mFile, false);//首先执行覆盖原文件的操作
                fw.write(code);
                fw.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if(mFile.renameTo(new File(sdFile.getAbsolutePath()+"/代码笔记/"+plate +"/"+ title))){
                MToast.show(getActivity(), "保存成功");
            }else{
                MToast.show(getActivity(), "保存失败");
            }
        }else{//文件不存在则执行创建新文件的操作
            try {
                // The empty file is created first. Any IOException from creating or writing it is
                // printed, and the rename result below still chooses the toast.
                mFile.createNewFile();
                FileWriter fw = null;
                fw = new FileWriter(mFile, false);
                fw.write(code);
                fw.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if(mFile.renameTo(new File(sdFile.getAbsolutePath()+"/代码笔记/"+plate +"/"+ title))){
                MToast.show(getActivity(), "保存成功");
            }else{
                MToast.show(getActivity(), "保存失败");
            }
        }
    }



    /**
     * Uses the opposite order from saveFile: the plate extra is checked before plateDir. With
     * neither extra, the user picks a plate from a dialog.
     */
    private void cloudUpload() {
        Intent intent=getActivity().getIntent();
        String bdPlate=intent.getStringExtra("plate");
        String bdPlateDir=intent.getStringExtra("plateDir");
        MyUser user = BmobUser.getCurrentUser(MyUser.class);
        if(user != null){
            if (bdPlate!=null){//传递过来的数值不为空则执行，否则跳转到else

                save(bdPlate);

            }else if (bdPlateDir != null){
                save(bdPlateDir);
            }else{
                listViewDialog();//弹出列表选择框

            }
        }else{//如果没有用户处于登录状态则执行下列操作
            MToast.show(getActivity(),"请先登录");
            // A user who is not logged in is sent to LoginActivity and nothing is uploaded.
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    /**
     * @param bdPlate 板块名
     */

    private void save(String bdPlate) {
        String title=title_edit.getText().toString();
        String content=content_edit.getText().toString();
        MyUser user = BmobUser.getCurrentUser(MyUser.class);
        if (user!=null){
            //判断是否禁言
            BmobQuery<MyUser>query = new BmobQuery<>();
            query.getObject(user.getObjectId(), new QueryListener<MyUser>() {
                @Override
                public void done(MyUser myUser, BmobException e) {
                    // If the query fails, no message is shown and nothing is uploaded.
                    if (e==null){

                        // When isFengHao is true, a notice dialog is shown, the user is logged out
                        // and nothing is saved.
                        if (myUser.isFengHao()){
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setTitle("提示：");
                            builder.setMessage("您的账号已被封停，禁止发帖/回复，请联系作者解封");
                            builder.setPositiveButton("收到",null);
                            builder.show();
                            MyUser.logOut();
                        }else{
                            CodeFragment codeFragment = new CodeFragment();
                            // The author is the user taken from getCurrentUser above, not the
                            // fetched myUser.
                            codeFragment.setAuthor(user);
                            codeFragment.setTitle(title);
                            codeFragment.setContent(content);
                            codeFragment.setPlate(bdPlate);
                            codeFragment.setCheck(false);//设置待审核状态
                            // Saving runs asynchronously. The toast only tells whether the
                            // callback received an exception.
                            codeFragment.save(new SaveListener<String>() {
                                @Override
                                public void done(String s, BmobException e) {
                                    if (e==null){
                                        MToast.show(getActivity(),"提交成功，审核成功后显示！");
                                    }else{
                                        MToast.show(getActivity(),"提交失败"+e.toString());
                                    }
                                }
                            });
                        }
                    }
                }
            });

        }
    }

    private void listViewDialog() {//选择板块
        // These names match the plate list in MyBackupFragment. The tapped name is passed
        // unchanged to save.
        final String[] plate = {"Java", "Android", "C/C++", "Python", "JavaScript", "PHP", "SQL","Lua","Html"};
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setTitle("请选择板块");
        dialog.setItems(plate, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the index of the tapped row, so it picks the matching entry of plate.
                save(plate[which]);
            }
        });
        dialog.show();
    }

    /**
     * Replaces the system clipboard's primary clip. The label "title" is used for titles and for
     * code alike.
     */
    private void copyData(String content) {
        //获取剪贴板管理器：
        ClipboardManager cm =(ClipboardManager)getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("title", content);
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);

    }

}
