/*
 * Builds request URLs by appending query parameters, joining the first with "?" and later ones
 * with "&". Every public method ends in tokenUrl, so the saved token is always the last part.
 */
package cn.com.mivarel.rew.tn.widget;

import android.content.Context;

import cn.com.mivarel.rew.tn.commons.contant.BaseUrl;

/**
 * 拼接请求地址：在地址后加上登录时保存的token(token_key，形如"token=…&cid=…")及其他参数
 */
public class AppendUrl {

    private static String append(String url, String param) {
        // A null or empty param adds nothing, so with no saved token the url comes back unchanged.
        if (param == null || param.length() == 0) {
            return url;
        }
        // "list" with "id=5" gives "list?id=5", and adding "isHome=1" then gives
        // "list?id=5&isHome=1".
        return url + (url.contains("?") ? "&" : "?") + param;
    }

    /**
     * 地址后加token
     */
    public static String tokenUrl(Context context, String url) {
        return append(url, PreferencesUtils.getString(context, "token_key"));
    }

    /**
     * 服务端返回的相对地址，加上服务器地址和token
     */
    public static String tokenBaseUrl(Context context, String url) {
        // Anything starting with "http", https included, is kept as it is; otherwise one leading
        // slash is stripped and the path is placed after BASE_URL.
        String fullUrl = url.startsWith("http") ? url : BaseUrl.BASE_URL + (url.startsWith("/") ? url.substring(1) : url);
        return tokenUrl(context, fullUrl);
    }

    /**
     * 地址后加id和token
     */
    public static String tokenIdUrl(Context context, String url, Object id) {
        return tokenUrl(context, append(url, "id=" + id));
    }

    /**
     * 社区帖子分页地址：每页条数、页码、分类id和token
     */
    public static String tokenCommunityUrl(Context context, String url, int pageSize, int pageCurrent, Long classifyId) {
        // pageSize 10, pageCurrent 2 and a null classifyId give
        // url?page.pageSize=10&page.pageCurrent=2 followed by the token.
        String pageUrl = append(url, "page.pageSize=" + pageSize + "&page.pageCurrent=" + pageCurrent);
        if (classifyId != null) {
            pageUrl = append(pageUrl, "classifyId=" + classifyId);
        }
        return tokenUrl(context, pageUrl);
    }

    /**
     * 知识分页地址：每页条数、页码、频道id、是否首页和token
     */
    public static String tokenKnowledgeUrl(Context context, String url, int pageSize, int pageCurrent, Long channelId, int isHome) {
        String pageUrl = append(url, "page.pageSize=" + pageSize + "&page.pageCurrent=" + pageCurrent);
        if (channelId != null) {
            pageUrl = append(pageUrl, "channelId=" + channelId);
        }
        // isHome is always sent, while a null channelId is left out.
        return tokenUrl(context, append(pageUrl, "isHome=" + isHome));
    }
}
