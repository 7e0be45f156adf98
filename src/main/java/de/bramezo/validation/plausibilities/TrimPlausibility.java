/*
 * Flags a VString whose value has leading or trailing whitespace, as String.trim defines it, by
 * comparing lengths before and after trimming; null and empty values pass.
 */
package de.bramezo.validation.plausibilities;

import de.bramezo.validation.AbstractPlausibility;
import de.bramezo.validation.objects.VString;

@SuppressWarnings(
{ "serial" })
public class TrimPlausibility extends AbstractPlausibility
{
    private VString string;

    protected TrimPlausibility()
    {
    }
    
    public TrimPlausibility(VString ob, String message)
    {
        super(ob);
        this.string = ob;
        setErrorMessage(message);
        validate();
    }

    @Override
    public void doValidate()
    {
        if(string.isNotEmpty())
        {
            // Example: " ab" has length 3 but trims to length 2, so it is an error.
            if(string.getValue().length() != string.getValue().trim().length())
                setError();
        }
    }
}
