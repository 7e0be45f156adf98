/*
 * String validateable object with an optional maximum length and an optional set of allowed
 * characters, both enforced in setValue, which throws IllegalArgumentException on a violation.
 */
package de.bramezo.validation.objects;

import de.bramezo.validation.AbstractValidateableObject;

public class VString extends AbstractValidateableObject<String>
{
    final static long serialVersionUID = 99L;

    /**
     * Defaults to Integer.MAX_VALUE, so no practical length limit applies unless one is set.
     */
    private int maxLength = Integer.MAX_VALUE;
    
    /**
     * Null means every character is allowed.
     */
    private char[] allowedChars;
    
    public final static char[] NUMERIC = "0123456789".toCharArray();
    
    public VString()
    {
        super(String.class);
    }
    
    public VString(String value)
    {
        super(String.class);
        setValue(value,false);
        apply(false);
    }

    public VString(int maxLength)
    {
        this();
        setMaxLength(maxLength);
    }
    
    /**
     * Chaining to this(maxLength) first makes the length limit apply to the initial value.
     */
    public VString(int maxLength, String value)
    {
        this(maxLength);
        setValue(value, false);
    }

    public VString(int maxLength, char[] allowedChars)
    {
        this(maxLength);
        setAllowedChars(allowedChars);
    }

    @Override
    public void setValue(String value, boolean fireEvent)
    {
        // A null value passes both checks. Example: with maxLength 3, "ABCD" has length 4 and is
        // rejected.
        if(value != null && value.length() > getMaxLength())
        {
            throw new IllegalArgumentException("Value is to long for VString("+getMaxLength()+"): " + value);
        }
        if(!allCharsAllowed(value))
        {
            throw new IllegalArgumentException("Value contains illegal characters: " + value);
        }
        super.setValue(value, fireEvent);
    }
    
    /**
     * Returns true for a null value or null allowedChars; an empty allowedChars array rejects
     * every non-empty string. Example: with NUMERIC, "12a" fails because 'a' matches no entry. The
     * scan does not stop at the first disallowed character.
     */
    public boolean allCharsAllowed(String value)
    {
        boolean allAllowed = true;
        for(int i = 0; value != null && i < value.length();i++)
        {
            char c = value.charAt(i);
            boolean allowed = allowedChars == null;
            for(int j = 0; allowedChars != null && j < allowedChars.length;j++)
            {
                if(c == allowedChars[j])
                {
                    allowed = true;
                    break;
                }
            }
            allAllowed = allAllowed && allowed;
        }
        return allAllowed;
    }
    
    /**
     * Demonstrates setting, resetting and restricting a value; the final setValue passes letters
     * that are not in NUMERIC.
     */
    public static void main(String[] args)
    {
        VString s = new VString();
        System.out.println(s.getValue());
        s.setValue("ABC");
        System.out.println(s.getValue());
        s.reset();
        System.out.println(s.getValue());
        s.setAllowedChars(NUMERIC);
        s.setValue("ABC");
    }

    public int getMaxLength()
    {
        return maxLength;
    }

    /**
     * Does not recheck the value already stored.
     */
    public void setMaxLength(int maxLength)
    {
        this.maxLength = maxLength;
    }
    
    public boolean isNotEmpty()
    {
        return getValue() != null && getValue().length() > 0;
    }

    public boolean isEmpty()
    {
        // True for a null value or an empty string.
        return isNull() || getValue().length() == 0;
    }

    public char[] getAllowedChars()
    {
        return allowedChars;
    }

    /**
     * Stores the array reference itself, so later edits to that array change the allowed set; the
     * current value is not rechecked.
     */
    public void setAllowedChars(char[] allowedChars)
    {
        this.allowedChars = allowedChars;
    }
}
