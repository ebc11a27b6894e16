/*
 * Measures and clears the app's internal and external cache directories. The external one is
 * counted only while storage is mounted. Sizes come from a recursive walk of file lengths.
 * getFormatSize turns the byte total into text with a unit.
 */
package com.dalrenix.comm.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 缓存大小与清除（内部缓存目录 + 外部缓存目录）
 */
public class AppDataCleanManager {

    /** 缓存总大小（字节） */
    public static long getTotalCacheSize(Context context) throws Exception {
        // getFolderSize returns 0 for a null or missing directory, so absent caches add nothing.
        long size = getFolderSize(context.getCacheDir());
        // The same mount check guards both counting and clearing, so the reported size matches
        // what clearAllCache removes.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return size;
    }

    /** 清除全部缓存 */
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /** 删除目录下的内容（目录本身保留） */
    private static void deleteDir(File dir) {
        // Also covers a null external cache dir and a plain file passed in by mistake.
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        // listFiles returns null on an I/O or permission error; the directory is left as is.
        if (children == null) {
            return;
        }
        // Subfolders are emptied first because File.delete fails on a non-empty directory. Failed
        // deletes are not reported, so some files may stay.
        for (File child : children) {
            if (child.isDirectory()) {
                deleteDir(child);
            }
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        // Directories have no meaningful length of their own, so only regular files count.
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /** 字节数转成 B / KB / MB / GB 文字，保留两位小数 */
    public static String getFormatSize(double size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int unit = 0;
        double value = size;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        if (unit == 0) {
            return (long) value + units[0];
        }
        // Going through BigDecimal with HALF_UP rounds 1.005-style values consistently and
        // toPlainString avoids exponent form.
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toPlainString() + units[unit];
    }
}
