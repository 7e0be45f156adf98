package de.bramezo.validation;

import java.util.EventObject;

/**
 * An event object that wraps a ValidateableObject that will be added to a
 * ValidateableCollection or removed from one
 * 
 */
public class ValidateableObjectEvent extends EventObject
{
    private ValidateableObject<?> newObject;
    private ValidateableObject<?> oldObject;

    public ValidateableObjectEvent(Object source, ValidateableObject<?> oldObject,
            ValidateableObject<?> newObject)
    {
        super(source);
        this.newObject = newObject;
        this.oldObject = oldObject;
    }

    /**
     * Both flags can be true when an object replaces another.
     */
    public boolean isAdded()
    {
        return newObject != null;
    }

    public boolean isRemoved()
    {
        return oldObject != null;
    }
}
