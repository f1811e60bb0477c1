/*
 * Connects the Mydata layout to an image view, five text views and a toolbar by way of an
 * eight-slot array. The constructor casts the slots into the base class's parameters, clears the
 * root tag, attaches the binding to the root and requests a first rebind. A rebind changes no view
 * and only zeroes dirtyFlags.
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

public class ActivityMydataBindingImpl extends ActivityMydataBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Seven ids fill slots 1 to 7 and the root takes slot 0, so mapBindings is asked for 8
        // slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.myDataToolbar1, 1);
        sViewsWithIds.put(R.id.grImageView1, 2);
        sViewsWithIds.put(R.id.grTextView1, 3);
        sViewsWithIds.put(R.id.grTextView2, 4);
        sViewsWithIds.put(R.id.grTextView3, 5);
        sViewsWithIds.put(R.id.grTextView4, 6);
        sViewsWithIds.put(R.id.grTextView5, 7);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public ActivityMydataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ActivityMydataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The image at slot 2 leads, the text views at slots 3 to 7 follow in order, and the
        // toolbar at slot 1 comes last, which is the order the base constructor expects.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        // The root must be a LinearLayout, otherwise this cast throws a ClassCastException.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last so the binding is attached to its root before a rebind is scheduled.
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
            // Reports true from construction until the first executeBindings.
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
            // Clearing the flags is the whole rebind.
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
