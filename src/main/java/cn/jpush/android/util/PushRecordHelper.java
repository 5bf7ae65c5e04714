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
    private static final String[] strings = decodeStrings();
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
                chars[j] = (char) (key ^ chars[j]);
            }
            decoded[i] = new String(chars).intern();
        }
        return decoded;
    }

    private static synchronized void deleteFile(Context context, String s)
    {
        if (context != null)
        {
            File file = new File(context.getFilesDir(), s);
            if (file.exists())
                file.delete();
        } else
        {
            JLogger.e(strings[0], strings[1]);
        }
    }

    private static synchronized <T> void saveList(Context context, String s, ArrayList<T> arraylist)
    {
        JLogger.d(strings[0], strings[6]);
        if (context == null)
        {
            JLogger.e(strings[0], strings[1]);
            return;
        }
        if (arraylist == null)
        {
            JLogger.e(strings[0], strings[7]);
            return;
        }
        try (ObjectOutputStream obj = new ObjectOutputStream(context.openFileOutput(s, 0)))
        {
            obj.writeObject(arraylist);
        }
        catch (FileNotFoundException e)
        {
            JLogger.w(strings[0], (new StringBuilder()).append(strings[5]).append(e.getMessage()).toString());
        }
        catch (IOException e)
        {
            JLogger.w(strings[0], (new StringBuilder()).append(strings[4]).append(e.getMessage()).toString());
        }
    }

    public static boolean addPushRecord(Context context, PushMessageWrapper pushmessagewrapper)
    {
        if (queue == null)
        {
            queue = new ConcurrentLinkedQueue<>();
            try
            {
                ArrayList<PushMessageWrapper> arraylist = loadList(context, strings[9]);
                if (arraylist != null && !arraylist.isEmpty())
                {
                    for (PushMessageWrapper pushmessagewrapper1 : arraylist)
                    {
                        queue.offer(pushmessagewrapper1);
                    }
                }
            }
            catch (Exception exception1)
            {
                JLogger.w(strings[0], (new StringBuilder()).append(strings[12]).append(exception1.getMessage()).toString());
            }
        }
        if (context == null)
        {
            JLogger.w(strings[0], strings[10]);
            return false;
        }
        if (pushmessagewrapper == null)
        {
            JLogger.w(strings[0], strings[13]);
            return false;
        }
        if (queue.contains(pushmessagewrapper))
        {
            JLogger.i(strings[0], (new StringBuilder()).append(strings[11]).append(pushmessagewrapper).toString());
            return true;
        }
        if (queue.size() >= 200)
            queue.poll();
        queue.offer(pushmessagewrapper);
        try
        {
            ArrayList<PushMessageWrapper> arraylist1 = loadList(context, strings[9]);
            if (arraylist1 == null)
                arraylist1 = new ArrayList<>();
            if (arraylist1.size() >= 50)
                arraylist1.remove(0);
            arraylist1.add(pushmessagewrapper);
            saveList(context, strings[9], arraylist1);
        }
        catch (Exception exception)
        {
            JLogger.w(strings[0], (new StringBuilder()).append(strings[8]).append(exception.getMessage()).toString());
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private static synchronized <T> ArrayList<T> loadList(Context context, String s)
    {
        if (context == null)
        {
            JLogger.e(strings[0], strings[1]);
            return null;
        }
        ArrayList<T> arraylist = new ArrayList<>();
        ObjectInputStream objectinputstream = null;
        try
        {
            objectinputstream = new ObjectInputStream(context.openFileInput(s));
            arraylist = (ArrayList<T>) objectinputstream.readObject();
        }
        catch (Exception e)
        {
            // Unreadable cache: drop the file and start over with an empty list
            JLogger.e(strings[0], (new StringBuilder()).append(strings[3]).append(e.getMessage()).toString());
            deleteFile(context, s);
        }
        finally
        {
            if (objectinputstream != null)
            {
                try
                {
                    objectinputstream.close();
                }
                catch (IOException e)
                {
                    JLogger.e(strings[0], (new StringBuilder()).append(strings[2]).append(e.getMessage()).toString());
                }
            }
        }
        return arraylist;
    }
}
