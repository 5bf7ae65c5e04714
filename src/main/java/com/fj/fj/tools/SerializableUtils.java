/*
 * Stores one Serializable object in a file with Java object serialization and reads it back.
 * getSerializableFile prepares the directory and file, writeObject overwrites a path and reports
 * success as a boolean, and readObject returns the object or null. I/O failures are printed, not
 * thrown.
 */
package com.fj.fj.tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SerializableUtils {


    /**
     * If creation fails, the File is returned anyway; a new empty file makes readObject throw an
     * IOException internally and return null.
     */
    public static File getSerializableFile(String path, String file) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File reuseFile = new File(dir, file);
        if (!reuseFile.exists()) {
            try {
                reuseFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return reuseFile;
    }

    public static <T extends Serializable> Object readObject(File file) {

        FileInputStream fileStream = null;
        ObjectInputStream inputStream = null;
        Object object = null;
        try {
            fileStream = new FileInputStream(file);
            inputStream = new ObjectInputStream(fileStream);
            // The cast to T is erased and checks nothing; a wrong type fails at the caller's own
            // cast.
            object = (T) inputStream.readObject();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            // Closing the ObjectInputStream also closes the stream it wraps; fileStream is closed
            // directly only when the ObjectInputStream constructor threw.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (fileStream != null) {
                try {
                    fileStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return object;
    }

    public static <T extends Serializable> boolean writeObject(T t, String path) {

        ObjectOutputStream outputStream = null;
        boolean result = false;
        try {
            // FileOutputStream creates or truncates the file, so the old object is lost even if
            // writing fails; the parent directory must already exist.
            outputStream = new ObjectOutputStream(new FileOutputStream(path));
            outputStream.writeObject(t);
            result = true;
        } catch (IOException e) {
            e.printStackTrace();
            return result;
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }


}
