/*
 * Gson exclusion strategy that skips any field annotated with GsonSkip and never excludes a whole
 * class.
 */
package com.tellador.customer.model.net

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes

class FieldAnnotationExclusion : ExclusionStrategy {
    override fun shouldSkipField(f: FieldAttributes): Boolean {
        return f.getAnnotation(GsonSkip::class.java) != null
    }

    override fun shouldSkipClass(clazz: Class<*>): Boolean {
        return false
    }
}
