/*
 * Provides file operations for the watcher. The static move and delete methods retry a failing
 * attempt up to 20 times, pausing 500 ms each time. The instance methods keep an open
 * RandomAccessFile, its channel and a lock in fields between calls. catchExclusive must be paired
 * with releaseExclusive, and checkOpenFile with checkCloseFile. Both pairs use the same randomFile
 * field, so one instance should run one pair at a time. Every failure is written to the trace and
 * reported as false instead of thrown.
 */
package com.belnonex.systemwalker.outputassist.io;

import com.belnonex.systemwalker.outputassist.watcher.LcFileWatcherTrace;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

public class FileAccess {
    
    private static final String _CLASSNAME_ = "FileAccess";

    private static final String ACCESS_MODE_R = "r";

    private RandomAccessFile randomFile;

    private FileChannel channel;

    private FileLock lock;
    
    private static final String ACCESS_MODE_RW = "rw";

    /**
     * Pause in milliseconds between attempts of the retry helpers. With RETRY_MAXNUM at 20, a move
     * or delete that keeps failing sleeps 20 × 500 ms = 10 s, because it also sleeps after the
     * last attempt.
     */
    private static final int RETRY_INTERVAL = 500;
    
    private static final int RETRY_MAXNUM = 20;
    
    public static boolean moveToFile(String beforeFile, String afterFile) {
        
        return retryMoveToFile(beforeFile, afterFile);
    }

    public static boolean deleteFile(String filePathName) {
        
        return retryDeleteFile(filePathName);
    }
    
    /**
     * Opens the file read-only and asks for a lock over its current length; the third argument
     * true makes it a shared lock, the kind a read-only channel permits. Returns false when
     * another program holds a conflicting lock (tryLock gives null) or on any error. The fields
     * may then already hold an open file, so releaseExclusive is needed either way.
     */
    public boolean catchExclusive(String filePathName) {
       
        try {
            randomFile = new RandomAccessFile(filePathName, ACCESS_MODE_R);
            channel = randomFile.getChannel();
            lock = channel.tryLock(0L, channel.size(), true);
            if (lock == null) {
                return false;
            }
        } catch (Throwable t) {
            LcFileWatcherTrace.putTraceError(_CLASSNAME_, "catchExclusive",
                    "LCW3020301J", "Message:" + t.getClass().getName()
                            + " is occured.");
            
            return false;
        }
        
        return true;
    }
    
    /**
     * Releases the lock before closing the channel it came from, then closes the file. Each field
     * is set to null, so a second call does nothing. If one step throws, the later ones are
     * skipped and only a trace is written.
     */
    public void releaseExclusive() {
        try {
            if (lock != null) {
                lock.release();
                lock = null;
            }
            if(channel != null ) {
                channel.close();
                channel = null;
            }
            if(randomFile != null ) {
                randomFile.close();
                randomFile = null;
            }
        } catch (Throwable t) {
            LcFileWatcherTrace.putTraceError(_CLASSNAME_, "releaseExclusive",
                    "LCW3020401J", "Message:" + t.getClass().getName()
                            + " is occured.");
        }
    }
    
    /**
     * Opens an existing file in read-write mode to check that it can be written. A read-only or
     * unreachable file makes the constructor throw, and the method returns false. The file stays
     * open in randomFile until checkCloseFile.
     */
    public boolean checkOpenFile(String filePathName) {
        
        try {
            // opening for writing would create a file that is not there
            if (!new File(filePathName).isFile()) {
                return false;
            }
            randomFile = new RandomAccessFile(filePathName, ACCESS_MODE_RW);
            
            if (randomFile == null) {
                return false;
            }
            
        } catch (Throwable t) {
            LcFileWatcherTrace.putTraceError(_CLASSNAME_, "checkOpenFile",
                    "LCW3020501J", "Message:" + t.getClass().getName()
                            + " is occured.");
            
            return false;
        }
        
        return true;
    }
    
    public void checkCloseFile() {
        
        try {
            
            if (randomFile != null) {
                randomFile.close();
                randomFile = null;
            }
            
        } catch (Throwable t) {
            LcFileWatcherTrace.putTraceError(_CLASSNAME_, "checkCloseFile",
                    "LCW3020601J", "Message:" + t.getClass().getName()
                            + " is occured.");
        }
    }
    
    /**
     * A missing file is not success. It is traced with " (File is not found.)" on each pass, and
     * the method returns false after the last try. An interrupted sleep also ends in false.
     */
    private static boolean retryDeleteFile(String filePathName) {
        try {
            File file = new File(filePathName);
            String existMsg = "";
            
            for(int i = 1; i <= RETRY_MAXNUM; i++) {
                if (file.exists()) {
                    existMsg = "";
                    if (file.delete()) {
                        return true;
                    }
                } else {
                    existMsg = " (File is not found.)";
                }
                LcFileWatcherTrace.putTraceDetail(_CLASSNAME_, "retryDeleteFile", 
                        "LCW3020701J", 
                        "File:" + filePathName +" delete Retry" + String.valueOf(i) + existMsg);
                Thread.sleep(RETRY_INTERVAL);
            }
        } catch (Throwable t) {
            LcFileWatcherTrace.putTraceError(_CLASSNAME_, "retryDeleteFile", 
                    "LCW3020702J", "Message:" + t.getClass().getName() + " is occured.");
            return false;
        }
        
        return false;
    }

    private static boolean retryMoveToFile(String beforeFile, String afterFile) {
        
        try {
            File beforeFileObj = new File(beforeFile);
            File afterFileObj = new File(afterFile);
            String existMsg = "";
            
            for(int i = 1; i <= RETRY_MAXNUM; i++) {
                if (beforeFileObj.exists()) {
                    existMsg = "";
                    // The result of File.renameTo depends on the platform. For example, an
                    // existing target or a move to another file system can make it fail, and each
                    // such failure is retried until the limit.
                    if (beforeFileObj.renameTo(afterFileObj)) {
                        return true;
                    }
                } else {
                    existMsg = " (File is not found.)";
                }
                LcFileWatcherTrace.putTraceDetail(_CLASSNAME_, "retryMoveToFile", 
                        "LCW3020801J", 
                        "File before:" + beforeFile + " File after:" + afterFile
                        + " move Retry" + String.valueOf(i) + existMsg);
                Thread.sleep(RETRY_INTERVAL);
            }
            
        } catch (Throwable t) {
            LcFileWatcherTrace.putTraceError(_CLASSNAME_, "retryMoveToFile", 
                    "LCW3020802J", "Message:" + t.getClass().getName() + " is occured.");
            return false;
        }
        
        return false;
    }
}
