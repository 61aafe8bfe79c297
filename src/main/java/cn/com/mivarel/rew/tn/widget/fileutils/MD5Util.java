/*
 * Computes MD5 digests of a file, a UTF-8 string or a byte array, and turns each 16-byte digest
 * into 32 lowercase hex characters through the shared byteToHexString helper. Each public method
 * returns null instead of throwing when one of the exceptions it catches occurs.
 */
package cn.com.mivarel.rew.tn.widget.fileutils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {
    public MD5Util() {
    }

    /**
     * Streams the file through the digest in 2048-byte chunks, so memory use stays the same for
     * any file size. It returns null if opening or reading fails, and the finally block closes the
     * stream on success and on failure.
     */
    public static String getMD5(File file) {
        FileInputStream fis = null;

        String result;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            fis = new FileInputStream(file);
            byte[] buffer = new byte[2048];

            int read;
            while ((read = fis.read(buffer)) != -1) {
                // Only the first read bytes are fed to the digest, because the last chunk is
                // usually shorter than the buffer and its tail still holds stale bytes.
                digest.update(buffer, 0, read);
            }

            byte[] data = digest.digest();
            result = byteToHexString(data);
            return result;
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
            result = null;
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        return result;
    }

    public static String md5(String string) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(string.getBytes("UTF-8"));
            byte[] data = digest.digest();
            return byteToHexString(data);
        } catch (NoSuchAlgorithmException e) {
            return null;
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    /**
     * Hashes the whole array in one update call; any exception, including a null array, is printed
     * and yields null.
     */
    public static String getMD5(byte[] data) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(data, 0, data.length);
            byte[] data2 = digest.digest();
            return byteToHexString(data2);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads exactly the first 16 bytes, which is the MD5 digest length, and writes two characters
     * per byte, high nibble first. The & 15 after >>> 4 removes sign extension: for byte 0xA7
     * (-89), (0xFFFFFFA7 >>> 4) & 15 = 10 gives 'a', and 0xA7 & 15 = 7 gives '7'.
     */
    private static String byteToHexString(byte[] bytes) {
        char[] digit = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        char[] str = new char[32];
        int k = 0;

        for(int j = 0; j < 16; ++j) {
            byte byte0 = bytes[j];
            str[k++] = digit[byte0 >>> 4 & 15];
            str[k++] = digit[byte0 & 15];
        }

        return new String(str);
    }
}
