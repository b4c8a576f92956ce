/*
 * Reads a text comment stored at the end of an APK file. The file's tail holds, read backwards
 * from the end, the 8-byte marker in magic, a 2-byte little-endian length, and that many bytes of
 * UTF-8 comment text. readComment seeks backwards through these three parts, using matchesMagic to
 * check the marker and readShort to decode the length.
 */
package com.syterex.bytedance.hume.readapk.comment;

import java.io.DataInput;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ApkCommentReader {
    /**
     * 文件末尾的标记字节
     */
    static final byte[] magic = {
            'l', 't', 'l', 'o', 'v', 'e', 'z', 'h'
    };

    /**
     * Returns the comment text, an empty string when the marker is absent or the stored length is
     * not positive, and null when any exception is caught; the finally block closes the file
     * whichever path is taken.
     */
    public static String readComment(File apkFile) {
        RandomAccessFile raf = null;
        String comment = null;
        try {
            raf = new RandomAccessFile(apkFile, "r");
            //文件长度
            long fileLength = raf.length();

            //读取magic(第一部分)
            byte[] realMagic = new byte[ApkCommentReader.magic.length];
            // Example: in a 1000-byte file the marker sits at 992..999, the length at 990..991
            // and, for a length of 5, the comment at 985..989; a file shorter than the marker
            // gives a negative offset, so seek throws and the method returns null.
            long magicStartOffset = fileLength - realMagic.length;
            raf.seek(magicStartOffset);
            raf.readFully(realMagic);

            //判定是否匹配magic(第一部分)
            boolean isMatch = matchesMagic(realMagic);
            if (!isMatch) {
                //不匹配则直接返回空字符串
                return "";
            }
            //读取块长度(第二部分) 2个字节
            long commentSizeOffset = magicStartOffset - 2;
            //同上往前两个字节
            raf.seek(commentSizeOffset);
            //用小端序读两个字节到 short整型 里面去
            short comSize = readShort(raf);

            // The length is a signed short, so only 1 to 32767 bytes can be read; zero or a
            // negative value counts as no comment.
            if (comSize > 0) {
//            把指针往前移动 comSize 个字节，以获取到 comSize 个 comment内容
                raf.seek(commentSizeOffset - comSize);
                byte[] commentBytes = new byte[comSize];
                raf.readFully(commentBytes);
//            最终读取回来的 内容会用 UTF-8 编码进行转换成字符串
                comment = new String(commentBytes, "UTF-8");
            } else {
//                如果magic匹配了，但是注释大小不大于0，这种情况下注释内容就是空字符串
                return "";
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return comment;
    }

    /**
     * Decodes two bytes as little-endian, so bytes 0x05 0x00 give 5 and 0xFF 0x7F give 32767.
     */
    private static short readShort(DataInput di) throws IOException {
        byte[] bytes = new byte[2];
        di.readFully(bytes);
        //小端序
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getShort(0);
    }

    /**
     * Compares byte by byte and fails on a length mismatch or at the first differing byte.
     */
    private static boolean matchesMagic(byte[] realMagic) {
        if (realMagic.length != magic.length) {
            return false;
        }
        for (int i = 0; i < magic.length; ++i) {
            if (realMagic[i] != magic[i]) {
                return false;
            }
        }
        return true;
    }
}
