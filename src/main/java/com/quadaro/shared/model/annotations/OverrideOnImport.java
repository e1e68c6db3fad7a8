/*
 * Marks fields, readable by reflection at run time, with an override flag that is true unless set
 * otherwise.
 */
package com.quadaro.shared.model.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface OverrideOnImport {
    boolean override() default true;
}
