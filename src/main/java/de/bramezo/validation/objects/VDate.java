package de.bramezo.validation.objects;

import de.bramezo.validation.AbstractPlausibility;
import de.bramezo.validation.AbstractValidateableObject;
import de.bramezo.validation.Localize;

import java.util.Date;

public class VDate extends AbstractValidateableObject<Date>
{
    public VDate()
    {
        super(Date.class);
        // The plausibility registers itself through its constructor, so no reference is kept here.
        new InvalidDatePlausibility(this);
    }

    /**
     * <p>
     * This plausibility reports an error while the date is
     * flagged as invalid via {@link #setInvalid(boolean)}.
     * It is not checked if the date is in the future,day is
     * on a work day or something else. For this use other
     * plausibilites!
     * </p>
     *
     */
    @SuppressWarnings("serial")
    public class InvalidDatePlausibility extends AbstractPlausibility
    {
        private boolean invalid;

        public InvalidDatePlausibility(VDate vdate)
        {
            super(vdate);
            setErrorMessage(Localize.getString("date.invalid.text"));
            // Validates once at creation; the flag starts false, so a new date is reported ok.
            validate();
        }
        
        @Override
        protected void doValidate()
        {
            if(invalid)
                setError();
            else
                setOk();
        }

        public void setInvalid(boolean invalid)
        {
            this.invalid = invalid;
            // Re-validates at once so the result follows the flag.
            validate();
        }

        @Override
        public void remove()
        {
        }
    }
    
}
