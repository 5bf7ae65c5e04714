/*
 * Reads a stream into a list of lines.
 */
package cn.jiguang.device;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public final class FileUtils {

    private FileUtils() {
    }

    /** Reads all lines and closes the stream. */
    public static ArrayList<String> readLines(InputStream in) throws IOException {
        ArrayList<String> lines = new ArrayList<>();
        // Uses the platform's default charset; closing the reader also closes the stream, even
        // when reading fails.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                // Lines are stored without their line terminators.
                lines.add(line);
            }
        }
        return lines;
    }
}
