/*
 * Turns a dimension resource id into whole pixels through the application instance, so callers
 * need no Context.
 */
package cn.com.mivarel.rew.tn.homepagemodile.community.utils;

import cn.com.mivarel.rew.tn.widget.MyApplication;

public class CommonUtils {
    public static int getPixelById(int id){
        return MyApplication.getInstance().getResources().getDimensionPixelSize(id);
    }
}
