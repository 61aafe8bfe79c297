/*
 * Null-or-empty checks on strings; a string of spaces counts as not blank, since only null and ""
 * are tested.
 */
package cn.com.mivarel.rew.tn.commons.utils;

/**
 * 字符串工具类
 */
public class StringUtils {

    /**

     * 判断字符串不为空(不为null且不为"")

     * @return

     */

    public static boolean isNotBlank(String str){

        return !(null == str || "".equals(str));

    }



    /**

     * 判断字符串为空(为null或者为"")

     * @return

     */

    public static boolean isBlank(String str){

        return null == str || "".equals(str);

    }

}
