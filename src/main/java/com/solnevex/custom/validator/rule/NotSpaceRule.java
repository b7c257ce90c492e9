package com.solnevex.custom.validator.rule;

import com.mobsandgeeks.saripaar.AnnotationRule;
import com.solnevex.custom.validator.Annotation.NotSpace;

/**
 * Checks a field annotated with {@link NotSpace}: null, empty or all-blank text fails.
 */
public class NotSpaceRule extends AnnotationRule<NotSpace, String> {

    protected NotSpaceRule(NotSpace notSpace) {
        super(notSpace);
    }

    @Override
    public boolean isValid(String text) {
        return text != null && !text.trim().isEmpty();
    }
}
