/*
 * Lets the user edit a code snippet's name (editText) and body (textEditor), save it under the
 * app's external files directory, or post it through EditCodeViewModel. onCreateView builds the
 * binding and ViewModel; onActivityCreated then installs the toolbar and calls loadContent, which
 * fills both fields from intent extras or, when none are present, from a temp file. Menu items
 * lead to undo and redo, clipboard copies, saveCode and onUploadClicked. Saving and uploading both
 * read the current field text and pick their target from the same intent extras, checked in a
 * fixed order. Uploading needs a logged-in BmobUser whose getFengHao flag is false.
 */
package com.gardanex.codenote.ui.fragment;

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
import androidx.lifecycle.ViewModelProvider;

import cn.bmob.v3.BmobUser;

import com.gardanex.codenote.R;
import com.gardanex.codenote.databinding.FragmentEditcodeBinding;
import com.gardanex.codenote.httpservice.model.MyUser;
import com.gardanex.codenote.ui.activity.LoginActivity;
import com.gardanex.codenote.viewmodel.EditCodeViewModel;
import com.gardanex.codenote.widget.MToast;
import com.gardanex.codenote.widget.dialog.MyDialog;
import com.gardanex.codenote.widget.editor.SymbolView;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import unnamed.Decryptor;
import unnamed.CodeFileUtils;

