/*
 * Serializable holder for a single string map, so a HashMap can be put into an Intent as one
 * extra; it keeps the reference it is given.
 */
package cn.com.mivarel.rew.tn.widget;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 可序列化的Map，用于Intent中传递HashMap
 */
public class SerMap implements Serializable {

    private HashMap<String, String> map;

    public HashMap<String, String> getMap() {
        return map;
    }

    public void setMap(HashMap<String, String> map) {
        this.map = map;
    }
}
