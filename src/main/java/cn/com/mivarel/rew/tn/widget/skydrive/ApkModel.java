/*
 * Serializable record of a downloadable item's url, name and type, plus a priority drawn at random
 * from 0 to 99 for each new instance.
 */
package cn.com.mivarel.rew.tn.widget.skydrive;

import java.io.Serializable;
import java.util.Random;

public class ApkModel implements Serializable {
    private static final long serialVersionUID = 2072893447591548402L;
    public String url;
    public String name;
    public String type;
    public int priority;

    public ApkModel() {
        super();
        this.priority = new Random().nextInt(100);
    }
}
