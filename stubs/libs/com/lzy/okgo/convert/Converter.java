/*
 * Stand-in for OkGo's converter (com.lzy.okgo.convert; no registry serves it): turns a response
 * into the result a listener gets.
 */
package com.lzy.okgo.convert;

import okhttp3.Response;

public interface Converter<T> {

    T convertResponse(Response response) throws Exception;
}
