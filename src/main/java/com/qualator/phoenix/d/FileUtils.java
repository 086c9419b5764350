/*
 * Deletes a file or a directory tree. It leaves alone the starting path, and any subdirectory,
 * whose name ends with one of the given suffixes.
 */
package com.qualator.phoenix.d;

import com.android.internal.util.Predicate;

import java.io.File;

public final class FileUtils {
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public static void deleteRecursively(String path, String[] extensions) {
        File file = new File(path);
        if (file == null || !file.exists()) {
            return;
        }
        // A match returns at once, so a matching directory and everything below it is kept.
        if(extensions != null && extensions.length > 0) {
            for(String ext: extensions) {
                if(file.getName().endsWith(ext)) {
                    return;
                }
            }
        }

        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if(files!=null && files.length>0){
                for(File temFile:files){
                    // Subdirectories recurse with the same suffixes. Plain files in this directory
                    // are removed without the suffix check.
                    if(temFile.isDirectory()){
                        deleteRecursively(temFile.getPath(), extensions);
                    }else{
                        File temp = new File(temFile + "_temp");
                        file.renameTo(temp);
                        temp.delete();
                        if(temFile.exists()){
                            temFile.delete();
                        }
                    }
                }
                // Runs after the children are handled. File.delete fails on a directory that still
                // holds kept entries, so such a directory stays.
                file.delete();
            }else {
                file.delete();
            }
        } else {
            file.delete();
        }

    }
}
