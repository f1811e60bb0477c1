package com.gardanex.codenote.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gardanex.codenote.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public class FragmentSoundCodeBindingImpl extends FragmentSoundCodeBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_sound_code_toolbar, 1);
        sViewsWithIds.put(R.id.fab_net, 2);
        sViewsWithIds.put(R.id.fab_java, 3);
        sViewsWithIds.put(R.id.fab_js, 4);
        sViewsWithIds.put(R.id.fab_android, 5);
        sViewsWithIds.put(R.id.fab_qianduan, 6);
        sViewsWithIds.put(R.id.fab_hui, 7);
        sViewsWithIds.put(R.id.fab_suanfa, 8);
        sViewsWithIds.put(R.id.fab_cpp, 9);
        sViewsWithIds.put(R.id.fab_yingjian, 10);
        sViewsWithIds.put(R.id.fragment_sound_swipe, 11);
        sViewsWithIds.put(R.id.fragment_sound_code_rv, 12);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public FragmentSoundCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public FragmentSoundCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ExtendedFloatingActionButton) bindings[2]
            , (ExtendedFloatingActionButton) bindings[3]
            , (ExtendedFloatingActionButton) bindings[4]
            , (ExtendedFloatingActionButton) bindings[5]
            , (ExtendedFloatingActionButton) bindings[6]
            , (ExtendedFloatingActionButton) bindings[7]
            , (ExtendedFloatingActionButton) bindings[8]
            , (ExtendedFloatingActionButton) bindings[9]
            , (ExtendedFloatingActionButton) bindings[10]
            , (RecyclerView) bindings[12]
            , (SwipeRefreshLayout) bindings[11]
            , (Toolbar) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0L;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
