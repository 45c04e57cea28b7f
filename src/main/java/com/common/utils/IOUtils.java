/*
 * Converts objects to Java-serialised bytes and back, returning null on any failure instead of
 * throwing.
 */
package com.common.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Serialisation of objects to bytes and back, for values kept in the cache table.
 */
public class IOUtils {

    public static byte[] toByteArray(Object input) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            // A non-Serializable input throws here, and the method then returns null.
            out.writeObject(input);
        } catch (Exception e) {
            return null;
        }
        // Read after the try block, so closing the stream has flushed every byte into the buffer.
        return bytes.toByteArray();
    }

    public static Object toObject(byte[] input) {
        if (input == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(input))) {
            return in.readObject();
        } catch (Exception e) {
            // Corrupt bytes or an unknown class give null, the same result as a stored null.
            return null;
        }
    }
}
