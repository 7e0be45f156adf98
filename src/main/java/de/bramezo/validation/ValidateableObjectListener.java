package de.bramezo.validation;

/**
 * 
 * Listens for all changes of the ValidateableObject Collection.
 */
public interface ValidateableObjectListener
{

    /**
     * Fired when a ValidateableObject is added to or removed from the collection.
     */
    public void validateableObjectChanged(ValidateableObjectEvent e);

    public void validateableObjectContainerChanged(ValidateableObjectContainerEvent e);
}
