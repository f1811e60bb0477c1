/*
 * Finds six views by id, plus the root LinearLayout, and passes them to ActivityCommentBinding. No
 * variables or LiveData are bound, so a rebind does nothing except clear a pending flag.
 */
package com.gardanex.codenote.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gardanex.codenote.R;
import com.gardanex.codenote.widget.editor.TextEditor;

public class ActivityCommentBindingImpl extends ActivityCommentBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The ids map to slots 1 to 6 of the seven-entry bindings array, and slot 0 is the root.
        sViewsWithIds.put(R.id.back_comment, 1);
        sViewsWithIds.put(R.id.text_editor_comment, 2);
        sViewsWithIds.put(R.id.line_comment1, 3);
        sViewsWithIds.put(R.id.line_comment2, 4);
        sViewsWithIds.put(R.id.line_comment3, 5);
        sViewsWithIds.put(R.id.comment_toolbar, 6);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public ActivityCommentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ActivityCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots go to the parent in the order 6, 2, 3, 4, 5, 1. Each cast must match the view
        // actually inflated at that slot, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (TextEditor) bindings[6]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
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
                // There is only one flag bit; hasPendingBindings stays true from here until
                // executeBindings runs.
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
        // Any variable id counts as handled, and nothing is kept.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are zero observed fields, so no change can mark the binding dirty.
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
