/*
 * Unchecked exception that JSONHelper.toJavaObject throws when JSON text cannot be converted or
 * the target class is null.
 */
package cn.com.mivarel.rew.tn.commons.exceptions;

/**
 * Java普通对象转换异常类，主要用于JSON字符串和Java对象互相转换时所报的异常
 */
public class JavaObjectConvertException extends ANotCheckException {

    public JavaObjectConvertException(String message) {
        super(message);
    }

    public JavaObjectConvertException(String message, Throwable cause) {
        super(message, cause);
    }

    public JavaObjectConvertException(Throwable cause) {
        super(cause);
    }
}
