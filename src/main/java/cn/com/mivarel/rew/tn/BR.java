/*
 * Defines binding-variable ids; only _all exists, with id 0.
 */
package cn.com.mivarel.rew.tn;

public class BR {
  public static final int _all = 0;
}
