/*
 * Renders a CourseVO as a header row in a multitype list. It inflates item_home_header and shows
 * the course name in the title view, which the holder caches so each bind only sets the text.
 */
package cn.com.mivarel.rew.tn.homepagemodile.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.bean.course.CourseVO;

import me.drakeet.multitype.ItemViewBinder;

public class RecommendHeader extends ItemViewBinder<CourseVO, RecommendHeader.ViewHolder> {

  @NonNull
  @Override
  protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // attachToRoot false lets parent supply layout parameters without adding the view, because the
    // RecyclerView adds the row itself.
    View root = inflater.inflate(R.layout.item_home_header, parent, false);
    return new ViewHolder(root);
  }

  @Override
  protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CourseVO item) {
    holder.title.setText(item.getName());
  }

  static class ViewHolder extends RecyclerView.ViewHolder {

    @NonNull
    private final TextView title;

    ViewHolder(@NonNull View itemView) {
      super(itemView);

      title = itemView.findViewById(R.id.title);
    }
  }
}
