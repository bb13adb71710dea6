/*
 * Static helpers over java.io.File for making folders, moving and deleting files, and writing a
 * bitmap as PNG. Each helper reports failure by returning false, except detectFolder, which throws
 * an IOException. Only the PNG writer logs, through LogShow.
 */
package com.talterel.library.music.tools;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * Makes the folder and its parents when missing, and throws when it can't be made.
     */
    public static void detectFolder(String path) throws IOException {
        File folder = new File(path);
        // isDirectory is checked first so that an existing folder passes, since mkdirs returns
        // false when it creates nothing.
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("can not create " + path);
        }
    }

    /**
     * Moves the file, and gives true when it was moved.
     */
    public static boolean fileRename(String fromPath, String toPath) {
        return new File(fromPath).renameTo(new File(toPath));
    }

    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }

    /**
     * Writes the bitmap as PNG, and gives false when there is no bitmap or the file can't be
     * written.
     */
    public static boolean saveFileFromBitmap(File file, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                // The stream is closed in finally even when compress throws; an IOException from
                // close lands in the catch below and gives false.
                out.close();
            }
        } catch (IOException e) {
            LogShow.e("保存图片失败" + e.getMessage());
            return false;
        }
    }
}
