/*
 * Pairs an item of any type with one precomputed initial character, so lists such as contacts can
 * be grouped by that letter.
 */
package cn.com.mivarel.rew.tn.maillistmodule.cn;

/**
 * 带拼音首字母的数据：通讯录按首字母分组时用
 */
public class CNPinyin<T> {

    public final T data;

    private final char firstChar;

    public CNPinyin(T data, char firstChar) {
        this.data = data;
        this.firstChar = firstChar;
    }

    /**
     * 拼音首字母
     */
    public char getFirstChar() {
        return firstChar;
    }
}
