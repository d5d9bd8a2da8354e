/*
 * Declares a runtime annotation for types that lists method names in methods(); repeating it on
 * one type collects the copies into Container.
 */
package com.oplus.egview.annoation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Repeatable(EgMethodAnnoation.Container.class)
@Documented
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface EgMethodAnnoation {
    final class Companion {
        static final Companion INSTANCE = new Companion();
        private Companion() {
        }
    }

    String[] methods();

    // Interface fields are implicitly public static final, so every reader shares the single
    // Companion instance.
    Companion COMPANION = Companion.INSTANCE;

    @Documented
    @Target({ElementType.TYPE})
    @Retention(RetentionPolicy.RUNTIME)
    @interface Container {
        EgMethodAnnoation[] value();
    }
}
