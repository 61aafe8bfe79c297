/*
 * Builds OkHttp requests and sends them through one shared client, with a 15 second connect
 * timeout and a 30 second read timeout. The three async methods enqueue the call and return at
 * once, and the result arrives in the Callback on an OkHttp worker thread rather than the main
 * thread. doPostFileForm blocks until the response body has been read.
 */
package cn.com.mivarel.rew.tn.widget;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求工具类(OkHttp)，所有请求共用一个客户端
 */
public class OkHttpUtils {

    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType FILE_TYPE = MediaType.parse("application/octet-stream");

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    /**
     * 异步GET请求
     */
    public static void doAsyncGETRequest(String url, Callback callback) {
        Request request = new Request.Builder().url(url).get().build();
        client.newCall(request).enqueue(callback);
    }

    /**
     * 异步POST表单请求
     */
    public static void doAsyncPostForm(String url, Map<String, String> params, Callback callback) {
        FormBody.Builder builder = new FormBody.Builder();
        // A null map sends an empty form, and entries with null values are skipped so they never
        // reach FormBody.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    builder.add(entry.getKey(), entry.getValue());
                }
            }
        }
        Request request = new Request.Builder().url(url).post(builder.build()).build();
        client.newCall(request).enqueue(callback);
    }

    /**
     * 异步POST JSON请求
     */
    public static void doAsyncPostJson(String url, String json, Callback callback) {
        // The JSON string is sent as given, with the UTF-8 JSON content type.
        Request request = new Request.Builder().url(url).post(RequestBody.create(JSON_TYPE, json)).build();
        client.newCall(request).enqueue(callback);
    }

    /**
     * 同步上传文件(multipart表单)，返回服务端的结果；需在子线程调用
     */
    public static String doPostFileForm(String url, Map<String, Object> params) throws IOException {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            Object value = entry.getValue();
            // File values become file parts named after the file and typed as raw bytes. Other
            // non-null values are sent as text through String.valueOf, and null values are
            // dropped.
            if (value instanceof File) {
                File file = (File) value;
                builder.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(FILE_TYPE, file));
            } else if (value != null) {
                builder.addFormDataPart(entry.getKey(), String.valueOf(value));
            }
        }
        Request request = new Request.Builder().url(url).post(builder.build()).build();
        // execute blocks the calling thread and throws IOException if the network fails. A non-2xx
        // reply is not treated as an error here, and its body is still returned.
        Response response = client.newCall(request).execute();
        try {
            return response.body().string();
        } finally {
            // Closing in finally releases the connection even if reading the body fails.
            response.close();
        }
    }
}
