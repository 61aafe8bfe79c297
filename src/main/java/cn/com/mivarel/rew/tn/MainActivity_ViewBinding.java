/*
 * Fills MainActivity's view fields with views found by id and clears them again. Construction
 * looks up three required views under a source view, by default the window's decor view; unbind
 * sets those fields and the stored target to null.
 */
package cn.com.mivarel.rew.tn;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;
        // Each lookup throws an error naming the field if the id is absent or the view has another
        // type.
        target.noNetwork =
                Utils.findRequiredViewAsType(source, R.id.no_network, "field 'noNetwork'",
                        TextView.class);
        target.fragmentLayout =
                Utils.findRequiredViewAsType(source, R.id.fragment_layout, "field 'fragmentLayout'",
                        FrameLayout.class);
        target.tabRadioGroup =
                Utils.findRequiredViewAsType(source, R.id.tab_radio_group, "field 'tabRadioGroup'",
                        RadioGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) {
            // A second unbind throws, because the first one cleared the target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.noNetwork = null;
        target.fragmentLayout = null;
        target.tabRadioGroup = null;
    }
}
