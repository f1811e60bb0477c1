/*
 * Maps the Mycode layout's toolbar, tab layout and view pager into typed fields through a
 * four-slot array. invalidateAll at the end of construction requests a rebind, which only clears
 * dirtyFlags.
 */
package com.gardanex.codenote.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gardanex.codenote.R;

public class ActivityMycodeBindingImpl extends ActivityMycodeBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 3 hold the listed views and slot 0 holds the root LinearLayout, which is why
        // the size below is 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.activitymycodeToolbar1, 1);
        sViewsWithIds.put(R.id.activitymycodeTabLayout1, 2);
        sViewsWithIds.put(R.id.activitymycodeViewPager1, 3);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public ActivityMycodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ActivityMycodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The tab layout at slot 2 comes first, then the toolbar at 1 and the pager at 3, which
        // matches the base constructor's parameter order.
        super(bindingComponent, root, 0
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // dirtyFlags still holds all ones from its initializer here. invalidateAll sets it to 0x1
        // and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The lock keeps this read consistent with writes from invalidateAll and
            // executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting to 0 is all a rebind does, because no values are bound to views.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
}
