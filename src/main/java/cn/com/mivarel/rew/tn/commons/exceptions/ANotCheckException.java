/*
 * Unchecked base exception for the project's own error types; its three constructors pass message
 * and cause straight to RuntimeException.
 */
package cn.com.mivarel.rew.tn.commons.exceptions;

/**
 * 未检查异常(runtime异常类，抽象类别，供扩展其他异常类型用的父类)
 */
public abstract class ANotCheckException extends RuntimeException {

    public ANotCheckException(String message) {
        super(message);
    }

    public ANotCheckException(String message, Throwable cause) {
        super(message, cause);
    }

    public ANotCheckException(Throwable cause) {
        super(cause);
    }

}
