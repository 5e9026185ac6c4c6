// Stand-in for MMKV (com.tencent.mmkv): a small file-backed key-value store under files/mmkv, written on each encode.
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class MMKV {
    private static String rootDir;
    private static MMKV defaultInstance;

    private final File file;
    private final Properties values = new Properties();

    private MMKV(File file) {
        this.file = file;
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /** Sets the storage folder (files/mmkv) and returns it. */
    public static synchronized String initialize(Context context) {
        File dir = new File(context.getFilesDir(), "mmkv");
        dir.mkdirs();
        rootDir = dir.getAbsolutePath();
        defaultInstance = null;
        return rootDir;
    }

    public static synchronized MMKV defaultMMKV() {
        if (rootDir == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
        if (defaultInstance == null) defaultInstance = new MMKV(new File(rootDir, "mmkv.default"));
        return defaultInstance;
    }

    public synchronized String decodeString(String key) {
        return values.getProperty(key);
    }

    /** Stores the value (null removes it) and writes the file at once. */
    public synchronized boolean encode(String key, String value) {
        if (value == null) values.remove(key);
        else values.setProperty(key, value);
        // Rewrites the whole file as Properties text on every encode, whereas MMKV writes into a
        // memory-mapped file.
        try (OutputStream out = new FileOutputStream(file)) {
            values.store(out, null);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
