/*
 * Carries the old and new child container of a change; a null side means nothing was removed or
 * added, so an event with both set reports a replacement.
 */
package de.bramezo.validation;

import java.util.EventObject;

/**
 * Detects when a new ValidateableObjectContainer was added to the container or
 * an old was removed
 * 
 */
public class ValidateableObjectContainerEvent extends EventObject
{
    private ValidateableObjectContainer newContainer;
    private ValidateableObjectContainer oldContainer;

    public ValidateableObjectContainerEvent(Object source, ValidateableObjectContainer oldContainer,
            ValidateableObjectContainer newContainer)
    {
        super(source);
        this.newContainer = newContainer;
        this.oldContainer = oldContainer;
    }

    public boolean isContainerAdded()
    {
        // Only nullness is checked, so an event can be both added and removed.
        return newContainer != null;
    }

    public boolean isContainerRemoved()
    {
        return oldContainer != null;
    }

    public ValidateableObjectContainer getNewContainer()
    {
        return newContainer;
    }

    public ValidateableObjectContainer getOldContainer()
    {
        return oldContainer;
    }
}
