/*
 * Shows an editor for a code snippet's title and body, fills it from the host activity's intent or
 * from a default file, and acts on toolbar menu items. onCreateView must run first because it
 * creates the binding and the view model, and every later method reads the title and code fields
 * through that binding. onActivityCreated then sets up the toolbar and the editor. The same pairs
 * of intent extras decide where saveCode writes the file and which board publishCode sends to
 * uploadCode. uploadCode passes the text to the view model and reports the observed result through
 * messages or a dialog.
 */
package com.gardanex.codenote.view.ui.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import cn.bmob.v3.BmobUser;

import com.gardanex.codenote.R;
import com.gardanex.codenote.databinding.FragmentEditcodeBinding;
import com.gardanex.codenote.service.model.MyUser;
import com.gardanex.codenote.view.ui.activity.LoginActivity;
import com.gardanex.codenote.viewmodel.EditCodeViewModel;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import unnamed.CustomDialog;
import unnamed.FileUtil;
import unnamed.MessageUtil;
import unnamed.StringResolver;
import unnamed.SymbolBar;

public class EditCodeFragment extends Fragment {
    /**
     * Obtained through ViewModelProvider with this fragment as owner, so it belongs to the
     * fragment. uploadCode calls publishCode on it and then observes its publish result.
     */
    public EditCodeViewModel viewModel;
    /**
     * Assigned in onCreateView. Every other method reads titleEdit, codeEdit or toolbar from it,
     * so none of them may run before the view is created.
     */
    public FragmentEditcodeBinding binding;

