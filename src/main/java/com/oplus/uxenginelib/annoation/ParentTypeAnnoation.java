/*
 * Runtime-retained annotation for types that names a parent class, readable by reflection through
 * parent().
 */
package com.oplus.uxenginelib.annoation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface ParentTypeAnnoation {

    Class<?> parent();
}
