/*
 * Binds the ui_login layout. mapBindings fills a 10-slot array from the inflated root, with slot 0
 * the root LinearLayout and slots 1 to 9 the ids listed in sViewsWithIds. The constructor casts
 * each slot into its superclass field. There are no variables, observed fields or includes, so one
 * dirty bit is all the state and executeBindings only clears it.
 */
package com.dorroro.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorroro.shop.R;

/**
 * Binds ui_login.xml by its root tag "layout/ui_login_0"; no variables, so binding only clears the dirty flags.
 */
public class UiLoginBindingImpl extends UiLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The ids take slots 1 to 9 with no gaps. Adding a view means a new slot, a larger array
        // size in mapBindings and a new cast in the constructor.
        sViewsWithIds.put(R.id.username, 1);
        sViewsWithIds.put(R.id.password, 2);
        sViewsWithIds.put(R.id.set, 3);
        sViewsWithIds.put(R.id.network_settings, 4);
        sViewsWithIds.put(R.id.qr_code_login, 5);
        sViewsWithIds.put(R.id.btn_login, 6);
        sViewsWithIds.put(R.id.explain1, 7);
        sViewsWithIds.put(R.id.explain2, 8);
        sViewsWithIds.put(R.id.explain3, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public UiLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private UiLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example mapping: btnLogin, the first parameter, reads slot 6, and username, the last,
        // reads slot 1.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single flag this binding defines.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no local fields are registered, so no outside change can mark this
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
