/*
 * Gson exclusion strategy that drops every field carrying @Ignore and, separately, every value
 * whose class is exactly the one passed to the constructor.
 */
package com.obvotro.reader.data.gson;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

public class IgnoreExclusionStrategy implements ExclusionStrategy {
    private final Class<?> typeToSkip;

    public IgnoreExclusionStrategy(Class<?> typeToSkip){
        this.typeToSkip = typeToSkip;
    }

    @Override public boolean shouldSkipClass(Class<?> clazz) {
        // Identity comparison, so subclasses of typeToSkip are not skipped.
        return (clazz == typeToSkip);
    }

    @Override public boolean shouldSkipField(FieldAttributes f) {
        return f.getAnnotation(Ignore.class) != null;
    }
}
