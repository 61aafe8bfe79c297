/*
 * Feeds a list of UserMessageVO items to a flipper view. Each position gets a freshly inflated row
 * whose text view shows the item's message title.
 */
package cn.com.mivarel.rew.tn.homepagemodile.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.com.mivarel.rew.tn.R;
import cn.com.mivarel.rew.tn.bean.homepage.UserMessageVO;

import com.alley.flipper.BaseFlipperAdapter;

import java.util.List;

public class FlipperAdapter extends BaseFlipperAdapter<UserMessageVO> {
//在构造方法中传递context还有需要进行传递的userMessage数据
  public FlipperAdapter(Context context, List<UserMessageVO> list) {
    super(context, list);
  }

  @Override
  public View getInflaterView(int position) {
    // Inflating with a null parent means the layout root's own width and height settings are not
    // applied against any container.
    return layoutInflater.inflate(R.layout.view_vertical_flipper, null);
  }

  @Override
  public View getView(int position, View view, UserMessageVO item) {
    TextView tv = (TextView) view.findViewById(R.id.tv_vertical_flipper_content);
    tv.setText(item.getMsgTitle());


    return view;
  }
}
