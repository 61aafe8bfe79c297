/*
 * Exception extending ANotCheckException for when a returned request finds no screen to refresh;
 * each constructor only passes its message, its cause or both to the parent.
 */
package cn.com.mivarel.rew.tn.commons.exceptions;

/**
 * UI异常类，请求返回时找不到需要刷新的界面
 */
public class UIException extends ANotCheckException {

    public UIException(String message) {
        super(message);
    }

    public UIException(String message, Throwable cause) {
        super(message, cause);
    }

    public UIException(Throwable cause) {
        super(cause);
    }
}
