/*
 * Renders a CourseVO as a body row in a multitype list. View creation inflates item_home_body and
 * caches the cover and title views in the holder. Each bind puts the same fixed drawable in the
 * cover and the course name in the title.
 */
package cn.com.mivarel.rew.tn.homepagemodile.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.bean.course.CourseVO;

import me.drakeet.multitype.ItemViewBinder;

public class RecommendHolder extends ItemViewBinder<CourseVO, RecommendHolder.ViewHolder> {
  @NonNull
  @Override
  protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // attachToRoot false: the parent still supplies layout parameters, and the RecyclerView
    // attaches the row itself.
    View root = inflater.inflate(R.layout.item_home_body, parent, false);
    return new ViewHolder(root);
  }

  @Override
  protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CourseVO item) {
    // Binding is handed to the holder, which owns the view references.
    holder.setData(item);
  }


  //内部类
  static class ViewHolder extends RecyclerView.ViewHolder {

    @NonNull
    private ImageView cover;
    @NonNull
    private TextView title;

    ViewHolder(@NonNull View itemView) {
      super(itemView);
      cover = itemView.findViewById(R.id.cover);
      title = itemView.findViewById(R.id.title);
    }


    //为属性数据填充函数
    void setData(@NonNull CourseVO item) {
      // 设置cover内置图片
      cover.setImageResource(R.drawable.img_00);
      // 设置标题
      title.setText(item.getName());
    }
  }
}
