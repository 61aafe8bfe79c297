/*
 * Holds typed references to the views of dialog_protocol_layout: the root LinearLayout, the p1
 * text, and the refuse and agree buttons, all found once by mapBindings. The layout has no
 * variables or observed fields, so the binding logic only clears or reports a single dirty flag.
 * The static inflate overloads either go through DataBindingUtil or inflate the layout directly
 * and pass it to bind, which checks the root's tag before constructing the object.
 */
package cn.com.mivarel.rew.tn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.mivarel.rew.tn.R;

public class DialogProtocolLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.p1, 1);
        sViewsWithIds.put(R.id.action_refuse, 2);
        sViewsWithIds.put(R.id.action_agree, 3);
    }

    // views
    @NonNull
    public final Button actionAgree;
    @NonNull
    public final Button actionRefuse;
    @NonNull
    public final LinearLayout dialog;
    @NonNull
    public final TextView p1;
    // dirty flag
    private long mDirtyFlags = -1L;

    public DialogProtocolLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the view tree once and fills a four-slot array: the root at 0, then p1, refuse and
        // agree at 1 to 3, matching sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.actionAgree = (Button) bindings[3];
        this.actionRefuse = (Button) bindings[2];
        this.dialog = (LinearLayout) bindings[0];
        // Clears the layout tag on the root, and setRootTag then attaches this binding to the root
        // view.
        this.dialog.setTag(null);
        this.p1 = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag bit used, because there is nothing else to track.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A non-zero value means invalidateAll ran after the last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and then zeroing under the lock consumes the pending flag. With nothing to
            // bind, that is all this method does.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DialogProtocolLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogProtocolLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaches it to root when attachToRoot is true, and
        // returns its binding.
        return DataBindingUtil.<DialogProtocolLayoutBinding>inflate(inflater, R.layout.dialog_protocol_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogProtocolLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogProtocolLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no parent layout params apply, then binds the result.
        return bind(inflater.inflate(R.layout.dialog_protocol_layout, null, false), bindingComponent);
    }

    @NonNull
    public static DialogProtocolLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogProtocolLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view whose tag does not match, such as one inflated from another layout, and
        // puts the actual tag in the message.
        if (!"layout/dialog_protocol_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogProtocolLayoutBinding(bindingComponent, view);
    }
}