    /**
     * 编辑界面的主Fragment初始化方法
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //利用DataBinding加载布局文件代替findViewById绑定控件
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_editcode, container, false);
        //实例化viewModel变量 提供各种功能方法
        viewModel = new ViewModelProvider(this).get(EditCodeViewModel.class);

        // The root of the inflated layout becomes the fragment's view. Passing false as
        // attachToParent leaves adding it to the container to the fragment manager.
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The toolbar is set up before the editor. Both need the binding from onCreateView and the
        // host activity, which is available by this callback.
        setupToolbar();//初始化工具栏
        setupEditor();//初始化编辑框
    }

    /**
     * 创建附属菜单
     *
     * @param menu app工具栏及其组件
     */
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Clearing first drops any items that were already inflated into the shared menu, so only
        // this fragment's toolbar menu shows.
        menu.clear();
        inflater.inflate(R.menu.toolbar_editcodemenu, menu);
    }

    /**
     * 处理菜单项点击事件
     *
     * @param item 菜单项
     * @return 父类处理结果
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        //获取需要的基本数据
        String name = binding.titleEdit.getText().toString(), content = binding.codeEdit.getText().toString();
        // The title and content are read once, before the switch, for the copy branches. saveCode
        // and uploadCode read the fields again themselves.
        switch (item.getItemId()) {
            case R.id.toolbar_saveCode:
                //保存代码
                saveCode();
                break;
            case R.id.toolbar_uploadCode:
                //上传代码
                publishCode();
                break;
            case R.id.toolbar_copyTitle:
                //复制标题
                if (name.isEmpty()) {
                    // An empty title shows a message instead of copying, so the clipboard is never
                    // set to an empty string. The code branch below follows the same rule.
                    MessageUtil.show(requireActivity(), StringResolver.resolve(""));
                } else {
                    copyToClipboard(name);
                    MessageUtil.show(requireActivity(), StringResolver.resolve(""));
                }
                break;
            case R.id.toolbar_copyCode:
                //复制代码
                if (content.isEmpty()) {
                    MessageUtil.show(requireActivity(), StringResolver.resolve(""));
                } else {
                    copyToClipboard(content);
                    MessageUtil.show(requireActivity(), StringResolver.resolve(""));
                }
                break;
            case R.id.toolbar_undo:
                //撤销
                binding.codeEdit.undo();
                break;
            case R.id.toolbar_redo:
                //恢复
                binding.codeEdit.redo();
                break;
        }
        // The method always returns the base class result, even for items it has already handled.
        return super.onOptionsItemSelected(item);
    }

    /**
     * 初始化自定义工具栏
     */
    public final void setupToolbar() {
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // invoked for the activity's menu.
        setHasOptionsMenu(true);//允许Fragment加载Menu
        binding.toolbar.setTitle(R.string.name_editcode);
        ((AppCompatActivity) requireActivity()).setSupportActionBar(binding.toolbar);
    }

    /**
     * 初始化编辑框
     */
    public final void setupEditor() {
        //默认获取输入焦点
        binding.codeEdit.requestFocus();
        FragmentActivity activity = requireActivity();
        //创建符号输入栏，点击后将符号插入编辑框
        final View anchorView = activity.getWindow().getDecorView();
        // The symbol bar is anchored to the window's decor view and switched on. Each tapped
        // symbol is pasted into the code editor.
        SymbolBar popup = new SymbolBar(activity, anchorView);
        popup.setActive(true);
        popup.setOnSymbolClickListener((item, symbol) -> {
            // When the tapped symbol equals the resolved string, a tab character is pasted in its
            // place. Every other symbol is pasted exactly as shown.
            if (symbol.equals(StringResolver.resolve(""))) {
                binding.codeEdit.paste("\t");
            } else {
                binding.codeEdit.paste(symbol);
            }
        });

        //获取上个意图携带的关键数据
        Intent intent = activity.getIntent();
        //获取关键键值对
        String localName = intent.getStringExtra(StringResolver.resolve("")),
                localCode = intent.getStringExtra(StringResolver.resolve("")),
                networkName = intent.getStringExtra(StringResolver.resolve("")),
                networkCode = intent.getStringExtra(StringResolver.resolve(""));
        //本地代码部分
        if (localName != null || localCode != null) {
            binding.titleEdit.setText(localCode);//设置标题
            binding.codeEdit.setText(localName);//设置内容
        }
        //网络代码部分
        else if (networkName != null || networkCode != null) {
            binding.titleEdit.setText(networkName);//设置标题
            binding.codeEdit.setText(networkCode);//设置内容
        }
        //新建代码部分
        else {
            // The default content comes from a fixed file under the app's external files
            // directory. The title field shows that file's name.
            String path = activity.getExternalFilesDir(StringResolver.resolve("")).getPath();//获取私有存储空间路径
            File file = new File(path + StringResolver.resolve(""), StringResolver.resolve(""));//获取文件
            String content = FileUtil.readFile(file.toString(), true);//获取文件内容
            binding.titleEdit.setText(file.getName());//设置标题
            binding.codeEdit.setText(content);//设置内容
        }
    }

    /**
     * 保存代码
     */
    public final void saveCode() {
        final String name = binding.titleEdit.getText().toString(),//获取代码标题
                code = binding.codeEdit.getText().toString();//获取代码内容
        //获取意图携带的数据对象
        Intent intent = requireActivity().getIntent();
        // Only one extra from each pair is checked here. The first non-null value is passed to
        // saveCodeToFile as a path segment.
        final String local = intent.getStringExtra(StringResolver.resolve("")),
                network = intent.getStringExtra(StringResolver.resolve(""));
        //本地保存
        if (local != null) {
            saveCodeToFile(local);
        }
        //网络保存
        else if (network != null) {
            saveCodeToFile(network);
        }
        //默认另存
        else {
            // The code is written to the fixed default file, which is then renamed to the user's
            // title in the same directory. The message shown depends on whether renameTo returned
            // true.
            String path = requireActivity().getExternalFilesDir(StringResolver.resolve("")).getPath();//获取文件根路径
            File file = new File(path + StringResolver.resolve(""), StringResolver.resolve(""));//获取数据文件路径
            //写入文件
            try {
                //创建文件写入流
                FileWriter fileWriter = new FileWriter(file, false);
                //通过写入流将代码内容写入文件
                fileWriter.write(code);
                //结束写入流
                fileWriter.close();
            } catch (IOException e) {
                // A write failure is only printed. The rename and its message below still run.
                e.printStackTrace();
            }
            //将文件重命名为用户输入的标题
            if (file.renameTo(new File(path + StringResolver.resolve(""), name)))
                MessageUtil.show(requireActivity(), StringResolver.resolve(""));
            else
                MessageUtil.show(requireActivity(), StringResolver.resolve(""));
        }
    }

    /**
     * 保存代码至指定文件
     */
    public final void saveCodeToFile(String path) {
        //获取保存文件的内容和名字
        String localFileName = binding.titleEdit.getText().toString(),
                localCodeContent = binding.codeEdit.getText().toString();
        //获取保存文件的路径
        String localPath = requireActivity().getExternalFilesDir(StringResolver.resolve("")).getPath();//获取相对路径
        // The file name is the current title and the directory is built from the storage root, a
        // resolved segment and the given path. For example, the path argument "java" and the title
        // "Main.java" give a file named Main.java in a directory ending in "java".
        File file = new File(localPath + StringResolver.resolve("") + path, localFileName);

        //文件已经存在(执行更新)
        if (file.exists()) {
            //写入文件
            try {
                //创建文件写入流（false代表覆盖原来的文件内容）
                FileWriter fileWriter = new FileWriter(file, false);
                //通过写入流将代码内容写入到指定文件中
                fileWriter.write(localCodeContent);
                //结束写入流
                fileWriter.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            //将文件重命名为用户输入的标题
            if (file.renameTo(new File(localPath + StringResolver.resolve("") + path, localFileName)))
                MessageUtil.show(requireActivity(), StringResolver.resolve(""));
            else
                MessageUtil.show(requireActivity(), StringResolver.resolve(""));
        }
        //文件不存在(执行创建)
        else {
            // When the file is absent, createNewFile makes it before writing. createNewFile throws
            // an IOException if the parent directory does not exist, and that exception is only
            // printed before the rename is still attempted.
            try {
                //创建文件
                file.createNewFile();
                //创建文件写入流
                FileWriter fileWriter = new FileWriter(file, false);
                //用该数据流写入内容
                fileWriter.write(localCodeContent);
                //结束写入
                fileWriter.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            //将文件重命名为用户输入的标题
            if (file.renameTo(new File(localPath + StringResolver.resolve("") + path, localFileName)))
                MessageUtil.show(requireActivity(), StringResolver.resolve(""));
            else
                MessageUtil.show(requireActivity(), StringResolver.resolve(""));
        }
    }

    /**
     * 发布代码到网络
     */
    public final void publishCode() {
        // The same two extras that saveCode checks choose the board passed to uploadCode. When
        // neither is present, the user picks a board from showOptionsDialog.
        String local = requireActivity().getIntent().getStringExtra(StringResolver.resolve("")),//本地代码的标识
                network = requireActivity().getIntent().getStringExtra(StringResolver.resolve(""));//网络代码的标识
        // Returns the cached logged-in user as a MyUser, or null when nobody is logged in, which
        // leads to the login branch.
        MyUser user = BmobUser.getCurrentUser(MyUser.class);
        if (user != null) {
            // When getFengHao is true, only a message is shown and nothing is uploaded.
            if (user.getFengHao()) {
                MessageUtil.show(requireActivity(), StringResolver.resolve(""));
            } else {
                //本地代码
                if (local != null) {
                    uploadCode(local);
                }
                //网络代码
                else if (network != null) {
                    uploadCode(network);
                }
                //默认新建代码
                else {
                    showOptionsDialog();
                }
            }
        } else {
            MessageUtil.show(requireActivity(), StringResolver.resolve(""));
            // After the message, LoginActivity is opened. The upload is not started again by this
            // code once the user has logged in.
            startActivity(new Intent(requireActivity(), LoginActivity.class));
        }
    }

    /**
     * 发布代码到指定板块
     */
    public final void uploadCode(String plate) {
        //获取代码标题
        String name = binding.titleEdit.getText().toString();
        //获取代码内容
        String code = binding.codeEdit.getText().toString();
        //发布到网络
        viewModel.publishCode(name, code, plate);
        // The observer is registered with this fragment as lifecycle owner. In every branch, the
        // result's data is cast to String[] and its first element is used as the message text.
        viewModel.getPublishResult().observe(this, result -> {
            // Forced logout is checked before success and error. It shows a dialog with the server
            // message and then clears the local session with BmobUser.logOut.
            if (result.isForceLogout()) {
                CustomDialog dialog = new CustomDialog(requireActivity(), R.style.Window_dialog, R.layout.dialog_code_show);
                dialog.setTitleText(StringResolver.resolve(""));
                dialog.setMessageText(((String[]) result.data)[0]);
                dialog.setPositiveButton(StringResolver.resolve(""), dialog::dismiss);
                dialog.show();
                BmobUser.logOut();//退出账号
            } else if (result.isSuccess()) {
                MessageUtil.show(requireActivity(), ((String[]) result.data)[0]);
            } else if (result.isError()) {
                // The error code is prefixed directly to the message with no separator. For
                // example, code 9015 and message "x" show as "9015x".
                MessageUtil.show(requireActivity(), result.errorCode + ((String[]) result.data)[0]);
            }
        });
    }

    /**
     * 显示板块选择对话框
     */
    public final void showOptionsDialog() {
        // The index of the tapped entry selects the string at the same position in this array.
        // That string is passed to uploadCode as the board.
        String[] options = {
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

        AlertDialog.Builder dialog = new AlertDialog.Builder(requireActivity());
        dialog.setTitle(StringResolver.resolve(""));
        dialog.setItems(options, (d, i) -> uploadCode(options[i]));
        dialog.show();
    }

    /**
     * 复制内容到剪切板
     */
    public final void copyToClipboard(String copy) {
        // The system service is looked up by a resolved name and cast to ClipboardManager.
        // setPrimaryClip replaces whatever the clipboard held before with the plain-text clip.
        ClipboardManager clipboardManager = (ClipboardManager) requireActivity().getSystemService(StringResolver.resolve(""));
        ClipData clipData = ClipData.newPlainText(StringResolver.resolve(""), copy);
        clipboardManager.setPrimaryClip(clipData);
    }

}
