package com.evronia.sqlite;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * ORM 注解类
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface Table {

    /**
     * 表名
     */
    String value() default "className";

    /**
     * 是否 不使用多数据库模式
     */
    boolean common() default true;

}
