/*
 * Tracks which push messages have already been seen, using an in-memory queue capped at 200
 * entries and a file-backed list capped at 50. addPushRecord drives the flow: on its first call it
 * fills the queue from the file, then checks each record against the queue, appends new ones and
 * rewrites the file. loadList and saveList store the list with Java object streams, and deleteFile
 * removes a file that fails to read. These three helpers are static synchronized, so they share
 * the class lock.
 */
package cn.jpush.android.util;

import android.content.Context;

import cn.jpush.android.data.PushMessageWrapper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class PushRecordHelper {
    /**
     * Filled once during class initialization; entry 9 serves as the file name and entry 0 as the
     * log tag on every call.
     */
    private static final String[] strings = decodeStrings();
    /**
     * Null until the first addPushRecord call. ConcurrentLinkedQueue lets offer and poll run
     * without holding the class lock.
     */
    public static Queue<PushMessageWrapper> queue = null;

    // Each string is XOR-decoded with a repeating five-value key.
    private static String[] decodeStrings()
    {
        String[] encoded = {
            "", "", "", "", "", "", "", "", "", "", "", "", "", ""
        };
        String[] decoded = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++)
        {
            char[] chars = encoded[i].toCharArray();
            for (int j = 0; j < chars.length; j++)
            {
                int key;
                switch (j % 5)
                {
                case 0:
                    key = 1;
                    break;

                case 1:
                    key = 38;
                    break;

                case 2:
                    key = 99;
                    break;

                case 3:
                    key = 45;
                    break;

                default:
                    key = 31;
                    break;
                }
                // The key index cycles with the character position: j=0 and j=5 both use case 0,
                // and j=7 uses case 2.
                chars[j] = (char) (key ^ chars[j]);
            }
            decoded[i] = new String(chars).intern();
        }
        return decoded;
    }

    /**
     * Holds the same class lock as loadList and saveList, so a delete cannot interleave with a
     * read or write of the file.
     */
    private static synchronized void deleteFile(Context context, String fileName)
    {
        if (context != null)
        {
            File file = new File(context.getFilesDir(), fileName);
            if (file.exists())
                file.delete();
        } else
        {
            JLogger.e(strings[0], strings[1]);
        }
    }

    /**
     * Replaces the file's contents with the whole list on each call. A null context or list logs
     * and writes nothing. A failed write, including non-serializable elements, is only logged.
     */
    private static synchronized <T> void saveList(Context context, String fileName, ArrayList<T> list)
    {
        JLogger.d(strings[0], strings[6]);
        if (context == null)
        {
            JLogger.e(strings[0], strings[1]);
            return;
        }
        if (list == null)
        {
            JLogger.e(strings[0], strings[7]);
            return;
        }
        try (ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(fileName, Context.MODE_PRIVATE)))
        {
            out.writeObject(list);
        }
        catch (FileNotFoundException e)
        {
            JLogger.w(strings[0], strings[5] + e.getMessage());
        }
        catch (IOException e)
        {
            JLogger.w(strings[0], strings[4] + e.getMessage());
        }
    }

    /**
     * Returns true only when an equal record is already queued. New records and null inputs return
     * false.
     */
    public static boolean addPushRecord(Context context, PushMessageWrapper record)
    {
        // Seeding runs before the context check. With a null context, loadList returns null, so
        // the queue starts empty.
        if (queue == null)
        {
            queue = new ConcurrentLinkedQueue<>();
            try
            {
                ArrayList<PushMessageWrapper> saved = loadList(context, strings[9]);
                if (saved != null && !saved.isEmpty())
                {
                    for (PushMessageWrapper savedRecord : saved)
                    {
                        queue.offer(savedRecord);
                    }
                }
            }
            catch (Exception e)
            {
                JLogger.w(strings[0], strings[12] + e.getMessage());
            }
        }
        if (context == null)
        {
            JLogger.w(strings[0], strings[10]);
            return false;
        }
        if (record == null)
        {
            JLogger.w(strings[0], strings[13]);
            return false;
        }
        if (queue.contains(record))
        {
            JLogger.i(strings[0], strings[11] + record);
            return true;
        }
        // Example: at 200 entries, poll drops the oldest head and offer appends at the tail, so
        // the size stays 200.
        if (queue.size() >= 200)
            queue.poll();
        queue.offer(record);
        try
        {
            // Rebuilt from the file, not from the queue. Example: with 50 stored, remove(0) drops
            // the oldest and add brings it back to 50.
            ArrayList<PushMessageWrapper> records = loadList(context, strings[9]);
            if (records == null)
                records = new ArrayList<>();
            if (records.size() >= 50)
                records.remove(0);
            records.add(record);
            saveList(context, strings[9], records);
        }
        catch (Exception e)
        {
            JLogger.w(strings[0], strings[8] + e.getMessage());
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private static synchronized <T> ArrayList<T> loadList(Context context, String fileName)
    {
        if (context == null)
        {
            JLogger.e(strings[0], strings[1]);
            return null;
        }
        // A missing or unreadable file yields this empty list. Only a null context returns null.
        ArrayList<T> list = new ArrayList<>();
        ObjectInputStream in = null;
        try
        {
            in = new ObjectInputStream(context.openFileInput(fileName));
            // If the file holds something other than an ArrayList, the ClassCastException is
            // caught below and the file is deleted. Element types are not checked here.
            list = (ArrayList<T>) in.readObject();
        }
        catch (Exception e)
        {
            // Unreadable cache: drop the file and start over with an empty list
            JLogger.e(strings[0], strings[3] + e.getMessage());
            deleteFile(context, fileName);
        }
        finally
        {
            if (in != null)
            {
                try
                {
                    in.close();
                }
                catch (IOException e)
                {
                    JLogger.e(strings[0], strings[2] + e.getMessage());
                }
            }
        }
        return list;
    }
}
