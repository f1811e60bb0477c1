/*
 * Shows a BackupCkCodeViewModel in the editor and the title view. The view model's contentResult
 * and titleResult LiveData are observed, and executeBindings copies the first string of each
 * result's values into the matching view. Changes are kept as bits in mDirtyFlags: 0x1 means the
 * content LiveData changed, 0x2 the title LiveData, 0x4 a new view model and 0x8 a full
 * invalidation. setViewModel, the onChange handlers and invalidateAll only set bits and request a
 * rebind. executeBindings later reads and clears the bits under the same lock and refreshes only
 * the views whose mask matches.
 */
package com.gardanex.codenote.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.gardanex.codenote.BR;
import com.gardanex.codenote.R;
import com.gardanex.codenote.viewmodel.BackupCkCodeViewModel;
import com.gardanex.codenote.widget.editor.TextEditor;

import unnamed.Result;

public class ActivityBackupckcodeBindingImpl extends ActivityBackupckcodeBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The toolbar is found by its id and placed in slot 3 of the four-slot bindings array. The
        // root, the title and the editor fill slots 0 to 2 through their layout tags.
        sViewsWithIds.put(R.id.activityBackupCkCodeToolbar1, 3);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public ActivityBackupckcodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ActivityBackupckcodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed fields: slot 0 holds the content LiveData and slot 1 the
        // title LiveData.
        super(bindingComponent, root, 2
            , (TextEditor) bindings[2]
            , (TextView) bindings[1]
            , (Toolbar) bindings[3]
            );
        // Clears the tags that mapBindings used to find these views.
        this.editor.setTag(null);
        this.titleView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass; until a view model is set, both views receive null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags rather than adding to them: 0x8 on its own matches both 0xd
                // and 0xe, so both views are refreshed.
                mDirtyFlags = 0x8L;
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
        boolean variableSet = true;
        // 1 is the id of the viewModel variable; any other id is reported as not handled.
        if (1 == variableId) {
            setViewModel((BackupCkCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BackupCkCodeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // localFieldId is the slot number that executeBindings passed to
                // updateLiveDataRegistration.
                return onChangeContentResult((MutableLiveData<Result<String>>) object, fieldId);
            case 1 :
                return onChangeTitleResult((MutableLiveData<Result<String>>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeContentResult(MutableLiveData<Result<String>> contentResult, int fieldId) {
        // A LiveData change arrives as BR._all; any other field id is ignored and reported as not
        // handled.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTitleResult(MutableLiveData<Result<String>> titleResult, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a change that arrives during this
        // pass sets new bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String content = null;
        Result contentResultValue = null;
        BackupCkCodeViewModel viewModel = mViewModel;
        String[] titleResultValues = null;
        Result titleResultValue = null;
        LiveData<Result<String>> contentResult = null;
        String title = null;
        String[] contentResultValues = null;
        LiveData<Result<String>> titleResult = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1, 0x4 and 0x8 combined. Example: if only the title LiveData fired, the
            // flags are 0x2; 0x2 & 0xd is 0, so the editor is left alone, while 0x2 & 0xe is 2, so
            // the title is read again.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.contentResult
                        contentResult = viewModel.getContentResult();
                    }
                    // Moves observation to the current view model's LiveData, and a null argument
                    // removes the old observer. Live updates reach onFieldChange only after the
                    // binding has been given a lifecycle owner.
                    updateLiveDataRegistration(0, contentResult);


                    if (contentResult != null) {
                        // read viewModel.contentResult.getValue()
                        contentResultValue = contentResult.getValue();
                    }


                    if (contentResultValue != null) {
                        // read viewModel.contentResult.getValue().values
                        contentResultValues = (String[]) contentResultValue.values;
                    }


                    if (contentResultValues != null) {
                        // read viewModel.contentResult.getValue().values[0]
                        content = getFromArray(contentResultValues, 0);
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.titleResult
                        titleResult = viewModel.getTitleResult();
                    }
                    updateLiveDataRegistration(1, titleResult);


                    if (titleResult != null) {
                        // read viewModel.titleResult.getValue()
                        titleResultValue = titleResult.getValue();
                    }


                    if (titleResultValue != null) {
                        // read viewModel.titleResult.getValue().values
                        titleResultValues = (String[]) titleResultValue.values;
                    }


                    if (titleResultValues != null) {
                        // read viewModel.titleResult.getValue().values[0]
                        title = getFromArray(titleResultValues, 0);
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            // If any link in the chain above is null, content stays null and is passed to the
            // editor as null.
            this.editor.setText(content);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The adapter replaces the text only when it differs from what the view already shows.
            TextViewBindingAdapter.setText(this.titleView, title);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
