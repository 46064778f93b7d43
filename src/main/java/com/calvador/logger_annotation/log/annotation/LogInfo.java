/*
 * Marks methods and constructors for logging at a chosen level, Verbose by default. Its retention
 * is SOURCE, so it is gone from compiled classes and is visible only to source-level tools.
 */
package com.calvador.logger_annotation.log.annotation;

import com.calvador.logger_annotation.log.utils.LogLevel;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 该方法打印日志
 */
@Retention(RetentionPolicy.SOURCE)
@Target({ ElementType.METHOD, ElementType.CONSTRUCTOR })
public @interface LogInfo {
	LogLevel level() default LogLevel.Verbose;

	String parameters() default "";

	String extra() default "";
}
