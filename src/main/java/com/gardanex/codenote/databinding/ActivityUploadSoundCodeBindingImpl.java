/*
 * Creates the upload-screen binding by mapping view ids to slots in a static table and letting
 * mapBindings collect those views from the inflated root. The constructor casts each slot to its
 * parent field. A single dirty-flag long, guarded by synchronized blocks, tracks pending work:
 * invalidateAll sets it to 1 and schedules a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is nonzero. No data variables are bound.
 */
package com.gardanex.codenote.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gardanex.codenote.R;

public class ActivityUploadSoundCodeBindingImpl extends ActivityUploadSoundCodeBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids use slots 1 to 9, with slot 0 taken by the root. For example, R.id.et_name maps to
        // 4, and the constructor casts bindings[4] to the EditText stored as inputTitle.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.activity_upload_sound_code_toolbar, 1);
        sViewsWithIds.put(R.id.linear, 2);
        sViewsWithIds.put(R.id.add_icon_rec, 3);
        sViewsWithIds.put(R.id.et_name, 4);
        sViewsWithIds.put(R.id.et_details, 5);
        sViewsWithIds.put(R.id.add_image_rec, 6);
        sViewsWithIds.put(R.id.bt_select_sound_code, 7);
        sViewsWithIds.put(R.id.tv_name, 8);
        sViewsWithIds.put(R.id.bt_upload, 9);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public ActivityUploadSoundCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 10 must be one more than the highest slot in sViewsWithIds. Otherwise
        // mapBindings would have no room for bt_upload at slot 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ActivityUploadSoundCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the id table. Slot 6 (add_image_rec) becomes gridRecyclerView and slot
        // 8 (tv_name) becomes fileNameText, so editing the table without this list breaks the
        // casts.
        super(bindingComponent, root, 0
            , (Toolbar) bindings[1]
            , (LinearLayout) bindings[2]
            , (RecyclerView) bindings[3]
            , (EditText) bindings[4]
            , (EditText) bindings[5]
            , (RecyclerView) bindings[6]
            , (CardView) bindings[7]
            , (TextView) bindings[8]
            , (CardView) bindings[9]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's inflation tag is cleared, then setRootTag stores this binding on the root so
        // the view can lead back to it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0, which is enough for hasPendingBindings to report true until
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
        // The binding holds no variables, so nothing is stored and no state changes.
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
