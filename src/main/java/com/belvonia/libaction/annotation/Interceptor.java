/*
 * Method annotation, kept at runtime so reflection can read it, listing Valid implementation
 * classes for that method; empty by default.
 */
package com.belvonia.libaction.annotation;

import com.belvonia.libaction.action.Valid;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

//方法注解
@Target(ElementType.METHOD)
//运行时注解
@Retention(RetentionPolicy.RUNTIME)
public @interface Interceptor {
    Class<? extends Valid>[] value() default {};
}
