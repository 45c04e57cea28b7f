/*
 * Static helpers that turn primitive and object arrays into readable strings. They detect whether
 * a value is an array, and its dimension and element type, from the class name that
 * Object.toString prints for an array, such as "[[I@..." for int[][]. arrayToString formats one
 * row as "[a,\tb]" and returns the row length with it. arrayToObject applies that to each row of a
 * 2-D array and adds the row and column counts. traverseArray recurses to any depth, using
 * getArrayDimension and getType to pick the Arrays.toString overload for each innermost row.
 */
package com.evronia.kit;

import android.util.Pair;

import java.util.Arrays;

public class KitArray {

    /**
     * 获取数组维数
     * <br>KitArray.getArrayDimension(byte[][][] bytes)-->3
     * <br>KitArray.getArrayDimension(bytes)-->3
     */
    public static int getArrayDimension(Object object) {
        // Counts the leading '[' characters of the printed name, so "[[[B@..." gives 3 and the
        // loop returns at 'B'. Text that doesn't start with '[' gives 0, and a null argument
        // throws NullPointerException from toString.
        int count = 0;
        for (int i = 0; i < object.toString().length(); i++) {
            if (object.toString().charAt(i) == '[') count++;
            else return count;
        }
        return count;
    }

    /**
     * 二维数组-->String  每行一个一维数组
     *
     * @return <first,second> 分别表示 行,列  second 中的 String即为结果
     */
    public static Pair<Pair<Integer, Integer>, String> arrayToObject(Object object) {
        // Both counts stay 0 for an empty outer array.
        int rows = 0;
        int cols = 0;

        StringBuilder sb = new StringBuilder();

        if (object instanceof int[][]) {
            int[][] datas = (int[][]) object;
            rows = datas.length;
            // cols is taken from the first row only, and the rows == 0 guard avoids indexing an
            // empty outer array. For a jagged {{1,2},{3}}, cols is reported as 2.
            cols = rows == 0 ? 0 : datas[0].length;

            // Each row becomes arrayToString's text plus a newline, so {{1,2},{3,4}} yields
            // "[1,\t2]\n[3,\t4]\n" with counts (2, 2).
            for (int i = 0, len = datas.length; i < len; i++)
                sb.append(arrayToString(datas[i]).second + "\n");

        } else if (object instanceof byte[][]) {
            byte[][] datas = (byte[][]) object;
            rows = datas.length;
            cols = rows == 0 ? 0 : datas[0].length;

            for (int i = 0, len = datas.length; i < len; i++)
                sb.append(arrayToString(datas[i]).second + "\n");

        } else if (object instanceof short[][]) {
            short[][] datas = (short[][]) object;
            rows = datas.length;
            cols = rows == 0 ? 0 : datas[0].length;

            for (int i = 0, len = datas.length; i < len; i++)
                sb.append(arrayToString(datas[i]).second + "\n");

        } else if (object instanceof long[][]) {
            long[][] datas = (long[][]) object;
            rows = datas.length;
            cols = rows == 0 ? 0 : datas[0].length;

            for (int i = 0, len = datas.length; i < len; i++)
                sb.append(arrayToString(datas[i]).second + "\n");

        } else if (object instanceof float[][]) {
            float[][] datas = (float[][]) object;
            rows = datas.length;
            cols = rows == 0 ? 0 : datas[0].length;

            for (int i = 0, len = datas.length; i < len; i++)
                sb.append(arrayToString(datas[i]).second + "\n");

        } else if (object instanceof double[][]) {
            double[][] datas = (double[][]) object;
            rows = datas.length;
            cols = rows == 0 ? 0 : datas[0].length;

            for (int i = 0, len = datas.length; i < len; i++)
                sb.append(arrayToString(datas[i]).second + "\n");

        } else if (object instanceof boolean[][]) {
            boolean[][] datas = (boolean[][]) object;
            rows = datas.length;
            cols = rows == 0 ? 0 : datas[0].length;

            for (int i = 0, len = datas.length; i < len; i++)
                sb.append(arrayToString(datas[i]).second + "\n");

        } else if (object instanceof char[][]) {
            char[][] datas = (char[][]) object;
            rows = datas.length;
            cols = rows == 0 ? 0 : datas[0].length;

            for (int i = 0, len = datas.length; i < len; i++)
                sb.append(arrayToString(datas[i]).second + "\n");

        } else {
            // Input that matches none of the primitive 2-D types is cast to Object[][], and one
            // that isn't throws ClassCastException. Its rows go through the Object[] branch of
            // arrayToString.
            Object[][] datas = (Object[][]) object;
            rows = datas.length;
            cols = rows == 0 ? 0 : datas[0].length;

            for (int i = 0, len = datas.length; i < len; i++)
                sb.append(arrayToString(datas[i]).second + "\n");
        }

        // Nested pair: first.first is rows, first.second is cols, and second is the joined text.
        return Pair.create(Pair.create(rows, cols), sb.toString());
    }

