/*
 * Joins the string forms of all the objects' values and reports an error when the joined text is
 * shorter than minLength. A null value adds no text and also reports an error.
 */
package de.bramezo.validation.plausibilities;

import de.bramezo.validation.AbstractPlausibility;
import de.bramezo.validation.ValidateableObject;

@SuppressWarnings("serial")
public class MinLengthPlausibility extends AbstractPlausibility
{
    private int minLength;
    
    protected MinLengthPlausibility()
    {
    }
    
    public MinLengthPlausibility(ValidateableObject<?> ob, int minLength, String message)
    {
        this(ob, minLength,message,true);
    }
    
    /**
     * With doValidate false, the constructor skips the first validation.
     */
    public MinLengthPlausibility(ValidateableObject<?> ob, int minLength, String message, boolean doValidate)
    {
        super(ob);
        setErrorMessage(message);
        this.minLength = minLength;
        if(doValidate)
            validate();
    }

    @Override
    public void doValidate()
    {
        // The values of all objects are joined in order and the joined length is checked once.
        String value = "";
        for (ValidateableObject<?> vob : getVobjects())
        {
            if(vob.isNotNull())
            {
                // String concatenation renders non-string values via String.valueOf, so an Integer
                // 12 adds "12".
                value = value + vob.getValue();
            }
            else
            {
                setError();
            }
        }
        // Example: values "ab" and "c" with minLength 4 join to "abc", length 3, which is an
        // error.
        if(value.length() < minLength)
            setError();
    }

    public int getMinLength()
    {
        return minLength;
    }

    /**
     * Does not revalidate.
     */
    public void setMinLength(int minLength)
    {
        this.minLength = minLength;
    }

}
