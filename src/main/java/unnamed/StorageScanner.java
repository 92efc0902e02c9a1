/*
 * A single shared instance runs at most one walk at a time. start is synchronized, so two callers
 * cannot both see running as false and each start a thread. totalSize holds the sum from the last
 * completed walk and is 0 before the first one. run clears running at the end, which allows the
 * next start.
 */
package unnamed;

import android.os.Environment;

import java.io.File;

/**
 * Walks external storage in the background and totals the size of the files found, once storage
 * access is there. A start while a walk runs is ignored.
 */
public class StorageScanner implements Runnable {
    public static final StorageScanner instance = new StorageScanner();
    public volatile boolean running;
    public volatile long totalSize;

    public static StorageScanner getInstance() {
        return instance;
    }

    public synchronized void start() {
        if (running) {
            return;
        }
        running = true;
        new Thread(this, "StorageScanner").start();
    }

    @Override
    public void run() {
        // A one-element array acts as a mutable total shared by the recursive calls; it is copied
        // to totalSize only after the walk, so readers never see a partial sum.
        long[] sums = new long[1];
        walk(Environment.getExternalStorageDirectory(), sums);
        totalSize = sums[0];
        running = false;
    }

    public final void walk(File dir, long[] sums) {
        // listFiles returns null for an unreadable path or an I/O error, and dir can be null; both
        // end this branch quietly.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                walk(file, sums);
            } else {
                // A folder holding files of 100 and 250 bytes and a subfolder with a 50-byte file
                // adds 400 in all.
                sums[0] += file.length();
            }
        }
    }
}
