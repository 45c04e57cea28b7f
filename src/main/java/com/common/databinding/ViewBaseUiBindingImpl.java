package com.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.common.BR;
import com.common.R;
import com.common.widget.placeholder.StatusView;

/**
 * Concrete binding for view_base_ui; mapBindings puts the root ConstraintLayout in slot 0, the
 * toolbar include in slot 1, the refresh include in slot 2 and the StatusView in slot 3. It keeps
 * three dirty bits: 0x1 for the toolbar, 0x2 for the refresh include and 0x4 for this binding
 * itself. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each pass on to
 * both includes, toolbar first.
 */
public class ViewBaseUiBindingImpl extends ViewBaseUiBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Both includes lie directly under the root at index 0; the tags "view_toolbar" and
        // "refresh_layout" go to slots 1 and 2, and their layout ids are listed in the same order.
        sIncludes.setIncludes(0, 
            new String[] {"view_toolbar", "refresh_layout"},
            new int[] {1, 2},
            new int[] {R.layout.view_toolbar, R.layout.refresh_layout});
        sViewsWithIds = new SparseIntArray();
        // The StatusView takes slot 3, which brings the slot count to the 4 passed to
        // IncludedLayouts and mapBindings.
        sViewsWithIds.put(R.id.layout_status, 3);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ViewBaseUiBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewBaseUiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are reordered to fit the parent's parameters: slot 2 becomes layoutRefresh, 3
        // becomes layoutStatus and 1 becomes layoutTitle. The 2 is the count of observed local
        // fields.
        super(bindingComponent, root, 2
            , (RefreshLayoutBinding) bindings[2]
            , (StatusView) bindings[3]
            , (ViewToolbarBinding) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x4 is set here; bits 0x1 and 0x2 are set only through onFieldChange, while
                // the includes are invalidated directly.
                mDirtyFlags = 0x4L;
        }
        layoutTitle.invalidateAll();
        layoutRefresh.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checks run in order: own flags, then toolbar, then refresh, and the first one that has
        // pending work returns true.
        if (layoutTitle.hasPendingBindings()) {
            return true;
        }
        if (layoutRefresh.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutTitle.setLifecycleOwner(lifecycleOwner);
        layoutRefresh.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the title include, 1 the refresh include.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutTitle((ViewToolbarBinding) object, fieldId);
            case 1 :
                return onChangeLayoutRefresh((RefreshLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutTitle(ViewToolbarBinding LayoutTitle, int fieldId) {
        // For example, when the toolbar reports BR._all (0), the flags go from 0x0 to 0x1 and true
        // is returned; any other field id leaves them unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutRefresh(RefreshLayoutBinding LayoutRefresh, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // All three bits are cleared before the includes rebind, so a change reported during
            // their rebind is kept as a new bit.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutTitle);
        executeBindingsOn(layoutRefresh);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutTitle
        flag 1 (0x2L): layoutRefresh
        flag 2 (0x4L): null
    flag mapping end*/
}
