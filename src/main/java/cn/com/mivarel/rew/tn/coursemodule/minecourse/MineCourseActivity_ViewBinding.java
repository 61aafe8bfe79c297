/*
 * Binds the view fields of a MineCourseActivity to views looked up by id under a root view, and
 * clears them again in unbind. The one-argument constructor uses the activity window's decor view
 * as that root, so it must run after the content view is set.
 */
package cn.com.mivarel.rew.tn.coursemodule.minecourse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.mivarel.rew.tn.R;

public class MineCourseActivity_ViewBinding implements Unbinder {
    private MineCourseActivity target;

    @UiThread
    public MineCourseActivity_ViewBinding(MineCourseActivity target) {
        // Looking under the decor view finds every view in the window, including those inside the
        // content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineCourseActivity_ViewBinding(MineCourseActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, and the
        // quoted field name appears in that error, so every field listed here must exist in the
        // layout.
        target.mineCourseBack = Utils.findRequiredViewAsType(source, R.id.mine_course_back, "field 'mineCourseBack'", ImageView.class);
        target.recyclerMineView = Utils.findRequiredViewAsType(source, R.id.recycler_mine_view, "field 'recyclerMineView'", RecyclerView.class);
        target.allLayout = Utils.findRequiredViewAsType(source, R.id.all_layout, "field 'allLayout'", LinearLayout.class);
        target.clearingBtn = Utils.findRequiredViewAsType(source, R.id.clearing_btn, "field 'clearingBtn'", Button.class);
        target.managerProgressBar = Utils.findRequiredViewAsType(source, R.id.manager_progress_bar, "field 'managerProgressBar'", ProgressBar.class);
        target.managerProgressLayout = Utils.findRequiredViewAsType(source, R.id.manager_progress_layout, "field 'managerProgressLayout'", RelativeLayout.class);
        target.noCourseView = Utils.findRequiredViewAsType(source, R.id.no_course_view, "field 'noCourseView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineCourseActivity target = this.target;
        // The first unbind nulls target, so a second call on the same binding throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields marks the binding as spent even if a later line
        // throws.
        this.target = null;

        // Setting each field to null removes the activity's references to views of the window it
        // was bound to.
        target.mineCourseBack = null;
        target.recyclerMineView = null;
        target.allLayout = null;
        target.clearingBtn = null;
        target.managerProgressBar = null;
        target.managerProgressLayout = null;
        target.noCourseView = null;
    }
}
