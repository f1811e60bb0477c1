/*
 * Stand-in for the databinding runtime's ViewDataBinding (not served on Maven Central), with the
 * members that the generated bindings in com.gardanex.codenote.databinding call. A rebind is posted
 * to the main looper, and a bound LiveData is observed for good, so each new value runs the
 * bindings again.
 */
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

public abstract class ViewDataBinding {

    private static final String BINDING_TAG_PREFIX = "binding_";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final View mRoot;
    private final LiveData<?>[] mLocalFields;
    private final Observer<?>[] mObservers;
    private boolean mPendingRebind;

    /**
     * The binding component is dropped in this stub; ViewDataBinding keeps it for the binding
     * adapters it hands on to.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
        mLocalFields = new LiveData<?>[localFieldCount];
        mObservers = new Observer<?>[localFieldCount];
    }

    public View getRoot() {
        return mRoot;
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    /** Runs the bindings now if anything changed since the last run. */
    public void executePendingBindings() {
        mPendingRebind = false;
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    protected void requestRebind() {
        if (!mPendingRebind) {
            mPendingRebind = true;
            MAIN.post(this::executePendingBindings);
        }
    }

    /** Nothing reads a binding back from its root view. */
    protected void setRootTag(View view) {
    }

    /** No caller adds property-changed callbacks, so there is no one to tell. */
    public void notifyPropertyChanged(int fieldId) {
    }

    /**
     * ViewDataBinding observes a bound LiveData only through the lifecycle owner given to
     * setLifecycleOwner. This stub needs no owner, and removes an observer only when its field is
     * bound to another LiveData.
     */
    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> observable) {
        LiveData<?> old = mLocalFields[localFieldId];
        if (old == observable) {
            return false;
        }
        if (old != null) {
            removeObserver(old, localFieldId);
        }
        mLocalFields[localFieldId] = observable;
        if (observable != null) {
            Observer<Object> observer = value -> {
                if (onFieldChange(localFieldId, observable, 0)) {
                    requestRebind();
                }
            };
            mObservers[localFieldId] = observer;
            ((LiveData<Object>) observable).observeForever(observer);
        }
        return true;
    }

    private void removeObserver(LiveData<?> liveData, int localFieldId) {
        ((LiveData<Object>) liveData).removeObserver((Observer<Object>) mObservers[localFieldId]);
        mObservers[localFieldId] = null;
    }

    protected static <T> T getFromArray(T[] arr, int index) {
        if (arr == null || index < 0 || index >= arr.length) {
            return null;
        }
        return arr[index];
    }

    /**
     * Slot 0 holds the root; a view below it goes to the slot that its id has in viewsWithIds, or,
     * when its tag is "binding_N", to slot N.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
            int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        mapChildren(root, bindings, viewsWithIds);
        return bindings;
    }

    private static void mapChildren(View view, Object[] bindings, SparseIntArray viewsWithIds) {
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            Object tag = child.getTag();
            int index;
            if (tag instanceof String && ((String) tag).startsWith(BINDING_TAG_PREFIX)) {
                index = Integer.parseInt(((String) tag).substring(BINDING_TAG_PREFIX.length()));
            } else {
                index = viewsWithIds == null ? -1 : viewsWithIds.get(child.getId(), -1);
            }
            if (index >= 0 && bindings[index] == null) {
                bindings[index] = child;
            }
            mapChildren(child, bindings, viewsWithIds);
        }
    }

    /** Layouts brought in with include; no binding here has any. */
    protected static class IncludedLayouts {
    }
}
