/*
 * Builds the binding for email_item.xml from an inflated view. The public constructor asks
 * mapBindings for a 9-slot array, with slot 0 the root LinearLayout and slots 1 to 8 the views
 * named in sViewsWithIds, and the private constructor casts and forwards them. A 64-bit dirty
 * flag, read and written under the object's lock, tracks whether executeBindings still has to run;
 * since no variables are bound, running it only resets the flag.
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
 * Binds email_item.xml by its root tag "layout/email_item_0"; no variables, so binding only clears the dirty flags.
 */
public class EmailItemBindingImpl extends EmailItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must stay below the 9 passed to mapBindings; a view whose id is
        // missing from this map gets no slot and cannot be handed to the base class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_cb, 1);
        sViewsWithIds.put(R.id.EditUserPic, 2);
        sViewsWithIds.put(R.id.Title, 3);
        sViewsWithIds.put(R.id.ivew, 4);
        sViewsWithIds.put(R.id.img, 5);
        sViewsWithIds.put(R.id.Content, 6);
        sViewsWithIds.put(R.id.EditUserName, 7);
        sViewsWithIds.put(R.id.EditDate, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public EmailItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private EmailItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // As an example of the pairing, R.id.Content maps to slot 6, and bindings[6] is the first
        // argument, matching the Content parameter.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.ImageView) bindings[4]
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
        // Accepts any variable id and stores nothing, as the layout declares no variables.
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
