/*
 * Lists the plain files directly inside a directory, sorted by File's path comparison, and leaves
 * out subdirectories.
 */
package cn.com.mivarel.rew.tn.widget.fileutils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 本地文件工具
 */
public class FileUtils {

    /**
     * 目录下的文件（不含子目录），目录不存在时为空列表
     */
    public static List<File> listFilesInDir(String dirPath) {
        List<File> list = new ArrayList<>();
        // listFiles returns null when the path is not a directory or cannot be read, and that
        // gives the empty list.
        File[] files = new File(dirPath).listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                if (file.isFile()) {
                    list.add(file);
                }
            }
        }
        return list;
    }
}
