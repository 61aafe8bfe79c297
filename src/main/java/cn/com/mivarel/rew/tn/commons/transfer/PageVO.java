/*
 * Carries one page of query results along with paging and sorting settings, and is Serializable so
 * it can be transferred. No field has an initializer, so a new instance starts with nulls, zeros
 * and false. Setters return this as a raw PageVO so calls can be chained. toPagination rebuilds a
 * page from JSON in two steps: the paging fields go through JSONHelper into PageVO, then the
 * result array is converted separately into a list of the requested element class.
 */
package cn.com.mivarel.rew.tn.commons.transfer;

import cn.com.mivarel.rew.tn.commons.utils.JSONHelper;
import cn.com.mivarel.rew.tn.commons.utils.StringUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 分页对象(传输对象)
 */
public class PageVO<T> implements Serializable {

    /**
     * 查询参数(非必要)
     */
    private Map<String, Object> params;

    //默认排序方向(升序:asc,降序desc)
    private String orderDirection;

    //默认排序字段(具体字段请直接修改)
    private String orderField;
    //默认每页查询数(可修改)
    private int pageSize;
    //是否需要计算总页数，默认为否(可修改)
    private boolean autoCount;


    //分页页码
    private int pageCurrent;
    //记录总数
    private int totalCount;
    //是否有下一页
    private boolean hasNext;
    //下一页
    private int nextPage;
    //是否有前一页
    private boolean hasPre;
    //前一页
    private int prePage;
    //总页数
    private int totalPageCount;
    //查询结果
    private List<T> result;

    public Map<String, Object> getParams() {
        return params;
    }

    public PageVO setParams(Map<String, Object> params) {
        this.params = params;
        return this;
    }

    public String getOrderDirection() {
        return orderDirection;
    }

    public PageVO setOrderDirection(String orderDirection) {
        this.orderDirection = orderDirection;
        return this;
    }

    public boolean isAutoCount() {
        return autoCount;
    }

    public PageVO setAutoCount(boolean autoCount) {
        this.autoCount = autoCount;
        return this;
    }

    public int getPageSize() {
        return pageSize;
    }

    public PageVO setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public String getOrderField() {
        return orderField;
    }

    public PageVO setOrderField(String orderField) {
        this.orderField = orderField;
        return this;
    }

    public int getPageCurrent() {
        return pageCurrent;
    }

    public PageVO setPageCurrent(int pageCurrent) {
        this.pageCurrent = pageCurrent;
        return this;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public PageVO setTotalCount(int totalCount) {
        this.totalCount = totalCount;
        return this;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public PageVO setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
        return this;
    }

    public int getNextPage() {
        return nextPage;
    }

    public PageVO setNextPage(int nextPage) {
        this.nextPage = nextPage;
        return this;
    }

    public boolean isHasPre() {
        return hasPre;
    }

    public PageVO setHasPre(boolean hasPre) {
        this.hasPre = hasPre;
        return this;
    }

    public int getPrePage() {
        return prePage;
    }

    public PageVO setPrePage(int prePage) {
        this.prePage = prePage;
        return this;
    }

    public int getTotalPageCount() {
        return totalPageCount;
    }

    public PageVO setTotalPageCount(int totalPageCount) {
        this.totalPageCount = totalPageCount;
        return this;
    }

    public List<T> getResult() {
        return result;
    }

    public PageVO setResult(List<T> result) {
        this.result = result;
        return this;
    }

    /**
     * 将json字符串转换为PageVO（分页数据）
     * @param jsonStr json字符串
     * @param valueClass 分页内部对象的类对象
     * @param <T>
     * @return
     */
    public static <T> PageVO toPagination(String jsonStr, Class<T> valueClass) {
        // Null or "" returns null, but a string of spaces reaches the parser, because StringUtils
        // checks only null and "".
        if (StringUtils.isBlank(jsonStr)) {
            return null;
        }
        // Parsing first into a generic JSONObject lets fields be removed before the typed
        // conversion; a null parse result also returns null.
        JSONObject jSONObject = JSON.parseObject(jsonStr);
        if(jSONObject == null) {
            return null;
        }
        // params is discarded, so the returned page always has null params whatever the JSON held.
        jSONObject.remove("params");
        // result is taken out because converting it with PageVO.class alone gives Gson no element
        // type and would leave generic maps; it is converted below against valueClass.
        Object resutlList = jSONObject.remove("result");
        // The remaining fields are written back to text and read by Gson; conversion failures come
        // out as JavaObjectConvertException.
        PageVO pagination = JSONHelper.toJavaObject(JSONHelper.toJSONString(jSONObject), PageVO.class);
        // A missing or JSON-null result leaves the page's result null rather than an empty list.
        if (resutlList != null) {
            // For {"pageCurrent":2,"result":[{...}]} and valueClass User, result becomes a
            // List<User>.
            pagination.setResult(JSONHelper.toJavaList(JSONHelper.toJSONString(resutlList), valueClass));
        }
        return pagination;
    }

}
