package com.gardanex.codenote.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.gardanex.codenote.R;

/**
 * Shows the donation image; its button hands the click to the listener given to show().
 */
public class JzDialogFragment extends DialogFragment {
    private View.OnClickListener saveListener;

    public static JzDialogFragment getInstance() {
        return new JzDialogFragment();
    }

    public void show(FragmentManager manager, View.OnClickListener saveListener) {
        this.saveListener = saveListener;
        show(manager, JzDialogFragment.class.getName());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_jz, container, false);
        view.findViewById(R.id.btn_jz).setOnClickListener(v -> saveListener.onClick(v));
        return view;
    }
}
