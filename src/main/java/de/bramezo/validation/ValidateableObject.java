package de.bramezo.validation;

import de.bramezo.util.AttributeChangeListener;

import java.util.List;

/**
 * The central interface of the Validation API. Represents a value (of an object)
 * that can be validated by Plausibilities. A ValidateableObject holds a value
 * and a storedValue. The value represents the temporary edited value. A check
 * box for example can be checked, but that value is not stored, until it is
 * applied to a the records property. When apply() is called, the value is
 * copied to the storedValue. Any changes to the value can be reset by reset(),
 * which sets the value to the storedValue again. apply() and reset() cause the
 * inner change state to be updated once. The inner value can be set without
 * firing an attribute change event by calling setValue(X, false) with the
 * latter flag set to false.
 * 
 * 
 */
public interface ValidateableObject<T>
{
    /**
     * The edited value, which can differ from the stored value until apply() or reset().
     */
    public T getValue();
    
    public T getStoredValue();
    
    /**
     * Adds a Plausibility to this ValidateableObject.
     * 
     * @param p
     */
    public void addPlausibility(Plausibility p);

    /**
     * Removes a previously added Plausibility from this ValidateableObject. The
     * Plausibility itself has to automatically call remove(Plausibility, false)
     * so it will not be called twice
     * 
     * @param p
     */
    public void removePlausibility(Plausibility p);

    /**
     * Removes a previously added Plausibility from this ValidateableObject. It
     * is the implementors choice how to handle this call and might throw an
     * UnsupportedOperationException. This method should be called by a
     * Plausibility when the user wants to Plausibility to be removed from this
     * ValidateableObject
     * 
     * @param p
     * @param callHisRemove - true, when you want the Plausibility to call it's
     *            remove() Method. otherwise false
     */
    public void removePlausibility(Plausibility p, boolean callHisRemove);

    /**
     * This method should by called by Plausibilities after it has finished is
     * validation process. Implementors of this method should inform the interested
     * ValidateableObjectListeners about the finished validation
     */
    public void plausibilityChecked();
    
    public Class<?> getBaseType();
    
    /**
     * Copies the edited value into the stored value; fireEvents controls whether an APPLY event is
     * sent.
     */
    public void apply(boolean fireEvents);
    
    /**
     * Restores the edited value from the stored value and revalidates.
     */
    public void reset();
    
    public void setValue(T value);
    
    /**
     * With fireEvents false, plausibilities still run but attribute listeners are not told.
     */
    public void setValue(T value, boolean fireEvents);

    public void addValidationListener(ValidationListener l);
    
    public void removeValidationListener(ValidationListener l);
    
    public void addAttributeChangedListener(AttributeChangeListener l);
    
    public void removeAttributeChangedListener(AttributeChangeListener l);
    
    public boolean isNull();
    
    public boolean isNotNull();
    
    /**
     * @return state os this object. false = not changed, no data to save. 
     *  true  - this value is not the stored value. its changed! 
     */
    public boolean isChanged();
    
    /**
     * Performs a search over all watched Plausibilities and returns the Result
     * that is considered most important. E.g. if one Plausibility result is
     * "WARNING" and one is "ERROR", the second result is returned.
     * 
     * @return The most important ValidationResult of all Plausibilties bound to
     *         this ValidateableObject
     */
    public ValidationResult getMostImportantValidationResult();

    /**
     * May be null when no plausibility has been bound.
     */
    public List<Plausibility> getPlausibilities();
}
