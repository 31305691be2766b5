/*
 * Maps five view slots, clears the tags of the two menu views and the root layout, and routes the
 * back button's click to the view model's onBackClick. Of the setters, only setViewModel sets a
 * dirty bit and schedules a rebind; setMenuContent and setImage just store their values. When the
 * view-model bit or the invalidation bit is set, executeBindings reads the title, menu text and
 * menu resource id from the model. It then sets the title and shows or hides the two menu views
 * according to those values.
 */
package com.quariria.dk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quariria.dk.BR;
import com.quariria.dk.R;
import com.quariria.dk.activity.base.DkBaseViewModel;

/**
 * Binds the title bar of the key screens: the view model's title, its menu text or icon (the
 * views binding_2 and binding_1, whose clicks reach the activity's menuClick), and the back button,
 * which asks the view model to go back. menuContent and image are kept for the including layouts.
 */
public class LayoutTitleBarBindingImpl extends LayoutTitleBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 3 and 4 hold the back button and the title text. Slot 0 is the root layout, and
        // slots 1 and 2 are the menu icon and menu text, found by their binding tags.
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
    }

    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    /**
     * Bit 0x2 marks a new view model and 0x8 a full invalidation; executeBindings tests both with
     * the mask 0xa.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutTitleBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LayoutTitleBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (android.widget.RelativeLayout) bindings[0]
                , (TextView) bindings[4]);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.titleLayout.setTag(null);
        // The model is read when the click happens, not when the listener is created, so a model
        // set later still receives the click. With no model, the click does nothing.
        this.back.setOnClickListener(v -> {
            DkBaseViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.onBackClick();
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The assignment drops any pending 0x2 bit, which is harmless because 0x8 triggers the
            // same work.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.menuContent == variableId) {
            // These casts throw ClassCastException if a caller passes a value of the wrong type
            // for the id; a null passes through.
            setMenuContent((String) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((DkBaseViewModel) variable);
        } else if (BR.image == variableId) {
            setImage((Integer) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setMenuContent(@Nullable String menuContent) {
        this.mMenuContent = menuContent;
    }

    @Override
    public void setViewModel(@Nullable DkBaseViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setImage(@Nullable Integer image) {
        this.mImage = image;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DkBaseViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0xaL) != 0) {
            // A null model yields a null title, null menu text and a menu id of 0. The title is
            // then cleared and both menu views are hidden.
            String title = viewModel != null ? viewModel.title : null;
            String menuText = viewModel != null ? viewModel.getMenuText() : null;
            int menuResId = viewModel != null ? viewModel.getMenuResId() : 0;
            tvTitle.setText(title);
            mboundView2.setText(menuText);
            // The text view is hidden only for null or empty text. A string of spaces, for
            // example, is not empty, so the view stays visible.
            mboundView2.setVisibility(menuText == null || menuText.isEmpty() ? View.GONE : View.VISIBLE);
            // The image is set only for a nonzero id. With 0 the view keeps its previous drawable
            // but is hidden.
            if (menuResId != 0) {
                mboundView1.setImageResource(menuResId);
            }
            mboundView1.setVisibility(menuResId != 0 ? View.VISIBLE : View.GONE);
        }
    }
}