public class EditCodeFragment extends Fragment {
    /**
     * Set in onCreateView; every other method reaches the name field and editor through it, so
     * they can run only after the view exists.
     */
    public FragmentEditcodeBinding binding;
    public EditCodeViewModel viewModel;

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_editcode, container, false);
        viewModel = new ViewModelProvider(this).get(EditCodeViewModel.class);
        return binding.getRoot();
    }

    /**
     * setHasOptionsMenu is what makes the framework call onCreateOptionsMenu and
     * onOptionsItemSelected here; the cast requires the host to be an AppCompatActivity.
     */
    public final void setupToolbar() {
        setHasOptionsMenu(true);
        binding.toolbar.setTitle(R.string.edit_code);
        ((AppCompatActivity) requireActivity()).setSupportActionBar(binding.toolbar);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both steps use binding, which onCreateView has already set by the time onActivityCreated
        // runs.
        setupToolbar();
        loadContent();
    }

    //符号协助输入，并载入要编辑的代码
    public final void loadContent() {
        // Focus goes to the editor so symbol taps paste into it.
        binding.textEditor.requestFocus();
        View decorView = requireActivity().getWindow().getDecorView();
        // The symbol bar is attached to the window's decor view; each tap pastes at the editor's
        // cursor.
        SymbolView symbolView = new SymbolView(requireActivity(), decorView);
        symbolView.setVisible(true);
        symbolView.setOnSymbolViewClick((view, itemName) -> {
            // One decoded label is mapped to a real tab character; every other item is pasted as
            // its own name.
            if (itemName.equals(Decryptor.decode(""))) {
                binding.textEditor.paste("\t");
            } else {
                binding.textEditor.paste(itemName);
            }
        });

        // Two pairs of extras are read. The canLY pair wins if either its name or its content is
        // non-null, then the bdLY pair, then the temp file. For example, an intent carrying only
        // bdLYName shows that name and passes a null content to the editor.
        Intent intent = requireActivity().getIntent();
        String canLYContent = intent.getStringExtra(Decryptor.decode(""));
        String canLYName = intent.getStringExtra(Decryptor.decode(""));
        String bdLYName = intent.getStringExtra(Decryptor.decode(""));
        String bdLYContent = intent.getStringExtra(Decryptor.decode(""));

        if (canLYContent != null || canLYName != null){
            binding.editText.setText(canLYName);
            binding.textEditor.setText(canLYContent);
        } else if (bdLYName != null || bdLYContent != null){
            binding.editText.setText(bdLYName);
            binding.textEditor.setText(bdLYContent);
        } else {
            String dir = requireActivity().getExternalFilesDir(Decryptor.decode("")).getPath();
            File tempFile = new File(dir + Decryptor.decode(""), Decryptor.decode(""));
            // The temp file's own name goes into the name field, so a later saveCode renames that
            // file to whatever the user typed.
            String tempCode = CodeFileUtils.readFile(tempFile.toString(), true);
            binding.editText.setText(tempFile.getName());
            binding.textEditor.setText(tempCode);
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        //加载菜单文件
        menu.clear();
        // menu.clear first removes any items already in the menu, so only this fragment's actions
        // are shown.
        inflater.inflate(R.menu.menu_editcode_action, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Both texts are read once before the switch, so the copy branches act on what was on
        // screen when the item was tapped.
        String code_name = binding.editText.getText().toString();
        String code_content = binding.textEditor.getText().toString();
        switch (item.getItemId()){
            case R.id.etcode_back:
                binding.textEditor.undo();
                break;
            case R.id.etcode_next:
                binding.textEditor.redo();
                break;
            case R.id.etcode_copy_code:
                // Empty content only shows a toast and leaves the clipboard unchanged; the name
                // case below works the same way.
                if (code_content.isEmpty()) {
                    MToast.show(requireActivity(), Decryptor.decode(""));
                } else {
                    copyToClipboard(code_content);
                    MToast.show(requireActivity(), Decryptor.decode(""));
                }
                break;
            case R.id.etcode_copy_code_name:
                if (code_name.isEmpty()) {
                    MToast.show(requireActivity(), Decryptor.decode(""));
                } else {
                    copyToClipboard(code_name);
                    MToast.show(requireActivity(), Decryptor.decode(""));
                }
                break;
            case R.id.etcode_save:
                saveCode();
                break;
            case R.id.etcode_upload:
                onUploadClicked();
                break;
        }
        // The superclass result is returned for every item, handled or not.
        return super.onOptionsItemSelected(item);
    }

    public final void copyToClipboard(String text) {
        // The service is looked up by a decoded name, and the cast assumes it is a
        // ClipboardManager.
        ClipboardManager cmb = (ClipboardManager) requireActivity().getSystemService(Decryptor.decode(""));
        cmb.setPrimaryClip(ClipData.newPlainText(Decryptor.decode(""), text));
    }

    /**
     * Only the name extras pick the target, canLYName first and then bdLYName, each passed to
     * saveFile as a folder name. With neither present, the editor text is written to the temp
     * file, and that file is then renamed to the typed name in the same directory.
     */
    public final void saveCode() {
        String code_name = binding.editText.getText().toString();
        String code_content = binding.textEditor.getText().toString();
        Intent intent = requireActivity().getIntent();
        String canLYName = intent.getStringExtra(Decryptor.decode(""));
        String bdLYName = intent.getStringExtra(Decryptor.decode(""));
        if (canLYName != null) {
            saveFile(canLYName);
        } else if (bdLYName != null) {
            saveFile(bdLYName);
        } else {
            String dir = requireActivity().getExternalFilesDir(Decryptor.decode("")).getPath();
            File tempFile = new File(dir + Decryptor.decode(""), Decryptor.decode(""));
            try {
                // Append is false, so the file is truncated and holds only the current editor
                // text.
                FileWriter fw = new FileWriter(tempFile, false);
                fw.write(code_content);
                fw.close();
            } catch (IOException e) {
                // A write failure is only printed; the rename is still attempted afterwards.
                e.printStackTrace();
            }
            // renameTo returns false on failure, and only that result decides which toast appears,
            // whether or not the write succeeded.
            if (!tempFile.renameTo(new File(dir + Decryptor.decode(""), code_name))) {
                MToast.show(requireActivity(), Decryptor.decode(""));
            } else {
                MToast.show(requireActivity(), Decryptor.decode(""));
            }
        }
    }

    /**
     * Builds the path as the external files directory, a decoded segment, the given folder name
     * and then the typed name. Both branches write the editor text with truncation, and the
     * missing-file branch first creates an empty file. In each branch a renameTo result picks the
     * toast.
     */
    public final void saveFile(String filename) {
        String code_name = binding.editText.getText().toString();
        String code_content = binding.textEditor.getText().toString();
        String dir = requireActivity().getExternalFilesDir(Decryptor.decode("")).getPath();
        File saveFile = new File(dir + Decryptor.decode("") + filename, code_name);
        if (saveFile.exists()) {
            try {
                FileWriter fw = new FileWriter(saveFile, false);
                fw.write(code_content);
                fw.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (!saveFile.renameTo(new File(dir + Decryptor.decode("") + filename, code_name))) {
                MToast.show(requireActivity(), Decryptor.decode(""));
            } else {
                MToast.show(requireActivity(), Decryptor.decode(""));
            }
        } else {
            try {
                // Creates the empty file before the writer opens it; any IOException from either
                // step skips the rest of the try block.
                saveFile.createNewFile();
                FileWriter fw = new FileWriter(saveFile, false);
                fw.write(code_content);
                fw.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (!saveFile.renameTo(new File(dir + Decryptor.decode("") + filename, code_name))) {
                MToast.show(requireActivity(), Decryptor.decode(""));
            } else {
                MToast.show(requireActivity(), Decryptor.decode(""));
            }
        }
    }

    /**
     * Checks run in order: login first, then the current user's getFengHao flag, then which extra
     * is present. A logged-out user gets a toast and LoginActivity. A true flag only shows a
     * toast. Otherwise the first non-null extra becomes the classification, and with neither the
     * user picks one in a dialog.
     */
    public final void onUploadClicked() {
        String fileName1 = requireActivity().getIntent().getStringExtra(Decryptor.decode(""));
        String fileName2 = requireActivity().getIntent().getStringExtra(Decryptor.decode(""));
        if (!BmobUser.isLogin()) {
            MToast.show(requireActivity(), Decryptor.decode(""));
            startActivity(new Intent(requireActivity(), LoginActivity.class));
        } else {
            // getCurrentUser is called only after isLogin returned true.
            boolean fengHao = BmobUser.getCurrentUser(MyUser.class).getFengHao();
            if (fengHao) {
                MToast.show(requireActivity(), Decryptor.decode(""));
            } else {
                if (fileName1 != null) {
                    uploadCode(fileName1);
                } else if (fileName2 != null) {
                    uploadCode(fileName2);
                } else {
                    // 用户还没有选择储存位置
                    showChooseDialog();
                }
            }
        }
    }

    // 选择储存的位置
    public final void showChooseDialog() {
        // The nine labels double as classification values, so the text of the tapped row is
        // exactly what gets uploaded.
        String[] plates = {
                Decryptor.decode(""), Decryptor.decode(""), Decryptor.decode(""),
                Decryptor.decode(""), Decryptor.decode(""), Decryptor.decode(""),
                Decryptor.decode(""), Decryptor.decode(""), Decryptor.decode("")};
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        String title = Decryptor.decode("");
        builder.setTitle(title);
        // which is the tapped row index; tapping the third row, for example, sends plates[2] to
        // uploadCode.
        builder.setItems(plates, (dialog, which) -> uploadCode(plates[which]));
        builder.show();
    }

    /**
     * Posts the name, content and classification through the ViewModel, then observes
     * getPostResult with this fragment as lifecycle owner. A banned result shows a dialog with
     * values[0] and logs the user out. An error shows values[0], and a warning shows prefix plus
     * values[0]. Any other result shows nothing.
     */
    public final void uploadCode(String classification) {
        String code_name = binding.editText.getText().toString();
        String code_content = binding.textEditor.getText().toString();
        viewModel.postCode(code_name, code_content, classification);
        viewModel.getPostResult().observe(this, result -> {
            if (result.isBanned()) {
                MyDialog dialog = new MyDialog(requireActivity(), R.style.MyDialog, R.layout.dialog_code_show);
                dialog.setTitle(Decryptor.decode(""));
                dialog.setMessage(result.values[0]);
                dialog.setPositiveButton(Decryptor.decode(""), dialog::dismiss);
                dialog.show();
                // After logOut, BmobUser.isLogin is false, so the next upload attempt goes down
                // the login branch of onUploadClicked.
                BmobUser.logOut();
            } else if (result.isError()) {
                MToast.show(requireActivity(), result.values[0]);
            } else if (result.isWarning()) {
                MToast.show(requireActivity(), result.prefix + result.values[0]);
            }
        });
    }
}
