package com.dorrorix.lib.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 绑定的布局文件
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface BoundContentView {
    /**
     * 布局文件
     */
    int value() default -1;
    /**
     * 是否使用TitleBar
     */
    boolean useTitle() default true;
}
