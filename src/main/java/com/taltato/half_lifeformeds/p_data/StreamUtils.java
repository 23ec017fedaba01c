/*
 * Copies one stream into another in 4096-byte chunks until the end of input and returns the byte
 * count, closing neither stream.
 */
package com.taltato.half_lifeformeds.p_data;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtils {
    public static long copy(InputStream input, OutputStream output) throws IOException {
        long total = 0L;
        byte[] buffer = new byte[4096];

        while(true) {
            int read = input.read(buffer);
            if (-1 == read) {
                return total;
            }

            output.write(buffer, 0, read);
            total += read;
        }
    }
}
