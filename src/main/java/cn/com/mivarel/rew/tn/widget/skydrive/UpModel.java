/*
 * Serializable holder for a single path field.
 */
package cn.com.mivarel.rew.tn.widget.skydrive;

import java.io.Serializable;

public class UpModel  implements Serializable {
    public String path;
}
