/*
 * Builds the news row binding. The static table maps each view id to a slot in the array that
 * mapBindings fills from the inflated root, and the constructor casts those slots into the
 * superclass fields. Slot 0 is the root LinearLayout. The layout has no variables, observed fields
 * or includes, so the dirty flag only records whether a rebind was requested, and executeBindings
 * just clears it.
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
 * Binds item_news_list_item.xml by its root tag "layout/item_news_list_item_0"; no variables, so binding only clears the dirty flags.
 */
public class ItemNewsListItemBindingImpl extends ItemNewsListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers start at 1 because slot 0 is the root; the highest slot, 6, is why the
        // array size passed to mapBindings is 7.
        sViewsWithIds.put(R.id.ImageIndex, 1);
        sViewsWithIds.put(R.id.Title, 2);
        sViewsWithIds.put(R.id.img, 3);
        sViewsWithIds.put(R.id.EditUserName, 4);
        sViewsWithIds.put(R.id.SeeCount, 5);
        sViewsWithIds.put(R.id.EditDate, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemNewsListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemNewsListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not the slot order: EditDate is the
        // first argument but reads slot 6, and img is the last but reads slot 3.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag once mapping has read it; setRootTag then stores this
        // binding on the root view so it can be looked up from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding defines, and it means a full rebind.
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
