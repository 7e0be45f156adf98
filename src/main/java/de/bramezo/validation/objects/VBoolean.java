/*
 * Wraps a Boolean as a validateable object, and isTrue treats a null value as false so callers
 * need no null check before testing it.
 */
package de.bramezo.validation.objects;

import de.bramezo.validation.AbstractValidateableObject;

/**
 * Validateable boolean object
 */
public class VBoolean extends AbstractValidateableObject<Boolean>
{
    public VBoolean()
    {
        super(Boolean.class);
    }

    public VBoolean(boolean value)
    {
        this();
        setValue(value, false);
        apply(false);
    }

    public boolean isTrue()
    {
        return getValue() != null && getValue();
    }
}