    /**
     * 一维数组-->String
     *
     * @return <first,second> 分别表示 长度,转换后的String
     */
    public static Pair arrayToString(Object object) {
        int len = 0;
        // Every element is followed by ",\t", and the final separator is swapped for "]" after the
        // loop.
        StringBuilder sb = new StringBuilder("[");
        if (object instanceof int[]) {
            int[] datas = (int[]) object;
            len = datas.length;
            for (int i = 0, _len = datas.length; i < _len; i++) sb.append(datas[i] + ",\t");

        } else if (object instanceof byte[]) {
            byte[] datas = (byte[]) object;
            len = datas.length;
            for (int i = 0, _len = datas.length; i < _len; i++) sb.append(datas[i] + ",\t");

        } else if (object instanceof short[]) {
            short[] datas = (short[]) object;
            len = datas.length;
            for (int i = 0, _len = datas.length; i < _len; i++) sb.append(datas[i] + ",\t");

        } else if (object instanceof long[]) {
            long[] datas = (long[]) object;
            len = datas.length;
            for (int i = 0, _len = datas.length; i < _len; i++) sb.append(datas[i] + ",\t");

        } else if (object instanceof float[]) {
            float[] datas = (float[]) object;
            len = datas.length;
            for (int i = 0, _len = datas.length; i < _len; i++) sb.append(datas[i] + ",\t");

        } else if (object instanceof double[]) {
            double[] datas = (double[]) object;
            len = datas.length;
            for (int i = 0, _len = datas.length; i < _len; i++) sb.append(datas[i] + ",\t");

        } else if (object instanceof boolean[]) {
            boolean[] datas = (boolean[]) object;
            len = datas.length;
            for (int i = 0, _len = datas.length; i < _len; i++) sb.append(datas[i] + ",\t");

        } else if (object instanceof char[]) {
            char[] datas = (char[]) object;
            len = datas.length;
            for (int i = 0, _len = datas.length; i < _len; i++) sb.append(datas[i] + ",\t");

        } else {
            // Anything that is not a primitive 1-D array is cast to Object[], so a non-array
            // argument throws ClassCastException. Each element is rendered by KitLog.obj2Str.
            Object[] datas = (Object[]) object;
            len = datas.length;
            for (int i = 0, _len = datas.length; i < _len; i++)
                sb.append(KitLog.obj2Str(datas[i]) + ",\t");
        }

        // 空数组没有结尾的",\t"可替换
        if (len == 0) return Pair.create(len, sb.append("]").toString());
        // Replaces the final two characters ",\t" with "]". For example, int[]{1,2} builds
        // "[1,\t2,\t" and returns (2, "[1,\t2]").
        return Pair.create(len, sb.replace(sb.length() - 2, sb.length(), "]").toString());
    }

    /**
     * 是否为数组
     */
    public static boolean isArray(Object object) {
        // A null argument throws NullPointerException from getClass.
        return object.getClass().isArray();
    }

    /**
     * 获取数组类型
     */
    public static char getType(Object object) {
        // Returns char 0 for a non-array, which matches no case in traverseArray's switch.
        if (!isArray(object)) return 0;
        String name = object.toString();
        // Takes the single character after the last '[' in the printed class name, which is the
        // JVM type letter: "[[I@..." gives 'I' and "[Ljava.lang.String;@..." gives 'L'.
        return name.substring(name.lastIndexOf("[") + 1, name.lastIndexOf("[") + 2).charAt(0);
    }

    /**
     * 遍历数组并追加为字符串
     */
    private static void traverseArray(StringBuilder sb, Object object) {
        // Leaf values, and any top-level argument that isn't an array, are appended with their own
        // toString and no newline.
        if (!isArray(object)) {
            sb.append(object.toString());
            return;
        }

        // At the innermost level, the type letter picks the matching Arrays.toString overload, and
        // each row ends with a newline.
        if (getArrayDimension(object) == 1) {
            switch (getType(object)) {
                case 'I':
                    int[] ints = (int[]) object;
                    sb.append(Arrays.toString(ints));
                    sb.append("\n");
                    break;

                case 'Z':
                    boolean[] booleans = (boolean[]) object;
                    sb.append(Arrays.toString(booleans));
                    sb.append("\n");
                    break;

                case 'J':
                    long[] longs = (long[]) object;
                    sb.append(Arrays.toString(longs));
                    sb.append("\n");
                    break;

                case 'S':
                    short[] shorts = (short[]) object;
                    sb.append(Arrays.toString(shorts));
                    sb.append("\n");
                    break;

                case 'F':
                    float[] floats = (float[]) object;
                    sb.append(Arrays.toString(floats));
                    sb.append("\n");
                    break;

                case 'B':
                    byte[] bytes = (byte[]) object;
                    sb.append(Arrays.toString(bytes));
                    sb.append("\n");
                    break;

                case 'D':
                    double[] doubles = (double[]) object;
                    sb.append(Arrays.toString(doubles));
                    sb.append("\n");
                    break;

                case 'C':
                    char[] chars = (char[]) object;
                    sb.append(Arrays.toString(chars));
                    sb.append("\n");
                    break;

                // A 1-D Object[] that holds arrays is printed through each inner array's own
                // toString, not through its elements.
                case 'L':
                    Object[] objects = (Object[]) object;
                    sb.append(Arrays.toString(objects));
                    sb.append("\n");
                    break;
            }
            return;
        }

        // Higher dimensions are Object[] of sub-arrays, walked in order. For example,
        // int[][]{{1,2},{3}} produces "[1, 2]\n[3]\n".
        for (int i = 0; i < ((Object[]) object).length; i++) traverseArray(sb, ((Object[]) object)[i]);
    }

    /**
     * 遍历多维数组并转为字符串
     */
    public static String traverseArray(Object object) {
        // The result has one newline-terminated line per innermost row, or no newline when the
        // argument isn't an array.
        StringBuilder sb = new StringBuilder();
        traverseArray(sb, object);
        return sb.toString();
    }
}
