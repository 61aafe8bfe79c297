/*
 * Unchecked exception for failed network requests, built on ANotCheckException; each constructor
 * forwards its message and cause unchanged.
 */
package cn.com.mivarel.rew.tn.commons.exceptions;

/**
 * 网络请求异常类
 */
public class HttpRequestException extends ANotCheckException {


    public HttpRequestException(String message) {
        super(message);
    }

    public HttpRequestException(String message, Throwable cause) {
        super(message, cause);
    }

    public HttpRequestException(Throwable cause) {
        super(cause);
    }
}
