/*
 * Declares a marker annotation with no members, kept at runtime for reflection.
 */
package com.selvelix.usermodule.api

@Retention(AnnotationRetention.RUNTIME)
annotation class LocalAddSegment
