/*
 * Converts java.util.Date to and from JSON for Gson. Serialization writes either a string in the
 * pattern given to the constructor or, with no pattern, the epoch milliseconds as a number.
 * Deserialization accepts a "yyyy-MM-dd" or "yyyy-MM-dd HH:mm:ss" string, or a numeric millisecond
 * value. Any parse failure yields null instead of an exception.
 */
package cn.com.mivarel.rew.tn.commons.utils.json;

import cn.com.mivarel.rew.tn.commons.utils.DateProcessUtils;
import cn.com.mivarel.rew.tn.commons.utils.StringUtils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 转换JSON数据工具类
 */
public class GSonDateSerializer implements JsonSerializer<Date>, JsonDeserializer<Date> {

	/**
	 * Stays null with the no-argument constructor. A null or blank value makes serialize fall back
	 * to epoch milliseconds.
	 */
	private String customDateFormat;
	/**
	 * Index 0 is the full timestamp pattern and index 1 the date-only one; deserialize picks
	 * between them by the length of the input.
	 */
	private final DateFormat[] dataformatArr = { new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"),
			new SimpleDateFormat("yyyy-MM-dd") };

	public GSonDateSerializer() {
	}

	public GSonDateSerializer(String customDateFormat) {
		this.customDateFormat = customDateFormat;
	}

	/**
	 * 序列化
	 */
	@Override
	public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
		if (src == null) {
			return null;
		}
		// With a pattern the output is a JSON string. Without one it is a number equal to
		// src.getTime(), which deserialize reads back through the getAsLong branch.
		if (StringUtils.isNotBlank(this.customDateFormat)) {
			// 有转换格式
			return new JsonPrimitive(DateProcessUtils.dateToString(src, this.customDateFormat));
		} else {
			// 本地转换
			return new JsonPrimitive(src.getTime());
		}
	}

	/**
	 * 反序列化
	 */
	@Override
	public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
		    Date jsonDate = null;

        if (json == null) {

            return jsonDate;

        } else {
            try {
                // For a JSON object or array getAsString throws; the outer catch swallows this and
                // null is returned.
                String datestr=json.getAsString();
                // Text containing ':' or '-' is treated as a formatted date. Any other non-blank
                // text is treated as milliseconds, and blank text leaves the result null.
                if(StringUtils.isNotBlank(datestr)&&(datestr.contains(":")||datestr.contains("-"))){
                    //字段以":"或者"-"
                    try {
                        // "yyyy-MM-dd" is exactly 10 characters, so only longer strings go to the
                        // full timestamp pattern.
                        if (datestr.length() <= 10) {
                            jsonDate = this.dataformatArr[1].parse(datestr);
                        } else {
                            jsonDate = this.dataformatArr[0].parse(datestr);
                        }
                    } catch (ParseException e) {
                    }
                }else if(StringUtils.isNotBlank(datestr)){
                    // A digits-only string such as "1500000000000" becomes that many milliseconds
                    // since the epoch. Non-numeric text throws NumberFormatException, which is
                    // caught, so null is returned.
                    jsonDate =new Date(json.getAsLong());
                }
            } catch (Exception e) {
            }

            return jsonDate;

        }
	}
}
