/*
 * Base for numeric validateable objects that rejects values outside an inclusive minimum–maximum
 * range whenever setValue is called, while a null value is accepted.
 */
package de.bramezo.validation.objects;

import de.bramezo.validation.AbstractValidateableObject;

public abstract class VNumeric<T extends Number> extends AbstractValidateableObject<T>
{
    private T minValue;
    private T maxValue;

    public VNumeric(Class<T> type, T minValue, T maxValue) 
    {
        super(type);
        this.minValue = minValue;
        this.maxValue = maxValue;
    }
    
    /**
     * The bounds are assigned before setValue because the overriding setValue reads them.
     */
    public VNumeric(Class<T> type, T value, T minValue, T maxValue) 
    {
        super(type);
        this.minValue = minValue;
        this.maxValue = maxValue;
        setValue(value, false);
        apply(false);
    }

    @Override
    public void setValue(T value, boolean fireEvent)
    {
        // Compares via doubleValue so one check works for every Number type. Example: with range
        // 0–10, 10 is accepted and 11 throws IllegalArgumentException.
        if((value != null) && ((value.doubleValue() < getMinValue().doubleValue()) || value.doubleValue() > getMaxValue().doubleValue()))
        {
            throw new IllegalArgumentException("Value is not in Range " + minValue + "-" + maxValue + ": " + value);
        }
        super.setValue(value, fireEvent);
    }

    public T getMinValue()
    {
        return minValue;
    }

    /**
     * Changing a bound does not recheck the value already stored.
     */
    public void setMinValue(T minValue)
    {
        this.minValue = minValue;
    }

    public T getMaxValue()
    {
        return maxValue;
    }

    public void setMaxValue(T maxValue)
    {
        this.maxValue = maxValue;
    }

}
