/*
 * Field annotation that gives a column name and a kind (normal, unique or primary); with CLASS
 * retention it is kept in class files but cannot be read by reflection at runtime.
 */
package com.evronia.sqlite;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 字段别名 注解类
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD})
public @interface Column {

    public static enum Type {

        // 普通 字段
        NORMAL,
        // 唯一 字段
        UNIQUE,
        // 顺增 字段
        PRIMARY

    }

    String value() default "fieldName";

    Type type() default Type.NORMAL;

}
