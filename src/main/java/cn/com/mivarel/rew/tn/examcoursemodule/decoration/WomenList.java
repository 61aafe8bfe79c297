/*
 * Gives static access to one shared item list that starts empty; getWomen returns the same mutable
 * instance on every call, so a change made by one caller is seen by all.
 */
package cn.com.mivarel.rew.tn.examcoursemodule.decoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 网格的本地数据，默认为空
 */
public class WomenList {

    private static final List<Women> women = new ArrayList<>();

    public static List<Women> getWomen() {
        return women;
    }
}
