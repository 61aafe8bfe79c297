/*
 * Knowledge-base URLs for channel tabs, item paging, viewing, click recording and collecting; none
 * of them expect anything appended.
 */
package cn.com.mivarel.rew.tn.commons.contant;

import static cn.com.mivarel.rew.tn.commons.contant.BaseUrl.BASE_URL;

public class KnowLedgeContant {

    public static final String KNOW_LEDGE_TAB = BASE_URL + "rest/au/newRetail/training/knowledge/infoChannel/list";
    public static final String KNOW_LEDGE_CHECK = BASE_URL + "rest/au/newRetail/training/knowledge/infoItem/page";
    public static final String KNOW_LEDGE_DETAIL = BASE_URL + "rest/au/newRetail/training/knowledge/infoItem/view";
    public static final String KNOW_LEDGE_CLICK = BASE_URL + "rest/au/newRetail/training/knowledge/infoItem/click";
    /**
     * Collect and cancel-collect sit under the info path, not under training/knowledge like the
     * other constants here.
     */
    public static final String KNOW_LEDGE_COLLECT = BASE_URL + "rest/au/newRetail/info/infoItem/collect";
    public static final String KNOW_LEDGE_CANCEL_COLLECT = BASE_URL + "rest/au/newRetail/info/infoItem/cancelCollect";
}
