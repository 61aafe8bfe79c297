/*
 * Holds the views of one task row, found by id once when the holder is built, so
 * CompleteTaskAdapter can fill them on every bind without searching again: title, details, end
 * time and state text, plus a tip image.
 */
package cn.com.mivarel.rew.tn.studymodule.adapter.viewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.mivarel.rew.tn.R;

public class FutureTaskHolder extends RecyclerView.ViewHolder {
    public final TextView taskTitle,taskDetails,taskDateEnd,mineTaskState;
    public final ImageView mineTaskTip;

    public FutureTaskHolder(View itemView) {
        super(itemView);
        taskTitle = (TextView) itemView.findViewById(R.id.task_title);
        taskDetails = (TextView) itemView.findViewById(R.id.task_details);
        taskDateEnd = (TextView) itemView.findViewById(R.id.task_date_end);
        mineTaskTip = (ImageView)itemView.findViewById(R.id.mine_task_tip);
        mineTaskState = (TextView)itemView.findViewById(R.id.mine_task_state);


    }
}
