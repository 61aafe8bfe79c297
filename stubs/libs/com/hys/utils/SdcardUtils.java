/*
 * Stand-in for com.hys.utils (no registry serves it): the root of the device's storage.
 */
package com.hys.utils;

import android.os.Environment;

import java.io.File;

public class SdcardUtils {

    /** The storage root, ending with a separator. */
    public String getSDPATH() {
        return Environment.getExternalStorageDirectory().getPath() + File.separator;
    }
}
