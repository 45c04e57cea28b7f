/*
 * Ties the inflated password form to its generated fields. mapBindings fills six slots from the
 * root's toolbar include and the four ids, and the private constructor casts them in the order
 * UpdatePwdBinding's parameters expect. The constructor ends by invalidating, so the first frame
 * binds. With no variables, all later work is a dirty-flag word guarded by this object's lock,
 * plus forwarding invalidation, pending checks, the lifecycle owner and execution to the toolbar
 * binding.
 */
package com.dorroro.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dorroro.shop.R;

/**
 * Binds update_pwd.xml by its root tag "layout/update_pwd_0"; no variables, so binding only clears the dirty flags.
 */
public class UpdatePwdBindingImpl extends UpdatePwdBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
            new String[] {"view_toolbar"},
            new int[] {1},
            new int[] {com.common.R.layout.view_toolbar});
        sViewsWithIds = new SparseIntArray();
        // The old, new and confirm password fields take slots 2 to 4 and the button takes slot 5;
        // slot 1 is the toolbar included on the root, which is slot 0.
        sViewsWithIds.put(R.id.old_password, 2);
        sViewsWithIds.put(R.id.password, 3);
        sViewsWithIds.put(R.id.confirm_password, 4);
        sViewsWithIds.put(R.id.btn_register, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public UpdatePwdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private UpdatePwdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order; for example,
        // confirmPassword is slot 4 but the second field.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[5]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (com.common.databinding.ViewToolbarBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the whole-layout flag, because bit 0 (0x1) belongs to the toolbar as
                // local field 0.
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar binding gets the same owner, so any LiveData it observes follows this
        // screen's lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are the contained bindings in field order; a change to all their
        // fields marks that include dirty.
        if (fieldId == com.dorroro.shop.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the toolbar executes, so anything marked dirty in the
            // meantime survives to the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
