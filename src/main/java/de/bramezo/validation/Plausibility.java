package de.bramezo.validation;

/**
 * The interface of a plausi. A Plausibility is bound to ValidateableObjects.
 * Calling validate causes the implementor to perform a
 * validation check. The result of the validation is returned and can be
 * retrieved by calling getResult()
 * 
 */
public interface Plausibility
{
    /**
     * Validates the bound ValidateableObjects and constructs a result object
     * 
     * @return The Result of the Validation. Note that it is not necessarily the
     *         result of the validation that caused the
     *         ValidateableObjectListeners to fire. If those are equal is up to
     *         the implementor
     */
    public ValidationResult validate();

    /**
     * Returns the result from the last validate() call.
     */
    public ValidationResult getResult();

    /**
     * After calling this method this Plausibility is no longer bound to his
     * ValidateableObject(s)
     */
    public void remove();

    /**
     * A context object can help to identify or group Plausibilities.
     */
    public Object getContext();

}
