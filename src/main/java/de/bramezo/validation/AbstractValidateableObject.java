/*
 * Holds an edited value and a last applied stored value, and runs its bound plausibilities
 * whenever the edited value changes. setValue validates and then fires a TEMPORARY_CHANGE
 * attribute event. apply copies the edited value into storedValue and fires APPLY; reset copies it
 * back, validates and fires RESET. Each plausibility's validate calls back plausibilityChecked,
 * which fires a ValidationEvent to the validation listeners. The plausibility and listener lists
 * are transient and created lazily, so they start null, including after deserialization, and the
 * validate and fire methods treat null as empty.
 */
package de.bramezo.validation;

import de.bramezo.util.AttributeChangeEvent;
import de.bramezo.util.AttributeChangeListener;
import de.bramezo.util.Utilities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractValidateableObject<T> implements ValidateableObject<T>, Serializable
{
	static final long serialVersionUID = 99L;
	/**
	 * Transient, so it is null after deserialization.
	 */
	protected transient Class<?> baseType;
    /**
     * value is the edited value and storedValue the applied one; isChanged compares the two.
     */
    private T value, storedValue;
    private transient List<Plausibility> plausis;
    private transient List<ValidationListener> validationListener;
    private transient List<AttributeChangeListener> attributeListener;

    public AbstractValidateableObject(Class<?> baseType)
    {
        this.baseType = baseType;
    }
    
    @Override
    public boolean isChanged()
    {
        // True while the edited value differs from the applied one according to Utilities.equals,
        // until apply or reset brings them together.
        return !Utilities.equals(value, storedValue);
    }

    @Override
    public void addPlausibility(Plausibility p)
    {
        if (plausis == null)
        {
            plausis = new ArrayList<Plausibility>();
        }
        plausis.add(p);
    }

    /**
     * @param removePlausibility the Plausibility to remove
     * @see ValidateableObject#removePlausibility(Plausibility)
     */
    @Override
    public void removePlausibility(Plausibility removePlausibility)
    {
        // Delegates with callHisRemove true, so the plausibility's own remove() detaches it from
        // all its objects, this one included.
        removePlausibility(removePlausibility, true);
    }

    @Override
    public void removePlausibility(Plausibility removePlausibility, boolean callHisRemove)
    {
        if (plausis != null)
        {
            if (callHisRemove)
            {
                // plausis is not touched here; the entry disappears only when the plausibility
                // calls back removePlausibility(this, false), as AbstractPlausibility.remove does.
                removePlausibility.remove();
            }
            else
            {
                plausis.remove(removePlausibility);
            }
        }
    }

    @Override
    public void setValue(T value)
    {
        setValue(value, true);
    }
    
    @Override
    public void setValue(T value, boolean fireEvent)
    {
        // Proceeds only when the new value differs by equals, or when exactly one side is null.
        // For example, null to null or "a" to an equal "a" neither validates nor fires.
        if (value == null && this.value != null || (value != null && !value.equals(this.value)))
        {
            Object oldValue = this.value;
            this.value = value;
            // Runs before the event, even when fireEvent is false, so attribute listeners already
            // see the updated results.
            validate();
            if (fireEvent)
            {
                fireAttributeEvent(new AttributeChangeEvent(this, oldValue, value,
                        AttributeChangeEvent.Type.TEMPORARY_CHANGE));
            }
        }
    }
    
    @Override
    public void apply(boolean fireEvent)
    {
        if (storedValue != value)
        {
            // Built before storedValue is overwritten, so the event's old value is the previous
            // stored value and its new value is the edited one.
            AttributeChangeEvent ev = new AttributeChangeEvent(this, storedValue, value, AttributeChangeEvent.Type.APPLY);
            storedValue = value;
            if (fireEvent)
            {
                fireAttributeEvent(ev);
            }
        }
    }

    @Override
    public void reset()
    {
        if (storedValue != value)
        {
            // The old value is the edited value being discarded; unlike apply, this event is
            // always fired.
            AttributeChangeEvent ev = new AttributeChangeEvent(this, value, storedValue,
                    AttributeChangeEvent.Type.RESET);
            value = storedValue;
            // Revalidates because the edited value changed back to the stored one.
            validate();
            fireAttributeEvent(ev);
        }
    }

    @Override
    public Class<?> getBaseType()
    {
        return baseType;
    }

    @Override
    public T getValue()
    {
        return value;
    }

    @Override
    public T getStoredValue()
    {
        return storedValue;
    }
    
    @Override
    public void plausibilityChecked()
    {
        // Each bound plausibility calls this once per validate(), so with three plausibilities a
        // single setValue yields three ValidationEvents.
        fireValidationEvent(new ValidationEvent(this));        
    }

    private void fireValidationEvent(ValidationEvent event)
    {
        if (validationListener == null)
        {
            return;
        }
        for(ValidationListener vl : validationListener)
        {
            vl.validationPerformed(event);
        }
    }

    private void fireAttributeEvent(AttributeChangeEvent event)
    {
        if (attributeListener == null)
        {
            return;
        }
        for(AttributeChangeListener vl : attributeListener)
        {
            vl.attributeChanged(event);
        }
    }

    @Override
    public void addAttributeChangedListener(AttributeChangeListener l)
    {
        if (attributeListener == null)
        {
            attributeListener = new ArrayList<AttributeChangeListener>();
        }
        attributeListener.add(l);        
    }

    @Override
    public void removeAttributeChangedListener(AttributeChangeListener l)
    {
        if (attributeListener != null)
        {
            attributeListener.remove(l);
        }        
    }

    @Override
    public void addValidationListener(ValidationListener l)
    {
        if (validationListener == null)
        {
            validationListener = new ArrayList<ValidationListener>();
        }
        validationListener.add(l);        
    }

    @Override
    public void removeValidationListener(ValidationListener l)
    {
        if (validationListener != null)
        {
            validationListener.remove(l);
        }        
    }

    @Override
    public boolean isNull()
    {
        return value == null;
    }

    @Override
    public boolean isNotNull()
    {
        return value != null;
    }

    @Override
    public ValidationResult getMostImportantValidationResult()
    {
        // Picks the result with the lowest severity ordinal among the bound plausibilities; null
        // when none are bound.
        return ValidationUtilities.getMostImportantValidationResult(this);
    }

    @Override
    public List<Plausibility> getPlausibilities()
    {
        // Returns the internal list, or null if no plausibility was ever added, which
        // ValidationUtilities.getPlausibilities skips.
        return plausis;
    }    
    
    private void validate()
    {
        if (plausis == null)
            return;
        // Runs in the order the plausibilities were added.
        for(Plausibility p : plausis)
        {
            p.validate();
        }
    }
    
    @Override
    public String toString()
    {
        return "ValidateableObject: "+value;
    }
}
