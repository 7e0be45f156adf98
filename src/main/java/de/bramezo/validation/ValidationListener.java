/*
 * Receives a ValidationEvent each time a bound plausibility finishes validating.
 */
package de.bramezo.validation;

public interface ValidationListener
{
    public void validationPerformed(ValidationEvent e);
}
