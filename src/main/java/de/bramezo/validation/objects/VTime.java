package de.bramezo.validation.objects;

import de.bramezo.util.Time;
import de.bramezo.validation.AbstractPlausibility;
import de.bramezo.validation.AbstractValidateableObject;
import de.bramezo.validation.Localize;

public class VTime extends AbstractValidateableObject<Time>
{
    public VTime()
    {
        super(Time.class);
        // The plausibility registers itself through its constructor, so no reference is kept here.
        new InvalidTimePlausibility(this);
    }

    /**
     * <p>
     * This plausibility reports an error while the time is
     * flagged as invalid via {@link #setInvalid(boolean)}.
     * It is not checked if the time is in the future,...
     * For this use other plausibilites!
     * </p>
     *
     */
    @SuppressWarnings("serial")
    public class InvalidTimePlausibility extends AbstractPlausibility
    {
        private boolean invalid;

        public InvalidTimePlausibility(VTime vTime)
        {
            super(vTime);
            setErrorMessage(Localize.getString("time.invalid.text"));
            // Validates once at creation; the flag starts false, so a new time is reported ok.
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
