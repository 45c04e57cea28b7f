/*
 * Binds the email layout. Slot 0 is the root LinearLayout and slots 1 to 3 are the included
 * toolbar, search and refresh layouts. Slots 4 to 7 are the buttons, edit panel and check box
 * found by id. The three includes are this binding's observed local fields. Invalidation, pending
 * checks, lifecycle owner and execution are all passed on to them, while this binding has no
 * variables of its own.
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
 * Binds email.xml by its root tag "layout/email_0"; no variables, so binding only clears the dirty flags.
 */
public class EmailBindingImpl extends EmailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the 8 slots that mapBindings fills below.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // Index 0 places the includes inside the root view; their bindings go to slots 1, 2 and 3
        // in the order listed.
        sIncludes.setIncludes(0,
            new String[] {"view_toolbar", "search", "refresh_layout"},
            new int[] {1, 2, 3},
            new int[] {com.common.R.layout.view_toolbar, com.dorroro.shop.R.layout.search, com.common.R.layout.refresh_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.all_btn, 4);
        sViewsWithIds.put(R.id.edit_layout, 5);
        sViewsWithIds.put(R.id.all_box, 6);
        sViewsWithIds.put(R.id.delete_btn, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public EmailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the root, plus 3 includes, plus 4 views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private EmailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the count of local fields, one per include, giving them ids 0 to 2.
        super(bindingComponent, root, 3
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (com.common.databinding.RefreshLayoutBinding) bindings[3]
            , (com.dorroro.shop.databinding.SearchBinding) bindings[2]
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
                // Bits 0 to 2 belong to the includes through onFieldChange; bit 3, value 8, is
                // this binding's own flag.
                mDirtyFlags = 0x8L;
        }
        // Each include is marked dirty as well, so a full rebind reaches their views too.
        toolbar.invalidateAll();
        searchView.invalidateAll();
        listview.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are checked first, then each include in turn; any include with pending work
        // makes the whole binding pending.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (searchView.hasPendingBindings()) {
            return true;
        }
        if (listview.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed down so that LiveData in the includes follows the same owner as this binding.
        toolbar.setLifecycleOwner(lifecycleOwner);
        searchView.setLifecycleOwner(lifecycleOwner);
        listview.setLifecycleOwner(lifecycleOwner);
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
                // For example, a change in local field 2 sets bit value 0x4, which
                // hasPendingBindings then reports.
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared first; then each include applies its own bindings in toolbar,
            // search, list order.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
        executeBindingsOn(searchView);
        executeBindingsOn(listview);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
