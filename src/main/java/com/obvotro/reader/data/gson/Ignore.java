/*
 * Marker annotation for fields, kept at runtime so IgnoreExclusionStrategy can find it through
 * reflection.
 */
package com.obvotro.reader.data.gson;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Ignore {
}
