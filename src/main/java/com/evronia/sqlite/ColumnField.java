/*
 * Describes one mapped field by its name, its type name held as a string (fieldMirror), its column
 * name and its column kind. The SQLite column type is worked out once in the constructor from a
 * fixed table of Java type names. The other checks compare fieldMirror as text against type names
 * to sort it into collections, primitive arrays, boxed arrays or integer types.
 */
package com.evronia.sqlite;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * 字段对象
 */
public class ColumnField {

    private boolean parcelable;

    private String fieldName;

    private String fieldMirror;

    private String columnName;

    private String columnMirror;

    private Column.Type columnType;

    /**
     * Keys are class getName strings such as "int" or "java.lang.Integer"; byte, boolean, char and
     * their boxed forms are stored as TEXT, not INTEGER.
     */
    private static final HashMap<String, String> sMirrorMap = new HashMap<String, String>() {{
        put(short.class.getName(), "INTEGER");
        put(int.class.getName(), "INTEGER");
        put(long.class.getName(), "INTEGER");
        put(Short.class.getName(), "INTEGER");
        put(Integer.class.getName(), "INTEGER");
        put(Long.class.getName(), "INTEGER");
        put(float.class.getName(), "REAL");
        put(double.class.getName(), "REAL");
        put(Float.class.getName(), "REAL");
        put(Double.class.getName(), "REAL");
        put(byte.class.getName(), "TEXT");
        put(Byte.class.getName(), "TEXT");
        put(boolean.class.getName(), "TEXT");
        put(Boolean.class.getName(), "TEXT");
        put(char.class.getName(), "TEXT");
        put(Character.class.getName(), "TEXT");
        put(String.class.getName(), "TEXT");
    }};

    /**
     * 字段
     *
     * @param fieldName   字段名
     * @param fieldMirror 字段镜像
     * @param columnName  列名
     */
    public ColumnField(String fieldName, String fieldMirror, String columnName, Column.Type columnType) {
        this.fieldName = fieldName;
        this.fieldMirror = fieldMirror;
        this.columnName = columnName;
        // Must come after fieldMirror is assigned, because sqliteMirror reads it; since
        // fieldMirror has no setter, the value stays in step with it.
        this.columnMirror = sqliteMirror();
        this.columnType = columnType;
    }

    public void parcelable(boolean parcelable) {
        this.parcelable = parcelable;
    }

    boolean parcelable() {
        return parcelable;
    }

    public String fieldName() {
        return fieldName;
    }

    public String fieldMirror() {
        return fieldMirror;
    }

    public String columnName() {
        return columnName;
    }

    public Column.Type columnType() {
        return columnType;
    }

    public String columnMirror() {
        return columnMirror;
    }

    public boolean hasFieldMirror() {
        // Exact key lookup: "java.lang.Long" is found, but "int[]" or "java.util.List" is not.
        return sMirrorMap.containsKey(fieldMirror);
    }

    public boolean fieldMirrorIsCollection() {
        // Prefix match, so a generic spelling such as "java.util.List<java.lang.String>" still
        // counts; other collections such as sets do not.
        return fieldMirror.startsWith(List.class.getName())
                || fieldMirror.startsWith(ArrayList.class.getName())
                || fieldMirror.startsWith(LinkedList.class.getName());
    }

    /**
     * Returns true on the first class whose getName equals fieldMirror; with no arguments the loop
     * never runs and the result is false.
     */
    public boolean equalsFieldMirror(Class... args) {
        for (Class clazz : args) {
            if (fieldMirror.equals(clazz.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares against source-style array spellings like "int[]", so fieldMirror must use that
     * form to match.
     */
    public boolean isPrimitiveArray() {
        return "int[]".equals(fieldMirror)
                || "float[]".equals(fieldMirror)
                || "long[]".equals(fieldMirror)
                || "double[]".equals(fieldMirror)
                || "boolean[]".equals(fieldMirror)
                || "byte[]".equals(fieldMirror)
                || "char[]".equals(fieldMirror);
    }

    public boolean isPrimitiveBoxArray() {
        return "java.lang.String[]".equals(fieldMirror)
                || "java.lang.Integer[]".equals(fieldMirror)
                || "java.lang.Float[]".equals(fieldMirror)
                || "java.lang.Long[]".equals(fieldMirror)
                || "java.lang.Double[]".equals(fieldMirror)
                || "java.lang.Boolean[]".equals(fieldMirror)
                || "java.lang.Byte[]".equals(fieldMirror)
                || "java.lang.Short[]".equals(fieldMirror)
                || "java.lang.Character[]".equals(fieldMirror);
    }

    /**
     * For example, "double" gives "REAL" and "java.lang.Short" gives "INTEGER", while any name not
     * in the table, such as "int[]", falls back to "TEXT".
     */
    public String sqliteMirror() {
        if (!hasFieldMirror()) {
            return "TEXT";
        }
        return sMirrorMap.get(fieldMirror);
    }

    /**
     * Only int, long and their boxed types count; short and Short do not, even though both map to
     * INTEGER.
     */
    public boolean isAutoIncrement() {
        return int.class.getName().equals(fieldMirror)
                || Integer.class.getName().equals(fieldMirror)
                || long.class.getName().equals(fieldMirror)
                || Long.class.getName().equals(fieldMirror);
    }

    @Override
    public String toString() {
        // Returning the column name means that joining these objects into a string yields their
        // column names.
        return columnName();
    }

}
