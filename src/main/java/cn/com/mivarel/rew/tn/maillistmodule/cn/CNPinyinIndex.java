/*
 * Immutable holder linking one CNPinyin entry to a start and an end offset; all three fields are
 * final and set once in the constructor.
 */
package cn.com.mivarel.rew.tn.maillistmodule.cn;

/**
 * 搜索命中的结果：命中的数据和名称中命中的起止位置
 */
public class CNPinyinIndex<T> {

    public final CNPinyin<T> cnPinyin;

    public final int start;

    public final int end;

    public CNPinyinIndex(CNPinyin<T> cnPinyin, int start, int end) {
        this.cnPinyin = cnPinyin;
        this.start = start;
        this.end = end;
    }
}
