/*
 * Stand-in for OkGo's PostRequest (no registry serves it): posts its parameters and files as a
 * multipart form.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

public class PostRequest<T> extends Request<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request generateRequest() {
        return builder(url).post(multipartBody()).build();
    }
}
