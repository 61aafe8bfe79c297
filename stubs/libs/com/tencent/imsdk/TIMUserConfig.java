/*
 * Stand-in for the Tencent IM SDK's user settings (com.tencent.imsdk), an IM service no registry
 * serves: the live room only declares a field of it.
 */
package com.tencent.imsdk;

public class TIMUserConfig {
}
