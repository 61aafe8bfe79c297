/*
 * Turns a server JSON reply into a typed envelope holding a status code, a message, and a payload
 * as one entity, a list or a page. toTransfer parses the raw object, then serializes each payload
 * part that is present and parses it again with valueClass, so all three parts share one element
 * type. Callers check isSuccess before reading the payload.
 */
package cn.com.mivarel.rew.tn.commons.transfer;

import cn.com.mivarel.rew.tn.commons.utils.JSONHelper;
import cn.com.mivarel.rew.tn.commons.utils.StringUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.List;

/**
 * 服务端返回的数据(传输对象)：状态码、提示信息，以及单个对象、列表或分页数据
 */
public class TransferVO<T> implements Serializable {
    //成功状态码
    public static final String SUCCESS_CODE = "200";
    //状态码("200"成功,"300"失败)
    private String statusCode;
    //提示信息
    private String message;
    //单个对象
    private T entity;
    //列表数据
    private List<T> list;
    //分页数据
    private PageVO<T> page;

    public String getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public T getEntity() {
        return entity;
    }

    public List<T> getList() {
        return list;
    }

    public PageVO<T> getPage() {
        return page;
    }

    /**
     * Only the exact string "200" counts; a null status code, from blank input or a missing key,
     * gives false.
     */
    public boolean isSuccess() {
        return SUCCESS_CODE.equals(statusCode);
    }

    /**
     * 将json字符串转换为TransferVO
     * @param jsonStr json字符串
     * @param valueClass entity、list、page内部对象的类对象
     * @param <T>
     * @return
     */
    @SuppressWarnings("unchecked")
    public static <T> TransferVO<T> toTransfer(String jsonStr, Class<T> valueClass) {
        TransferVO<T> transfer = new TransferVO<>();
        // Blank input returns an envelope with every field null instead of throwing, so isSuccess
        // is false and all three payload getters return null.
        if (StringUtils.isBlank(jsonStr)) {
            return transfer;
        }
        JSONObject jSONObject = JSON.parseObject(jsonStr);
        // Keys missing from the reply leave their fields null.
        transfer.statusCode = jSONObject.getString("statusCode");
        transfer.message = jSONObject.getString("message");
        // Each payload part is written back to a JSON string and parsed again with valueClass,
        // because the generic parse above yields untyped JSON objects and arrays.
        Object entity = jSONObject.get("entity");
        if (entity != null) {
            transfer.entity = JSONHelper.toJavaObject(JSONHelper.toJSONString(entity), valueClass);
        }
        Object list = jSONObject.get("list");
        if (list != null) {
            transfer.list = JSONHelper.toJavaList(JSONHelper.toJSONString(list), valueClass);
        }
        Object page = jSONObject.get("page");
        if (page != null) {
            // A page payload goes through PageVO.toPagination, which gets the same element class
            // for its records.
            transfer.page = PageVO.toPagination(JSONHelper.toJSONString(page), valueClass);
        }
        return transfer;
    }
}
