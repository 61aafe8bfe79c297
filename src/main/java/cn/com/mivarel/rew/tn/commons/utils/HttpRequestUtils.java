package cn.com.mivarel.rew.tn.commons.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络请求工具
 */
public class HttpRequestUtils {

    //获取根输入流(form表格提交数据的HTTP头信息)
    public static String APP_FORM_URLENCODED = "application/x-www-form-urlencoded";

    /**
     * post请求
     * @param urlStr 请求url
     * @param body 消息体
     * @return
     */
    public static String postRequest(String urlStr, String body) {
        try {
            URL url = new URL(urlStr);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            // setDoOutput is always on, but a body is written only when it is non-empty.
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setAllowUserInteraction(true);
            if(StringUtils.isNotBlank(body)) {
                conn.setRequestProperty("Content-Type", APP_FORM_URLENCODED);
                // The output stream is never closed here; reading the input stream below still
                // sends the request.
                conn.getOutputStream().write(body.getBytes("UTF-8"));
            }
            return HttpRequestUtils.convertStreamToString(conn.getInputStream(), "UTF-8");
        } catch (Exception e) {
            // Any failure, including an error status, gives "" rather than HttpRequestException.
            return "";
        }
    }

    /**
     * get请求
     * @param urlStr
     * @param body
     * @return
     */
    public static String getRequest(String urlStr, String body) {
        try {
            // A GET carries no body: the form-encoded body goes into the query, since enabling
            // output on HttpURLConnection turns the request into a POST.
            URL url = new URL(StringUtils.isNotBlank(body) ? urlStr + (urlStr.contains("?") ? "&" : "?") + body : urlStr);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            conn.setAllowUserInteraction(true);
            return HttpRequestUtils.convertStreamToString(conn.getInputStream(), "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 将流转换为指定格式的字符串
     * @param is
     * @param encoding
     * @return
     */
    public static String convertStreamToString(InputStream is, String encoding) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        try {
            int leng = 0;
            // A read of 0 or -1 ends the loop.
            while ((leng = is.read(buffer)) > 0) {
                // Chunks are collected as bytes and decoded together once the stream ends.
                bos.write(buffer, 0, leng);
            }
            // All bytes are decoded in one pass with the given charset.
            return new String(bos.toByteArray(), encoding);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
