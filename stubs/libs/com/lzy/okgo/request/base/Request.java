/*
 * Stand-in for OkGo's request base (no registry serves it): url, headers, parameters (text and
 * files) and the converter of the response; builds the OkHttp request that is really made.
 */
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.Converter;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public abstract class Request<T, R extends Request> {

    protected final String url;
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected final Map<String, String> params = new LinkedHashMap<>();
    protected final Map<String, File> fileParams = new LinkedHashMap<>();
    protected Converter<T> converter;

    protected Request(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, File file) {
        fileParams.put(key, file);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R converter(Converter<T> converter) {
        this.converter = converter;
        return (R) this;
    }

    public Converter<T> getConverter() {
        return converter;
    }

    /** The OkHttp call of this request, on OkGo's client. */
    public Call getCall() {
        return OkGo.client().newCall(generateRequest());
    }

    protected abstract okhttp3.Request generateRequest();

    protected okhttp3.Request.Builder builder(String url) {
        return new okhttp3.Request.Builder().url(url).headers(Headers.of(headers));
    }

    /** The url with the text parameters added to its query (GET). */
    protected String urlWithParams() {
        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
        for (Map.Entry<String, String> p : params.entrySet()) {
            builder.addQueryParameter(p.getKey(), p.getValue());
        }
        return builder.build().toString();
    }

    /** The parameters as a multipart form with the files (POST). */
    protected RequestBody multipartBody() {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> p : params.entrySet()) {
            body.addFormDataPart(p.getKey(), p.getValue());
        }
        for (Map.Entry<String, File> f : fileParams.entrySet()) {
            body.addFormDataPart(f.getKey(), f.getValue().getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), f.getValue()));
        }
        if (params.isEmpty() && fileParams.isEmpty()) {
            body.addFormDataPart("", "");
        }
        return body.build();
    }
}
