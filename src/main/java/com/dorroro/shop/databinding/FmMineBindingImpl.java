/*
 * Builds the binding for fm_mine.xml. mapBindings scans the inflated tree into an 11-slot array,
 * with the root LinearLayout in slot 0 and the ten views with ids in slots 1 to 10, and the
 * private constructor casts each slot to its widget type and passes it to the base class. The
 * synchronized dirty flag then drives the usual cycle: invalidateAll sets it and requests a
 * rebind, hasPendingBindings reports it, and executeBindings resets it because no expressions are
 * bound.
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
 * Binds fm_mine.xml by its root tag "layout/fm_mine_0"; no variables, so binding only clears the dirty flags.
 */
public class FmMineBindingImpl extends FmMineBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run 1 to 10 in the order listed; these 10 entries plus the root give the 11 passed
        // to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.head_ic, 1);
        sViewsWithIds.put(R.id.role_name, 2);
        sViewsWithIds.put(R.id.DeptName, 3);
        sViewsWithIds.put(R.id.Duty, 4);
        sViewsWithIds.put(R.id.info_layout, 5);
        sViewsWithIds.put(R.id.pwd_layout, 6);
        sViewsWithIds.put(R.id.reg_layout, 7);
        sViewsWithIds.put(R.id.hide_user_layout, 8);
        sViewsWithIds.put(R.id.update_layout, 9);
        sViewsWithIds.put(R.id.exit, 10);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FmMineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FmMineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // As a worked pairing, R.id.exit maps to slot 10 and bindings[10] is cast to Button for
        // the exit parameter; a view of another type under that id would throw ClassCastException
        // here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so any change notice is declined.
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
