/*
 * Feeds a ViewPager from a replaceable list of fragments and titles. Pages that leave the pager
 * are hidden rather than detached. Every tag the adapter creates is recorded, so setNewFragments
 * can remove the old fragments in one transaction that runs at once, before the pager is asked to
 * rebuild. getItemPosition reports every page as gone, so each data change makes the pager create
 * all pages again.
 */
package cn.com.mivarel.rew.tn.coursemodule.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页碎片适配器，销毁页面时只隐藏碎片，可整体替换碎片列表
 */
public class SimpleFragmentPageAdapter extends FragmentPagerAdapter {
    private List<String> mStrList;//顶部标题字符串集合
    private List<Fragment> mFragments;//用来存放Fragment集合

    /**
     * Tags built by makeFragmentName. One is added on each instantiateItem call, and the list is
     * cleared only in setNewFragments.
     */
    private List<String> tags = new ArrayList<>();
    private FragmentManager fragmentManager;

    public SimpleFragmentPageAdapter(FragmentManager fm, List<String> strList,
                                     List<Fragment> fragments) {
        super(fm);
        mStrList = strList;
        this.fragmentManager = fm;
        this.mFragments = fragments;
    }

    public void setNewFragments(List<Fragment> fragments) {
        if (tags != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            //移除旧的碎片
            for (int i = 0; i < tags.size(); i++) {
                transaction.remove(fragmentManager.findFragmentByTag(tags.get(i)));
            }
            // The removals must finish before notifyDataSetChanged re-creates pages. Otherwise
            // super.instantiateItem would find the old fragment under the same tag and reuse it
            // instead of the new one.
            transaction.commit();
            //立即执行挂起的事务
            fragmentManager.executePendingTransactions();
            //清理旧的标签清单
            tags.clear();
        }
        //用新的碎片代替老的
        mFragments = fragments;
        //通知更新数据
        notifyDataSetChanged();
    }
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }
    /**
     * 返回每个Fragment的标题
     * 如果标题列表为空，则返回空字符串
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return mStrList != null ? mStrList.get(position) : "";
    }
    @Override
    public int getCount() {
        // The page count follows the current fragment list, which setNewFragments replaces.
        return mFragments.size();
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        //记录每个碎片的标签，替换碎片时用来移除旧的碎片
        tags.add(makeFragmentName(container.getId(), getItemId(position)));
        // The superclass looks up a fragment with the same tag and reattaches it, or else adds
        // getItem(position). The show that follows undoes any earlier hide from destroyItem.
        Fragment fragment = (Fragment) super.instantiateItem(container,
                position);
        fragmentManager.beginTransaction().show(fragment).commit();
        return fragment;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        //隐藏碎片而不是销毁
        Fragment fragment = (Fragment) object;
        // The superclass's destroyItem is not called, so the fragment stays attached to the
        // manager while hidden.
        fragmentManager.beginTransaction().hide(fragment).commit();
    }
    /**
     * 生成与FragmentPagerAdapter相同格式的碎片标签
     *
     * @param viewId
     * @param index
     */
    private static String makeFragmentName(int viewId, long index) {
        // For example, container id 7 and item id 2 give "android:switcher:7:2". The default
        // getItemId is the position, which keeps these tags matching the ones the superclass looks
        // up.
        return "android:switcher:" + viewId + ":" + index;
    }
    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes notifyDataSetChanged destroy and re-create all pages,
        // which is how a new fragment list takes effect.
        return POSITION_NONE;
    }
}
