/*
 * Server root, ending in a slash, that endpoint paths are appended to.
 */
package cn.com.mivarel.rew.tn.commons.contant;

public class BaseUrl {
    public static final String BASE_URL = "http://203.0.113.1:9080/";
}
