/*
 * Network kinds whose toString returns a short English label, such as 4G for NETWORK_4G or No
 * network for NETWORK_NO.
 */
package cn.com.mivarel.rew.tn.widget.networkutils;

/**
 * 网络类型，toString()返回其描述
 */
public enum NetworkType {

    NETWORK_WIFI("WiFi"),
    NETWORK_4G("4G"),
    NETWORK_3G("3G"),
    NETWORK_2G("2G"),
    NETWORK_UNKNOWN("Unknown"),
    NETWORK_NO("No network");

    private String desc;

    NetworkType(String desc) {
        this.desc = desc;
    }

    @Override
    public String toString() {
        return desc;
    }
}
