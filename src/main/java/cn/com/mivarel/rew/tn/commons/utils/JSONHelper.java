/*
 * Converts between JSON text and Java objects: reading uses Gson with GSonDateSerializer
 * registered for Date, and writing uses fastjson with a fixed set of serializer features. Each
 * read method builds a fresh Gson. Every write overload ends in the four-argument toJSONString,
 * which adds the date format, any caller features and an optional property filter. List and Set
 * reads pass a hand-built parameterized type so elements come back as the requested class.
 */
package cn.com.mivarel.rew.tn.commons.utils;

import cn.com.mivarel.rew.tn.commons.exceptions.JavaObjectConvertException;
import cn.com.mivarel.rew.tn.commons.utils.json.GSonDateSerializer;

import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.SerializeWriter;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * Json工具类(json转java对象使用Gson，java对象转json使用fastjson)
 */
public class JSONHelper {

    /**
     * Used when a write call passes no date format or an empty one.
     */
    private static String defaultDateFormat = "yyyy-MM-dd HH:mm:ss";

    /**
     * Applied to both the writer and the serializer: null fields are written out, dates follow the
     * chosen pattern, and an object reached twice is written in full each time instead of as a
     * reference.
     */
    private static SerializerFeature[] features = {
            SerializerFeature.WriteMapNullValue, // 是否输出值为null的字段,默认为false
            SerializerFeature.WriteDateUseDateFormat, // 日期字段格式化
            SerializerFeature.WriteEnumUsingToString, //
            SerializerFeature.QuoteFieldNames, // 输出key时是否使用双引号,默认为true
            SerializerFeature.DisableCircularReferenceDetect,
    }; // 禁用循环引用

	/********************************
     * 以下是字符串转JavaBean
     ******************************************/

    /**
     * JSON字符串转JAVA LIST 对象(JSONArray)入口(该方法支持转换时间)
     * @param json json字符串
     * @param valueClass 该实体类的class对象
     * @param <T>
     * @return
     */
    public static <T> List<T> toJavaList(String json, Class<T> valueClass) {
        List<T> ret = null;
        // Null or "" returns null, not an empty list, and Gson syntax errors are not wrapped here,
        // unlike in toJavaObject.
        if (StringUtils.isNotBlank(json)) {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.registerTypeAdapter(Date.class, new GSonDateSerializer());//加日期时使用
            Gson mGson = gsonBuilder.create();
            // List<valueClass> is needed because with List.class alone Gson would fill the list
            // with generic maps and primitives.
            java.lang.reflect.Type type = type(List.class, valueClass);
            ret = mGson.fromJson(json, type);
        }
        return ret;
    }

    /**
     * JSON字符串转JAVA set 对象(JSONArray)入口(该方法支持转换时间)
     * @param json
     * @param valueClass java对像的class对象(最前面类型的class)
     * @param <T>
     * @return
     */
    public static <T> Set<T> toJavaSet(String json, Class<T> valueClass) {
        Set<T> ret = null;
        if (StringUtils.isNotBlank(json)) {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.registerTypeAdapter(Date.class, new GSonDateSerializer());//加日期时使用
            Gson mGson = gsonBuilder.create();
            // Same as toJavaList, with Set<valueClass> as the target type.
            java.lang.reflect.Type type = type(Set.class, valueClass);
            ret = mGson.fromJson(json, type);
        }
        return ret;
    }

    /**
     * JSON字符串转JAVA对象(JSONObject)入口(该方法支持转换时间)
     * @param json
     * @param valueClass
     * @param <T>
     * @return
     */
    public static <T> T toJavaObject(String json, Class<T> valueClass) {
        T ret = null;
        // Blank text with a class returns null; a null class throws whatever the text is.
        if (StringUtils.isNotBlank(json) && valueClass != null) {
            try {
                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.registerTypeAdapter(Date.class, new GSonDateSerializer());//加日期时使用
                Gson mGson = gsonBuilder.create();
                ret = mGson.fromJson(json, valueClass);
            } catch (Exception e) {
                // The message contains the JSON text, and the Gson exception is not attached as
                // the cause.
                throw new JavaObjectConvertException("JSON数据转换对象" + json + "异常");
            }
        } else if (valueClass == null) {
            throw new JavaObjectConvertException("JSON数据转换对象异常，对象class为空");
        }
        return ret;
    }

