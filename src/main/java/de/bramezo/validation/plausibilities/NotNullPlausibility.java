/*
 * Reports an error when any object returned by getVobjects holds a null value; the constructor
 * validates immediately.
 */
package de.bramezo.validation.plausibilities;

import de.bramezo.validation.AbstractPlausibility;
import de.bramezo.validation.ValidateableObject;

@SuppressWarnings(
{ "serial", "rawtypes" })
public class NotNullPlausibility extends AbstractPlausibility
{
    protected NotNullPlausibility()
    {
    }
    
    public NotNullPlausibility(ValidateableObject ob, String message)
    {
        super(ob);
        setErrorMessage(message);
        validate();
    }

    @Override
    public void doValidate()
    {
        for (ValidateableObject vob : getVobjects())
        {
            // The loop does not stop early, so setError runs once for each null object.
            if(vob.isNull())
                setError();
        }
    }
}
