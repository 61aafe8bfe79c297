/*
 * Wraps a RandomAccessFile opened read-write so that download data can be written from a start
 * offset and read back in chunks. write and getContent are synchronized and share one file
 * pointer, so a seek inside getContent also moves where the next write lands.
 */
package cn.com.mivarel.rew.tn.widget.skydrive;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.Serializable;

public class FileAccessI implements Serializable {
    RandomAccessFile oSavedFile; // 随机访问接口文件
    long nPos; // 当前开始位置

    public FileAccessI() throws IOException {
        this("", 0);
    }

    /**
     * Mode "rw" creates the file if it is absent. The seek makes the first write start at nPos,
     * and seeking past the end is allowed, with the file growing on write.
     */
    public FileAccessI(String sFile, long nPos) throws IOException {
        oSavedFile = new RandomAccessFile(sFile, "rw"); // 随机访问接口文件
        this.nPos = nPos;
        oSavedFile.seek(nPos);
    }

    public class Detail {
        public byte[] b;
        public int length;
    }

    /**
     * Returns nLen on success and -1 if the write throws.
     */
    public synchronized int write(byte[] b, int nStart, int nLen) { // 写入下载数据
        int n = -1;
        try {
            oSavedFile.write(b, nStart, nLen);
            n = nLen;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return n;
    }

    public synchronized Detail getContent(long nStartPos) { // 读取数据
        Detail mDetail = new Detail();
        // Allocates a fresh 2 MiB buffer on each call. length is the number of bytes read, -1 at
        // end of file, and stays 0 if the seek or read fails.
        mDetail.b = new byte[2 * 1024 * 1024];
        try {
            oSavedFile.seek(nStartPos);
            mDetail.length = oSavedFile.read(mDetail.b);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mDetail;
    }

    /**
     * Reports 0 when the length cannot be read.
     */
    public long getFileLength() { // 获取文件长度
        Long length = 0L;
        try {
            length = oSavedFile.length();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return length;
    }

    /**
     * Closes the underlying file once the transfer is finished.
     */
    public synchronized void close() {
        try {
            oSavedFile.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
