/*
 * Stand-in for com.hys.utils (no registry serves it): makes the app's picture folder on the
 * device's storage.
 */
package com.hys.utils;

import java.io.File;

public class InitCacheFileUtils {

    public static void initImgDir(String dirName, String imgName) {
        new File(new SdcardUtils().getSDPATH() + dirName + File.separator + imgName).mkdirs();
    }
}
