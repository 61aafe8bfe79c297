/*
 * Joins strings with commas and no spaces. An empty list gives an empty string, and a null element
 * is written as the text null.
 */
package cn.com.mivarel.rew.tn.widget;

import java.util.List;

/**
 * 列表工具类
 */
public class ListUtils {

    /**
     * 用逗号连接列表中的各项，如 [A, B] 得到 "A,B"
     */
    public static String ListToString(List<String> list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                sb.append(",");
            }
            sb.append(list.get(i));
        }
        return sb.toString();
    }
}
