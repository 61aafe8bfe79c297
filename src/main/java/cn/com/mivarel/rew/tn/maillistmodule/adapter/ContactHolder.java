/*
 * Caches the avatar, name, mobile and department views of one contact row so binding need not
 * search the view tree again. Both contact adapters use it with the activity_main_item layout,
 * which must contain all four IDs.
 */
package cn.com.mivarel.rew.tn.maillistmodule.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.widget.ImageViewRound;

public class ContactHolder extends RecyclerView.ViewHolder {
    public final ImageViewRound iv_header;
    public final TextView tv_name;
    public final TextView mobile;  //手机
    public final TextView deptName;//部门名称

    public ContactHolder(View view) {
        super(view);
        iv_header = (ImageViewRound ) view.findViewById(R.id.iv_header);
        iv_header.setType(0);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        mobile = (TextView) view.findViewById(R.id.mobile);
        deptName = (TextView) view.findViewById(R.id.deptName);

    }

}
