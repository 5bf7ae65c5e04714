/*
 * Builds a two-entry string table and a public label once, when the class loads, then formats the
 * current moment using one table entry as a SimpleDateFormat pattern. getCurrentDate uses entry 1
 * and getCurrentTime uses entry 0. Each call makes its own formatter, so no formatter instance is
 * shared between callers.
 */
package cn.jiguang.core.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateFormatUtil {
	public static String label;
    /**
     * Filled once by the static block: index 0 is read by getCurrentTime and index 1 by
     * getCurrentDate.
     */
    private static final String[] strings;

    static {
        // decodes the string table
        String[] temp = new String[2];
        String str = "";
        int i = -1;
        int k = 0;
        // The loop runs exactly twice. i starts at -1, so the first pass takes the default branch,
        // stores temp[0] and sets i to 0. The second pass stores temp[1] and leaves the loop.
        decode:
        for (;;)
        {
            char[] chars = str.toCharArray();
            int length = chars.length;
            int pos = 0;
            while (pos < length)
            {
		        char key;
		        // Each character is XORed with a key picked by its position modulo 5, so the five
		        // keys repeat; position 7 uses the same key as position 2.
		        switch (pos % 5) {
		            case 0: 
		                key = '7';
		                break;
		            case 1: 
		                key = 'P';
		                break;
		            case 2: 
		                key = '\030';
		                break;
		            case 3: 
		                key = '\021';
		                break;
		            default: 
		                key = '\017';
		        }
		        chars[pos] = (char)(chars[pos] ^ key);
		        pos++;
            }
            String str2 = new String(chars).intern();
            switch (i) {
	            default: 
	                temp[k] = str2;
	                k = 1;
	                str = "";
	                i = 0;
	                break;
	            case 0: 
		            temp[k] = str2;
		            break decode;
            }
        }
        strings = temp;
        // The label is decoded with the same five-key cycle, separately from the table loop.
        char[] chars2 = "".toCharArray();
        int length2 = chars2.length;
        int pos2 = 0;
        while (pos2 < length2) {
	        char key;
	        switch (pos2 % 5) {
		        case 0: 
		            key = '7';
		            break;
		        case 1: 
		            key = 'P';
		            break;
		        case 2: 
		            key = '\030';
		            break;
		        case 3: 
		            key = '\021';
		            break;
		        default: 
		            key = '\017';
		    }
	        chars2[pos2] = (char)(chars2[pos2] ^ key);
	        pos2++;
        }
        label = new String(chars2).intern();
    }

    public static String getCurrentDate() {
        SimpleDateFormat sdf = new SimpleDateFormat(strings[1]);
        return sdf.format(new Date());
    }

    public static String getCurrentTime() {
        SimpleDateFormat sdf = new SimpleDateFormat(strings[0]);
        return sdf.format(new Date());
    }
}
