/*
 * A ViewPager with just the two standard constructors, so it can be built in code or inflated from
 * XML.
 */
package cn.com.mivarel.rew.tn.widget.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 答题卡片的左右翻页控件
 */
public class ReaderViewPager extends ViewPager {

    public ReaderViewPager(Context context) {
        super(context);
    }

    public ReaderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
