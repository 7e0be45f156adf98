package de.bramezo.util;

import java.util.EventObject;

/**
 * Tells an AttributeChangeListener that the value of its source has changed, with the value before
 * and after the change.
 */
public class AttributeChangeEvent extends EventObject
{
    /**
     * EventObject's source is transient, so a deserialized event returns null from getSource.
     */
    private static final long serialVersionUID = 1L;

    /**
     * TEMPORARY_CHANGE: the edited value was set; APPLY: it was stored; RESET: the stored value was
     * restored.
     */
    public enum Type
    {
        TEMPORARY_CHANGE, APPLY, RESET
    }

    /**
     * Either value may be null; the first edit of an empty value has a null old value.
     */
    private final Object oldValue;
    private final Object newValue;
    private final Type type;

    public AttributeChangeEvent(Object source, Object oldValue, Object newValue, Type type)
    {
        super(source);
        this.oldValue = oldValue;
        this.newValue = newValue;
        this.type = type;
    }

    public Object getOldValue()
    {
        return oldValue;
    }

    public Object getNewValue()
    {
        return newValue;
    }

    public Type getType()
    {
        return type;
    }
}
