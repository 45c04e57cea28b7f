/*
 * Binds the personal_set layout, whose root includes the toolbar layout. mapBindings fills a
 * 16-slot array: slot 0 is the root LinearLayout, slot 1 the toolbar's binding, and slots 2 to 15
 * the views listed in sViewsWithIds. Invalidating, checking for pending work, setting the
 * lifecycle owner and executing bindings each act on this binding first and then on the toolbar.
 * The dirty mask keeps bit 0x1 for the toolbar as local field 0 and uses bit 0x2 for a full
 * rebind.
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
 * Binds personal_set.xml by its root tag "layout/personal_set_0"; no variables, so binding only clears the dirty flags.
 */
public class PersonalSetBindingImpl extends PersonalSetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include table is sized to the same 16 slots. setIncludes on slot 0 says the root
        // holds the view_toolbar layout, whose binding goes into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0,
            new String[] {"view_toolbar"},
            new int[] {1},
            new int[] {com.common.R.layout.view_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout1, 2);
        sViewsWithIds.put(R.id.HeatSrc, 3);
        sViewsWithIds.put(R.id.UserName, 4);
        sViewsWithIds.put(R.id.RoleName, 5);
        sViewsWithIds.put(R.id.sex, 6);
        sViewsWithIds.put(R.id.UserNum, 7);
        sViewsWithIds.put(R.id.DeptName, 8);
        sViewsWithIds.put(R.id.Duty, 9);
        sViewsWithIds.put(R.id.layout2, 10);
        sViewsWithIds.put(R.id.Mobile, 11);
        sViewsWithIds.put(R.id.layout3, 12);
        // The resource id is job_tel while the field is jobTel; slot 13 is what ties them together
        // in the constructor below.
        sViewsWithIds.put(R.id.job_tel, 13);
        sViewsWithIds.put(R.id.layout4, 14);
        sViewsWithIds.put(R.id.Email, 15);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PersonalSetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private PersonalSetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves one observable local field, which the toolbar include uses.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[6]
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
                // Bit 0x1 belongs to the toolbar include, so a full rebind sets only the next bit,
                // 0x2.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the toolbar too; otherwise its views would not rebind when this layout is
        // reset.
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
        // The toolbar keeps separate flags, so this binding can be clean while the toolbar still
        // has pending work.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so the included binding follows the same lifecycle as this
        // one.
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
                // Example: a change on local field 0, the toolbar, sets 1L << 0 = 0x1.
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
        // Runs the toolbar's pending bindings in the same pass, after this binding's own flags are
        // reset.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
