/*
 * Binds item_atteclock.xml. mapBindings fills a 6-slot array, with the root LinearLayout in slot 0
 * and time, nav_btn, address, remark and photo_list in slots 1 to 5, and the private constructor
 * reorders them to match the base class. Nothing is bound to the views, so each rebind the dirty
 * flag schedules only resets that flag.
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
 * Binds item_atteclock.xml by its root tag "layout/item_atteclock_0"; no variables, so binding only clears the dirty flags.
 */
public class ItemAtteclockBindingImpl extends ItemAtteclockBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.time, 1);
        sViewsWithIds.put(R.id.nav_btn, 2);
        sViewsWithIds.put(R.id.address, 3);
        sViewsWithIds.put(R.id.remark, 4);
        sViewsWithIds.put(R.id.photo_list, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemAtteclockBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemAtteclockBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, address is the first base argument but sits in slot 3, and time, in slot 1,
        // is passed last.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit this binding uses; any nonzero value counts as pending.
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
        // Returns false for every change notice, since no fields were registered with a local
        // field count of 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the lock pairs with the synchronized read in hasPendingBindings.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
