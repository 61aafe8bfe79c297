/*
 * Subclass of PullToRefreshLayout that adds no behavior; each of the three standard view
 * constructors passes its arguments straight to the library's layout.
 */
package cn.com.mivarel.rew.tn.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

/**
 * 项目中统一使用的下拉刷新、上拉加载布局
 */
public class CustomRefreshLayout extends PullToRefreshLayout {

    public CustomRefreshLayout(Context context) {
        super(context);
    }

    public CustomRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
