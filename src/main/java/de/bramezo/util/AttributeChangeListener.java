package de.bramezo.util;

/**
 * Listens for changes of an attribute's value.
 */
public interface AttributeChangeListener
{
    /**
     * Not called when the value set equals the current one.
     */
    public void attributeChanged(AttributeChangeEvent e);
}
