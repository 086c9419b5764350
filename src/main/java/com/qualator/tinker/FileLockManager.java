/*
 * Keeps a per-process, reference-counted registry of exclusive file locks, each on a file named
 * lock inside a caller-given directory. tryLockFile creates the directory and file if needed and
 * refuses when this process already holds the lock. Otherwise it takes a FileChannel lock and
 * records it, with its open file and channel, in lockFileCounts. unlockFile decrements the count
 * and, at zero, releases and closes everything. Both public methods are synchronized on the
 * singleton, so threads cannot interleave the check-then-lock sequence.
 */
package com.qualator.tinker;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.os.Process;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 *FileLockManager.getInstance().tryLockFile 和 FileLockManager.getInstance().unlockFile必须成对使用
 */
public class FileLockManager {
    /**
     * Double-checked singleton; volatile makes the constructed instance visible to threads that
     * skip the synchronized block.
     */
    private static volatile FileLockManager instance = null;
    /**
     * Used only to label log lines; stays null until initProcessName finds this process's pid.
     */
    private static String processName;

    public static FileLockManager getInstance() {
        if (instance == null) {
            synchronized (FileLockManager.class) {
                if (instance == null) {
                    instance = new FileLockManager();
                }
            }
        }
        return instance;
    }

    /**
     * Keeps open everything the held lock depends on, plus how many holders this process has.
     */
    private class FileLockCount {
        FileLock lock;
        int refCount;
        RandomAccessFile randomAccessFile;
        FileChannel fileChannel;

        FileLockCount(FileLock lock, int refCount,RandomAccessFile fOs,FileChannel fl) {
            this.lock = lock;
            this.refCount = refCount;
            this.randomAccessFile = fOs;
            this.fileChannel = fl;
        }
    }

    /**
     * Keyed by the lock file's absolute path; releaseLockRef removes an entry once its count
     * reaches zero.
     */
    private Map<String, FileLockCount> lockFileCounts = new ConcurrentHashMap<>();

    /**
     * Keeps the name of the running app process whose pid equals this one; with a null context the
     * name is left unchanged.
     */
    public void initProcessName(Context context) {
        int mypid = Process.myPid();
        if (context != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            for (RunningAppProcessInfo process : processes) {
                if (process.pid == mypid) {
                    processName = process.processName;
                    TinkerLog.logError("[init]==>[processName]"+processName);
                }
            }
        }
    }
    private FileLockManager() {

    }

    /**
     * For a new path stores the lock, file and channel with a count of 1 and returns 1; for a path
     * already present it bumps the stored count and keeps the stored objects.
     */
    private int addLockRef(String path,FileLock fileLock,RandomAccessFile fOs,FileChannel fl) {
        Integer refCount = 0;
        if (lockFileCounts.containsKey(path)) {
            FileLockCount fileLockCount = lockFileCounts.get(path);
            refCount = fileLockCount.refCount++;
        } else {
            refCount = 1;
            lockFileCounts.put(path, new FileLockCount(
                    fileLock,refCount, fOs, fl));
        }
        return refCount;
    }

    /**
     * Decrements and drops the entry at zero or below; an unknown path gives 0.
     */
    private int releaseLockRef(String path) {
        Integer refCount = 0;
        if (lockFileCounts.containsKey(path)) {
            FileLockCount fileLockCount = lockFileCounts.get(path);
            refCount = --fileLockCount.refCount;
            if (refCount <= 0) {
                lockFileCounts.remove(path);
            }
        }
        return refCount;
    }

    public synchronized boolean tryLockFile(File lockDire, boolean wait) {
        boolean acquired = false;
        if (lockDire == null)
            return acquired;
        // If the directory cannot be made, opening the file below throws and the attempt ends as a
        // failure through the catch block.
        if(!lockDire.exists()){
            lockDire.mkdirs();
        }
        File lockFile = new File(lockDire.getAbsolutePath(), "/lock");
        if (!lockFile.exists()) {
            try {
                lockFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        RandomAccessFile randomAccessFile = null;
        try {
            // A FileLock is held for the whole JVM, so locking the same file again here would
            // throw rather than wait; this check returns false first.
            if (this.lockFileCounts.containsKey(lockFile.getAbsolutePath())) {
                FileLockCount fileLockCount = this.lockFileCounts.get(lockFile.getAbsolutePath());
                if(fileLockCount.refCount>0){
                    TinkerLog.logError("[processName]"+processName+"[FileLock]" + lockFile.getAbsolutePath() + "get failure,mRefCount is " + fileLockCount.refCount);
                    return acquired;
                }
            }

            randomAccessFile = new RandomAccessFile(lockFile.getAbsolutePath(),
                    "rw");
            FileChannel channel = randomAccessFile.getChannel();
            if (channel != null) {
                FileLock lock;
                TinkerLog.logError("[processName]"+processName+"[FileLock]attempting to lock " + lockFile);
                // With wait, lock() blocks until another process lets go; without it, tryLock()
                // returns null at once when another process holds the file, leaving acquired
                // false.
                if (wait) {
                    lock = channel.lock();
                } else {
                    lock = channel.tryLock();
                }

                if (lock != null && lock.isValid()) {
                    int refCount = this.addLockRef(lockFile.getAbsolutePath(),lock,randomAccessFile, channel);
                    acquired = true;
                    TinkerLog.logError("[processName]"+processName+"[FileLock]" + lockFile.getAbsolutePath() + "[get success]");
                }
            }
        } catch (Exception e) {
            TinkerLog.logError("[processName]"+processName+"[FileLock]" + lockFile.getAbsolutePath() + "[get failure]" + e.getMessage());
        } finally {
            // On failure the file is closed here, which also closes its channel; on success it
            // stays open and belongs to the map entry until unlockFile.
            if (!acquired && randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return acquired;
    }

    public synchronized void unlockFile(File lockDir) {
        if (lockDir == null)
            return;
        File lockFile = new File(lockDir.getAbsolutePath(), "/lock");

        // Nothing happens if the lock file is gone from disk or this process holds no entry for
        // it.
        if (lockFile.exists()) {
            if (this.lockFileCounts.containsKey(lockFile.getAbsolutePath())) {
                FileLockCount lckCount = this.lockFileCounts.get(lockFile.getAbsolutePath());
                if (lckCount != null) {
                    FileLock lock = lckCount.lock;
                    RandomAccessFile randomAccessFile = lckCount.randomAccessFile;
                    FileChannel channel = lckCount.fileChannel;
                    try {
                        Integer refCount = this.releaseLockRef(lockFile.getAbsolutePath());
                        // Only the last holder releases; the lock is released before the file and
                        // channel close, and an IOException is logged, not thrown.
                        if (refCount <= 0) {
                            if (lock != null && lock.isValid()) {
                                lock.release();
                            }
                            if(randomAccessFile !=null){
                                randomAccessFile.close();
                            }
                            if(channel !=null){
                                channel.close();
                            }

                            TinkerLog.logError("[processName]"+processName+"[FileLock unlock]" + lockFile.getAbsolutePath() + "[unlock success]");
                        }
                    } catch (IOException e) {
                        TinkerLog.logError("[processName]"+processName+"[FileLock unlock]" + lockFile.getAbsolutePath() + "[unlock failure]" + e.getMessage());
                    }
                }
            }
        }
    }
}
