/*
 * Holds the four text views of a task row, found by id once per holder; it matches
 * FutureTaskHolder except that it has no tip image.
 */
package cn.com.mivarel.rew.tn.studymodule.adapter.viewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.com.mivarel.rew.tn.R;

public class TaskViewHolder extends RecyclerView.ViewHolder {
    public final TextView taskTitle,taskDetails,taskDateEnd,mineTaskState;

    public TaskViewHolder(View itemView) {
        super(itemView);
        taskTitle = (TextView) itemView.findViewById(R.id.task_title);
        taskDetails = (TextView) itemView.findViewById(R.id.task_details);
        taskDateEnd = (TextView) itemView.findViewById(R.id.task_date_end);
        mineTaskState = (TextView)itemView.findViewById(R.id.mine_task_state);


    }
}
