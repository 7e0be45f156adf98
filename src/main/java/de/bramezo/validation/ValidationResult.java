/*
 * Mutable severity and message pair that a plausibility reuses across validations; the type stays
 * null until it is set.
 */
package de.bramezo.validation;

/**
 * Returning object of a Plausibility.validate() call.
 * 
 * 
 */
public class ValidationResult
{
    private String message;
    private ValidationResultType type;

    public enum ValidationResultType
    {
        /**
         * Ordered from most to least severe; ValidationUtilities keeps the lowest ordinal, so
         * FATAL (0) wins over WARNING (2).
         */
        FATAL, ERROR, WARNING, INFO, OK
    };

    public void set(ValidationResultType type, String message)
    {
        setType(type);
        setMessage(message);
    }

    public String getMessage()
    {
        return message;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    public ValidationResultType getType()
    {
        return type;
    }

    public void setType(ValidationResultType type)
    {
        this.type = type;
    }
}
