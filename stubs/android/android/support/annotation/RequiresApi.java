/*
 * Stand-in for android.support.annotation.RequiresApi (support-annotations 24+; the served support-v4 23.2.1 jar
 * lacks it). Marks code that needs the given API level; like the original it has no effect at run time.
 */
package android.support.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Lacks value(), unlike the support annotation.
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD, ElementType.CONSTRUCTOR, ElementType.FIELD})
public @interface RequiresApi {
    int api() default 1;
}
