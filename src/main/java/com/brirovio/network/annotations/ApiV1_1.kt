/*
 * Runtime-retained marker for functions and property getters or setters, readable through
 * reflection.
 */
package com.brirovio.network.annotations

@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_SETTER, AnnotationTarget.PROPERTY_GETTER)
@Retention(AnnotationRetention.RUNTIME)
annotation class ApiV1_1
