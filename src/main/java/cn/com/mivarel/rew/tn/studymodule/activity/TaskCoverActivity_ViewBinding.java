/*
 * Assigns TaskCoverActivity's five annotated view fields from a layout root and clears them on
 * unbind. Each lookup throws if the id is missing or the view has a different type. unbind drops
 * the activity reference first and throws if called again. No listeners are set here; the activity
 * attaches its own in initEvent.
 */
package cn.com.mivarel.rew.tn.studymodule.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.mivarel.rew.tn.R;

public class TaskCoverActivity_ViewBinding implements Unbinder {
  private TaskCoverActivity target;

  @UiThread
  public TaskCoverActivity_ViewBinding(TaskCoverActivity target) {
    // Without an explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskCoverActivity_ViewBinding(TaskCoverActivity target, View source) {
    this.target = target;

    target.myTaskBack = Utils.findRequiredViewAsType(source, R.id.my_task_back, "field 'myTaskBack'", ImageView.class);
    target.taskTitle = Utils.findRequiredViewAsType(source, R.id.task_title, "field 'taskTitle'", TextView.class);
    target.taskTime = Utils.findRequiredViewAsType(source, R.id.task_time, "field 'taskTime'", TextView.class);
    target.taskDetail = Utils.findRequiredViewAsType(source, R.id.task_detail, "field 'taskDetail'", TextView.class);
    target.taskState = Utils.findRequiredViewAsType(source, R.id.task_state, "field 'taskState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskCoverActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myTaskBack = null;
    target.taskTitle = null;
    target.taskTime = null;
    target.taskDetail = null;
    target.taskState = null;
  }
}
