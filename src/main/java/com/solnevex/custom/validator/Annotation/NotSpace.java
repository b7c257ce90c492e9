package com.solnevex.custom.validator.Annotation;

import com.mobsandgeeks.saripaar.annotation.ValidateUsing;
import com.solnevex.custom.validator.rule.NotSpaceRule;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Saripaar rule for text fields: the text must hold something other than white space. Register it
 * with Validator.registerAnnotation(NotSpace.class) before validating.
 */
@ValidateUsing(NotSpaceRule.class)
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface NotSpace {
    int sequence() default -1;

    int messageResId() default -1;

    String message() default "This field must not be blank";
}
