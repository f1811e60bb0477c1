/*
 * Shows nine fixed labels in a two-column grid, each opening YunDuanActivity with that label, and
 * adds a toolbar menu. The menu can close the activity, open a dialog that searches by an entered
 * id through SoundCodeViewModel, show a JzDialogFragment whose callback saves a bundled drawable
 * with BitmapUtils, or start an activity for a decoded URI. setupRecycler fills items before the
 * adapter is built, and setupToolbar enables the options menu.
 */
package com.gardanex.codenote.ui.fragment;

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
import com.gardanex.codenote.adapter.PlateAdapter;
import com.gardanex.codenote.databinding.FragmentPlateBinding;
import com.gardanex.codenote.ui.activity.LoginActivity;
import com.gardanex.codenote.ui.activity.YunDuanActivity;
import com.gardanex.codenote.viewmodel.SoundCodeViewModel;
import com.gardanex.codenote.widget.MToast;
import com.gardanex.codenote.widget.dialog.JzDialogFragment;
import com.gardanex.codenote.widget.dialog.MyDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.BitmapUtils;
import unnamed.Decryptor;

/**
 * 云储存
 */
public class PlateFragment extends Fragment {
    public FragmentPlateBinding binding;

    /**
     * Created with new in onCreateView rather than through ViewModelProvider, so each new view
     * gets a fresh instance and the framework does not keep it across configuration changes.
     */
    public SoundCodeViewModel viewModel;

    public List<String> items = new ArrayList<>();

    public String[] plates = {
            Decryptor.decode(""),Decryptor.decode(""),Decryptor.decode(""),
            Decryptor.decode(""), Decryptor.decode(""), Decryptor.decode(""),
            Decryptor.decode(""), Decryptor.decode(""), Decryptor.decode("")};

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_plate, container, false);
        viewModel = new SoundCodeViewModel();
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setupRecycler calls loadItems itself, so the list is filled before the adapter is
        // created over it.
        setupRecycler();
        setupToolbar();
    }

    public final void setupRecycler() {
        loadItems();
        // Two columns, so the nine labels fill four full rows and one half row.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), 2));
        PlateAdapter adapter = new PlateAdapter(requireActivity(), items);
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new PlateAdapter.PlateClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Reads from items, which holds the plates entries in order, so the label sent
                // matches the tapped cell.
                String plate = items.get(position);

                Intent intent = new Intent(requireActivity(), YunDuanActivity.class);
                intent.putExtra(Decryptor.decode(""), plate);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View itemView, int position) {
            }
        });
    }

    public final void loadItems() {
        items.clear();
        items.addAll(Arrays.asList(plates));
    }

    public final void setupToolbar() {
        setHasOptionsMenu(true);
        binding.toolbar.setTitle(R.string.app_name);
        ((AppCompatActivity) requireActivity()).setSupportActionBar(binding.toolbar);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // 加载菜单文件
        menu.clear();
        inflater.inflate(R.menu.toolbar_plate, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()){
            case R.id.cshan_back:
                // Closes the whole hosting activity, not just this fragment.
                requireActivity().finish();
                break;
            case R.id.qd_a:
                showAddDialog();
                break;
            case R.id.benf_a:
                // The bitmap is decoded when the menu item is tapped, and the dialog's callback
                // saves that same instance.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.wx);
                JzDialogFragment.getInstance().show(requireActivity().getSupportFragmentManager(), view -> BitmapUtils.saveBitmap(requireActivity(), bitmap));
                break;
            case R.id.qd_baia_a:
                // The try covers both parsing and starting the activity. For example, if no
                // installed app handles the intent, the exception is caught and a toast is shown.
                try {
                    String url = Decryptor.decode("");
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Decryptor.decode(""), uri);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    MToast.show(requireActivity(), Decryptor.decode(""));
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public final void showAddDialog() {
        // Inflated with a null root because the layout is handed to MyDialog, not attached to a
        // parent here.
        View editTextLayout = getLayoutInflater().inflate(R.layout.dialog_plate_create, null, false);
        EditText editText = editTextLayout.findViewById(R.id.editText);
        editText.setHint(Decryptor.decode(""));
        MyDialog myDialog = new MyDialog(requireActivity(), R.style.MyDialog, editTextLayout);

        myDialog.setTitle(Decryptor.decode(""));
        myDialog.setNegativeButton(Decryptor.decode(""), myDialog::dismiss);
        myDialog.setPositiveButton(Decryptor.decode(""), () -> {
            // The id is trimmed, so input made only of spaces counts as empty; it only shows a
            // toast and leaves the dialog open.
            String id = editText.getText().toString().trim();
            if (id.isEmpty()) {
                MToast.show(requireActivity(), Decryptor.decode(""));
            } else {
                viewModel.searchSoundCode(id);
                // Every emitted result first dismisses the dialog. Error, warning and
                // not-logged-in results then show a toast, and the last one also opens
                // LoginActivity. Any other result only closes the dialog.
                viewModel.getSoundCodeSearchResult().observe(this, result -> {
                    myDialog.dismiss();
                    if (result.isError()){
                        MToast.show(requireActivity(), result.values[0]);
                    } else if (result.isWarning()){
                        MToast.show(requireActivity(), result.prefix + result.values[0]);
                    } else if (result.isNotLoggedIn()) {
                        MToast.show(requireActivity(), result.values[0]);
                        startActivity(new Intent(requireActivity(), LoginActivity.class));
                    }
                });
            }
        });
        // Shown last, after the title, hint and both buttons have been set.
        myDialog.show();
    }
}
