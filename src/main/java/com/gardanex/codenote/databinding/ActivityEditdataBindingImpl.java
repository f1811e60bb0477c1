/*
 * Binds the Editdata layout to typed view references. The static id table tells mapBindings which
 * views to collect and into which array slot. The second constructor casts each slot to its view
 * type, passes the views to the base class and then marks the binding dirty. No variables or
 * observed fields are tracked, so a rebind pass only clears dirtyFlags.
 */
package com.gardanex.codenote.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gardanex.codenote.R;

public class ActivityEditdataBindingImpl extends ActivityEditdataBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view id maps to its slot in the bindings array. Slot 0 is not listed because the
        // constructor reads the root layout from it, so seven ids plus the root give the size 8
        // passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.waveHeader, 1);
        sViewsWithIds.put(R.id.editdata_tx, 2);
        sViewsWithIds.put(R.id.editdata_cv1, 3);
        sViewsWithIds.put(R.id.activity_editdataTextView1, 4);
        sViewsWithIds.put(R.id.editdata_cv2, 5);
        sViewsWithIds.put(R.id.activity_editdataTextView2, 6);
        sViewsWithIds.put(R.id.editdata_cv3, 7);
    }
    // views
    @NonNull
    public final RelativeLayout rootLayout;

    public ActivityEditdataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ActivityEditdataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the base constructor's parameter order, not in slot order: slot
        // 4 goes first and slot 1 last. Any change to the id table above must be matched in these
        // casts.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (com.scwang.wave.MultiWaveHeader) bindings[1]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's tag is cleared once mapping is done. setRootTag then attaches this binding to
        // the root view so the binding can be looked up from that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Field initializers run after super returns, so dirtyFlags is all ones here.
        // invalidateAll narrows it to 0x1 and schedules a rebind.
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
            // No view is updated. Clearing the flags is the whole rebind, after which
            // hasPendingBindings reports false.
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
