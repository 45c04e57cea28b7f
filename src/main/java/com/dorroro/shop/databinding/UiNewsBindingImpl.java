/*
 * Binds the ui_news layout, whose RelativeLayout root includes both a toolbar and a refresh
 * layout. mapBindings fills a 4-slot array: slot 0 is the root, slot 1 the toolbar binding, slot 2
 * the refresh layout binding and slot 3 the ListView. Invalidation, pending checks, the lifecycle
 * owner and binding execution act on this binding, then the toolbar, then the refresh layout. With
 * two includes, bits 0x1 and 0x2 of the dirty mask belong to them and 0x4 requests a full rebind.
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
 * Binds ui_news.xml by its root tag "layout/ui_news_0"; no variables, so binding only clears the dirty flags.
 */
public class UiNewsBindingImpl extends UiNewsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Both includes sit directly under slot 0; the names, slots and layout ids are matched by
        // position in the three arrays.
        sIncludes.setIncludes(0,
            new String[] {"view_toolbar", "refresh_layout"},
            new int[] {1, 2},
            new int[] {com.common.R.layout.view_toolbar, com.common.R.layout.refresh_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_listview, 3);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public UiNewsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private UiNewsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 gives each include its own local field. newsRecycler is the first
        // argument but reads slot 2.
        super(bindingComponent, root, 2
            , (com.common.databinding.RefreshLayoutBinding) bindings[2]
            , (android.widget.ListView) bindings[3]
            , (com.common.databinding.ViewToolbarBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the first bit above the two include bits.
                mDirtyFlags = 0x4L;
        }
        toolbar.invalidateAll();
        newsRecycler.invalidateAll();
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
        if (newsRecycler.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        newsRecycler.setLifecycleOwner(lifecycleOwner);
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
                // Example: a change on local field 1 sets 1L << 1 = 0x2.
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
        // Both includes run their pending bindings after this binding clears its own flags,
        // toolbar first.
        executeBindingsOn(newsRecycler);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
