package cn.com.mivarel.rew.tn.widget.common.misc;

/**
 * 直播间滑动隐藏控件的动画
 */
public class SwipeAnimationController {
}
