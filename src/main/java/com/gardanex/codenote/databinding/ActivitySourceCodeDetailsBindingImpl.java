/*
 * Binds the details layout, which has no variables. A static table assigns each of the fourteen
 * views its own slot, and the root RelativeLayout takes slot 0. The constructor casts the slots in
 * index order for the parent, keeps the root and starts a rebind. Rebinding only clears a dirty
 * flag because there are no expressions, so the views' contents must be set elsewhere in code.
 */
package com.gardanex.codenote.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bm.library.PhotoView;
import com.gardanex.codenote.R;

public class ActivitySourceCodeDetailsBindingImpl extends ActivitySourceCodeDetailsBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids 1 to 14 follow the parent constructor's parameter order, so the slots can be cast
        // straight in sequence.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.icon, 2);
        sViewsWithIds.put(R.id.sound_code_Name, 3);
        sViewsWithIds.put(R.id.sound_code_type, 4);
        sViewsWithIds.put(R.id.sound_code_size, 5);
        sViewsWithIds.put(R.id.author, 6);
        sViewsWithIds.put(R.id.date, 7);
        sViewsWithIds.put(R.id.tv_app_details, 8);
        sViewsWithIds.put(R.id.image1, 9);
        sViewsWithIds.put(R.id.image2, 10);
        sViewsWithIds.put(R.id.image3, 11);
        sViewsWithIds.put(R.id.image4, 12);
        sViewsWithIds.put(R.id.bt_download, 13);
        sViewsWithIds.put(R.id.image_preview, 14);
    }
    // views
    @NonNull
    public final RelativeLayout rootLayout;

    public ActivitySourceCodeDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: the root plus the fourteen mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public ActivitySourceCodeDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match both the view type in the layout and the parent's parameter type at
        // that position.
        super(bindingComponent, root, 0
            , (Toolbar) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (PhotoView) bindings[9]
            , (PhotoView) bindings[10]
            , (PhotoView) bindings[11]
            , (PhotoView) bindings[12]
            , (Button) bindings[13]
            , (PhotoView) bindings[14]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the layout's tag on the root, then setRootTag attaches this binding so it can be
        // looked up from the root.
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
