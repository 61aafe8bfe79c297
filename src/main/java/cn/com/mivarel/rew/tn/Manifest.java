/*
 * Declares the app's custom permission name as a string constant.
 */
package cn.com.mivarel.rew.tn;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "cn.com.mivarel.rew.permission.JPUSH_MESSAGE";
    }
}
