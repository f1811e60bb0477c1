/*
 * Finds the toolbar, tab layout and view pager by id and passes them to ActivityCkcodeMainBinding.
 * Since there are no variables or observed data, the binding only tracks a pending flag, which
 * executeBindings clears.
 */
package com.gardanex.codenote.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gardanex.codenote.R;
import com.gardanex.codenote.widget.MyViewPager;
import com.google.android.material.tabs.TabLayout;

public class ActivityCkcodeMainBindingImpl extends ActivityCkcodeMainBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These take slots 1 to 3 of the four-slot bindings array; slot 0 is the root
        // LinearLayout.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tabLayout, 2);
        sViewsWithIds.put(R.id.viewPager, 3);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public ActivityCkcodeMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ActivityCkcodeMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed as 2, 1, 3 to match the parent's parameter order of tabLayout,
        // toolbar, viewPager.
        super(bindingComponent, root, 0
            , (TabLayout) bindings[2]
            , (Toolbar) bindings[1]
            , (MyViewPager) bindings[3]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is the only flag bit; requestRebind schedules a pass, and executeBindings
                // answers it by zeroing the flag.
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
        // Every id is reported as handled, although nothing is stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (the constructor passes a count of 0), so nothing marks the
        // binding dirty.
        return false;
    }
    @Override
    public void executeBindings() {
        // Nothing is bound; only the pending flags are cleared
        synchronized(this) {
                mDirtyFlags = 0L;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
