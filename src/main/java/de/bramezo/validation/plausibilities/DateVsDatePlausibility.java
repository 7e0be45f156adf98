/*
 * Compares the calendar day of a VDate with a reference day in the system default time zone and
 * sets a result of the configured type when the required relation does not hold. A fixed reference
 * Date is wrapped in a private VDate, so doValidate treats both constructor kinds the same way; a
 * reference VDate is handed to the superclass together with the checked date. One message serves
 * all four result levels, and setResult always reads it through getErrorMessage. When either date
 * is null, the outcome depends only on nullOK.
 */
package de.bramezo.validation.plausibilities;

import de.bramezo.validation.AbstractPlausibility;
import de.bramezo.validation.ValidationResult;
import de.bramezo.validation.objects.VDate;

import java.time.Instant;
import java.time.ZoneId;
import java.util.Date;

/**
 * <p>
 * This plausibility compares a date with a reference date
 * on a day basis (after, before, equal, ...).
 * </p>
 *
 */
@SuppressWarnings("serial")
public class DateVsDatePlausibility extends AbstractPlausibility
{
    /**
     * Names the relation the checked day must have to the reference day; a result is set when it
     * does not.
     */
    public enum Type
    {
        /**
         * Passes only when the checked day is strictly later.
         */
        AFTER,
        BEFORE,
        EQUAL,
        /**
         * Passes when the checked day is later or the same day.
         */
        AFTER_EQUAL,
        BEFORE_EQUAL
    }
    private VDate refDate;
    /**
     * If null, no branch in doValidate matches and no result is set for non-null dates.
     */
    private Type type;
    /**
     * When true, a null checked or reference date sets no result.
     */
    private boolean nullOK;
    private VDate date;
    /**
     * Result type written by setResult when a check fails, ERROR for the shorter constructors.
     */
    private ValidationResult.ValidationResultType resultType;

    protected DateVsDatePlausibility()
    {
    }

    public DateVsDatePlausibility(VDate date, Date refDate, Type type, String message)
    {
        this(date, refDate, type, false, message, ValidationResult.ValidationResultType.ERROR);
    }

    public DateVsDatePlausibility(VDate date, Date refDate, Type type, boolean nullOK, String message)
    {
        this(date, refDate, type, nullOK, message, ValidationResult.ValidationResultType.ERROR);
    }

    public DateVsDatePlausibility(VDate date, Date refDate, Type type, boolean nullOK, String message, ValidationResult.ValidationResultType resultType)
    {
        super(date);
        this.type = type;
        this.date = date;
        // A null refDate yields a VDate with a null value, so doValidate takes the null branch.
        VDate refVDate = new VDate();
        refVDate.setValue(refDate);
        refVDate.apply(false);
        this.refDate = refVDate;
        this.nullOK = nullOK;
        this.resultType = resultType;
        setErrorMessage(message);
        setWarningMessage(message);
        setInfoMessage(message);
        setFatalMessage(message);
        validate();
    }

    public DateVsDatePlausibility(VDate date, VDate refDate, Type type, boolean nullOK, String message, ValidationResult.ValidationResultType resultType)
    {
        super(date, refDate);
        this.type = type;
        this.date = date;
        this.refDate = refDate;
        this.nullOK = nullOK;
        this.resultType = resultType;
        setErrorMessage(message);
        setWarningMessage(message);
        setInfoMessage(message);
        setFatalMessage(message);
        validate();
    }
    
    @Override
    public void doValidate()
    {
        // Only failed checks touch the result; no branch here sets a passing result.
        if (!date.isNull() && !refDate.isNull())
        {
            // compare whole days of the local time zone
            long dateDay = Instant.ofEpochMilli(date.getValue().getTime())
                    .atZone(ZoneId.systemDefault()).toLocalDate().toEpochDay();
            // Milliseconds become a zoned LocalDate and then days since the epoch, so the time of
            // day is dropped. Example: two times on day 100 compare equal, so AFTER fails while
            // AFTER_EQUAL and EQUAL pass. A change of default zone can shift either day near
            // midnight.
            long refDay = Instant.ofEpochMilli(refDate.getValue().getTime())
                    .atZone(ZoneId.systemDefault()).toLocalDate().toEpochDay();
            if (type == Type.AFTER)
            {
                if(dateDay <= refDay)
                {
                    setResult();
                }
            }
            else if (type == Type.AFTER_EQUAL)
            {
                if(dateDay < refDay)
                {
                    setResult();
                }
            }
            else if (type == Type.BEFORE_EQUAL)
            {
                if (dateDay > refDay)
                {
                    setResult();
                }
            }
            else if (type == Type.BEFORE)
            {
                if (dateDay >= refDay)
                {
                    setResult();
                }
            }
            else if (type == Type.EQUAL)
            {
                if (dateDay != refDay)
                {
                    setResult();
                }
            }
        }
        else
        {
            // With nullOK false, a missing date on either side counts as a failure.
            if (!nullOK)
                setResult();
        }
    }

    /**
     * Uses the error message even when resultType is not ERROR; the constructors set every level
     * to the same text.
     */
    private void setResult()
    {
        getResult().setType(resultType);
        getResult().setMessage(getErrorMessage());
    }
}