    /**
     * JSON字符串转JAVA对象(JSONObject)入口(注册对象对应的时间转换器,多个转换器)
     * @param json
     * @param valueClass
     * @param <T>
     * @return
     */
    public static <T> T toJavaObject(String json, Class<T> valueClass, Class<?>... dateTypes) {
        T ret = null;
        if (StringUtils.isNotBlank(json) && valueClass != null) {
            try {
                GsonBuilder gsonBuilder = new GsonBuilder();
                if (dateTypes != null) {
                    for (Class<?> dateType : dateTypes) {
                        // Each extra type gets the same date serializer, and Date is always
                        // registered after them.
                        gsonBuilder.registerTypeAdapter(dateType, new GSonDateSerializer());//加日期时使用
                    }
                }
                gsonBuilder.registerTypeAdapter(Date.class, new GSonDateSerializer());//加日期时使用
                Gson mGson = gsonBuilder.create();
                ret = mGson.fromJson(json, valueClass);
            } catch (Exception e) {
                throw new JavaObjectConvertException("JSON数据转换对象" + json + "异常");
            }
        } else if (valueClass == null) {
            throw new JavaObjectConvertException("JSON数据转换对象异常，对象class为空");
        }
        return ret;
    }

	/*********************************** 以下是字符串转JavaBean*********************************************/


    /************************************** java对象转json *******************************************/

    /**
     * 将java转换为json(数组)的入口
     * @param javaObject
     * @return
     */
    public static String toJSONString(Object javaObject) {
        // Reaches the four-argument method with no date format, no extra features and no property
        // filter.
        return toJSONString(javaObject, null, new String[] {});
    }

    /**
     * 将java转换为json(数组)的入口(覆盖默认的日期转换)
     * @param javaObject
     * @param dateFormat
     * @return
     */
    public static String toJSONString(Object javaObject, String dateFormat) {
        // A call with a single String after the object resolves to this overload, so
        // toJSONString(obj, "name") sets a date format instead of filtering to that property.
        return toJSONString(javaObject, dateFormat, null, new String[] {});
    }

    /**
     * 将java转换为json(数组)的入口(追加json配置)
     * @param javaObject
     * @param f
     * @param TimeFormat
     * @return
     */
    public static String toJSONString(Object javaObject, SerializerFeature[] f, String TimeFormat) {
        // The arguments are reordered: TimeFormat becomes the date format and f the extra
        // features.
        return toJSONString(javaObject, TimeFormat, f);
    }

    /**
     * 将java转换为json(数组)的入口
     * @param javaObject
     * @param properties
     * @return
     */
    public static String toJSONString(Object javaObject, String... properties) {
        // Two or more names, or a String array, reach the filter through the features overload
        // with no extra features.
        return toJSONString(javaObject, null, properties);
    }

    /**
     * 将java转换为json(数组)的入口
     * @param javaObject
     * @param sf
     * @param properties
     * @return
     */
    public static String toJSONString(Object javaObject, SerializerFeature[] sf, String... properties) {
        // properties are passed on; the final method keeps only those fields when any are given.
        return toJSONString(javaObject, null, sf, properties);
    }

    /**
     * 将java转换为json(数组)的入口
     * @param javaObject
     * @param defaultDateFormat
     * @param sf
     * @param properties
     * @return
     */
    public static String toJSONString(Object javaObject, String defaultDateFormat, SerializerFeature[] sf, String... properties) {
        SerializeWriter out = new SerializeWriter(features);
        JSONSerializer serializer = new JSONSerializer(out);
        // The parameter hides the static field, so the class name selects the fallback; null or ""
        // means yyyy-MM-dd HH:mm:ss.
        serializer.setDateFormat(!StringUtils.isNotBlank(defaultDateFormat) ? JSONHelper.defaultDateFormat
                : defaultDateFormat);
        for (SerializerFeature feature : features) {
            serializer.config(feature, true);
        }
        //在默认配置之外追加调用方传入的SerializerFeature
        if (sf != null && sf.length > 0) {
            for (SerializerFeature feature : sf) {
                serializer.config(feature, true);
            }
        }
        if (properties != null && properties.length > 0) {
            // A SimplePropertyPreFilter built from names alone keeps only those properties,
            // matched by name, on every class in the object graph.
            serializer.getPropertyPreFilters().add(new SimplePropertyPreFilter(properties));
        }
        serializer.write(javaObject);
        return out.toString();
    }

    /**
     * Minimal ParameterizedType for raw<args>, such as List<User>; the owner is null because List
     * and Set are top-level types.
     */
    private static ParameterizedType type(final Class raw, final java.lang.reflect.Type... args) {
        return new ParameterizedType() {
            public java.lang.reflect.Type getRawType() {
                return raw;
            }

            public java.lang.reflect.Type[] getActualTypeArguments() {
                return args;
            }

			public java.lang.reflect.Type getOwnerType() {
				return null;
			}
		};
	}

}
