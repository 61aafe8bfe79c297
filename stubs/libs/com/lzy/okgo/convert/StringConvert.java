/*
 * Stand-in for OkGo's StringConvert (no registry serves it): the response body as text.
 */
package com.lzy.okgo.convert;

import okhttp3.Response;

public class StringConvert implements Converter<String> {

    @Override
    public String convertResponse(Response response) throws Exception {
        return response.body() == null ? null : response.body().string();
    }
}
