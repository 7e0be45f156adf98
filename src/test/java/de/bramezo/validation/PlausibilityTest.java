/*
 * Tests plausibilities: they re-check on every value change, the most severe result is picked
 * across objects, and MinLengthPlausibility joins several objects. Most of the file tests
 * DateVsDatePlausibility. It compares whole days in the default time zone for every comparison
 * type, handles null values depending on a flag, and can take another VDate as its reference. A
 * last test covers unbinding, and shows that the built-in invalid-date check of a VDate stays
 * bound.
 */
package de.bramezo.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import de.bramezo.validation.ValidationResult.ValidationResultType;
import de.bramezo.validation.objects.VDate;
import de.bramezo.validation.objects.VString;
import de.bramezo.validation.plausibilities.DateVsDatePlausibility;
import de.bramezo.validation.plausibilities.MinLengthPlausibility;
import de.bramezo.validation.plausibilities.NotNullPlausibility;
import de.bramezo.validation.plausibilities.TrimPlausibility;

import java.util.Date;
import java.util.TimeZone;

import org.junit.Test;

public class PlausibilityTest
{
    /**
     * Milliseconds per day: 24 × 3600 × 1000 = 86,400,000.
     */
    private static final long DAY = 24L * 3600 * 1000;
    /**
     * Noon UTC of day 20000 after the epoch, which is well inside one UTC day.
     */
    private static final long REF = 20000 * DAY + 12 * 3600 * 1000;

    @Test
    public void plausibilitiesCheckEverySetValue()
    {
        VString name = new VString();
        NotNullPlausibility notNull = new NotNullPlausibility(name, "required");
        MinLengthPlausibility minLength = new MinLengthPlausibility(name, 3, "too short");
        TrimPlausibility trim = new TrimPlausibility(name, "not trimmed");
        // Results exist right after construction, so a plausibility validates when it is bound.
        // With a null value, not-null and minimum length fail, while the trim check passes.
        assertEquals(ValidationResultType.ERROR, notNull.getResult().getType());
        assertEquals(ValidationResultType.ERROR, minLength.getResult().getType());
        assertEquals(ValidationResultType.OK, trim.getResult().getType());

        // " ab" has length 3 and passes a minimum of 3 because the blank counts; only the trim
        // check fails.
        name.setValue(" ab");
        assertEquals(ValidationResultType.OK, notNull.getResult().getType());
        assertEquals(ValidationResultType.OK, minLength.getResult().getType());
        assertEquals(ValidationResultType.ERROR, trim.getResult().getType());
        // Only the trim check errors, so its message becomes the object's most important one.
        assertEquals("not trimmed", name.getMostImportantValidationResult().getMessage());
        name.setValue("ab");
        assertEquals(ValidationResultType.ERROR, minLength.getResult().getType());
        assertEquals(ValidationResultType.OK, trim.getResult().getType());
        name.setValue("abc");
        assertEquals(ValidationResultType.OK, name.getMostImportantValidationResult().getType());

        VDate date = new VDate();
        // Here true lets a null value pass, and WARNING replaces the default ERROR type. A date on
        // the same day as the reference fails BEFORE, so the result is a warning.
        new DateVsDatePlausibility(date, new Date(REF), DateVsDatePlausibility.Type.BEFORE, true,
                "too late", ValidationResultType.WARNING);
        date.setValue(new Date(REF));
        assertEquals(ValidationResultType.WARNING, date.getMostImportantValidationResult().getType());
        assertEquals(ValidationResultType.WARNING,
                ValidationUtilities.getMostImportantValidationResult(name, date).getType());
        name.setValue(null);
        // The not-null ERROR outranks the date's WARNING in either argument order. The same result
        // object is returned, not a copy.
        assertSame(notNull.getResult(), ValidationUtilities.getMostImportantValidationResult(date, name));
    }

    @Test
    public void minLengthChecksTheJoinedValueOfAllObjects()
    {
        VString a = new VString("ab");
        VString b = new VString("cde");
        MinLengthPlausibility p = new MinLengthPlausibility(a, 5, "too short", false);
        p.addValidateableObject(b);
        // The joined value "ab" + "cde" has 5 characters, which meets the minimum of 5.
        assertEquals(ValidationResultType.OK, p.validate().getType());
        b.setValue("cd");
        // "ab" + "cd" gives 4 characters, which is below 5.
        assertEquals(ValidationResultType.ERROR, p.getResult().getType());
        b.setValue(null);
        a.setValue("abcdef");
        // The expected ERROR shows that a null among the objects fails the check even though
        // "abcdef" alone is long enough.
        assertEquals(ValidationResultType.ERROR, p.getResult().getType());
    }

    @Test
    public void dateVsDateComparesWholeDays()
    {
        // Points around the UTC bounds of the day holding REF: one millisecond before its start,
        // its start, its last millisecond, and the start of the next day.
        long[] dates = {20000 * DAY - 1, 20000 * DAY, 20001 * DAY - 1, 20001 * DAY};
        // For each type: is the previous day, the start and end of the same day, the next day OK?
        Object[][] cases = {
            {DateVsDatePlausibility.Type.AFTER, new boolean[] {false, false, false, true}},
            {DateVsDatePlausibility.Type.BEFORE, new boolean[] {true, false, false, false}},
            {DateVsDatePlausibility.Type.EQUAL, new boolean[] {false, true, true, false}},
            {DateVsDatePlausibility.Type.AFTER_EQUAL, new boolean[] {false, true, true, true}},
            {DateVsDatePlausibility.Type.BEFORE_EQUAL, new boolean[] {true, true, true, false}}};
        for (Object[] c : cases)
        {
            VDate date = new VDate();
            // A fresh VDate per case keeps each check alone on its object.
            DateVsDatePlausibility p = new DateVsDatePlausibility(date, new Date(REF),
                    (DateVsDatePlausibility.Type) c[0], "wrong day");
            boolean[] ok = (boolean[]) c[1];
            for (int i = 0; i < dates.length; i++)
            {
                date.setValue(new Date(dates[i]));
                // The message carries the type and the index, so a failure names the case.
                assertEquals(c[0] + " " + i, ok[i], p.getResult().getType() == ValidationResultType.OK);
            }
        }

        // Days follow the local zone: 01:00 and 14:00 of one local day, then noon before and after 1970.
        TimeZone zone = TimeZone.getDefault();
        // A fixed offset has no daylight-saving shifts, which keeps the local hours exact.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+02:00"));
        try
        {
            VDate date = new VDate();
            date.setValue(new Date(20000 * DAY + 12 * 3600 * 1000));
            // The value is 14:00 local; the reference, one hour before the UTC day starts, is
            // 01:00 local on the same local day. EQUAL passes even though the UTC days differ.
            DateVsDatePlausibility p = new DateVsDatePlausibility(date, new Date(20000 * DAY - 3600 * 1000),
                    DateVsDatePlausibility.Type.EQUAL, "wrong day");
            assertEquals(ValidationResultType.OK, p.getResult().getType());
            // -14 h UTC is noon local on the day before the epoch, and the reference is noon local
            // on the epoch day. BEFORE passes only if negative times round down to the earlier
            // day.
            date.setValue(new Date(-14 * 3600 * 1000));
            p = new DateVsDatePlausibility(date, new Date(10 * 3600 * 1000), DateVsDatePlausibility.Type.BEFORE,
                    "wrong day");
            assertEquals(ValidationResultType.OK, p.getResult().getType());
        }
        finally
        {
            // Restoring the zone keeps it from leaking into other tests.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void dateVsDateNullsAndReferenceObject()
    {
        VDate date = new VDate();
        DateVsDatePlausibility p = new DateVsDatePlausibility(date, new Date(REF),
                DateVsDatePlausibility.Type.EQUAL, "no date");
        // A null value fails by default and reports the plausibility's own message.
        assertEquals(ValidationResultType.ERROR, p.getResult().getType());
        assertEquals("no date", p.getResult().getMessage());
        // The extra true lets a null pass, and this check is bound to the same date as the one
        // above.
        DateVsDatePlausibility nullOk = new DateVsDatePlausibility(date, new Date(REF),
                DateVsDatePlausibility.Type.EQUAL, true, "no date");
        assertEquals(ValidationResultType.OK, nullOk.getResult().getType());

        VDate ref = new VDate();
        ref.setValue(new Date(REF));
        date.setValue(new Date(REF));
        // The reference can be another VDate; the last argument sets FATAL as the failure type.
        DateVsDatePlausibility vsObject = new DateVsDatePlausibility(date, ref,
                DateVsDatePlausibility.Type.EQUAL, false, "not equal", ValidationResultType.FATAL);
        assertEquals(ValidationResultType.OK, vsObject.getResult().getType());
        // Changing only the reference object re-evaluates the check, so it follows the reference's
        // current value.
        ref.setValue(new Date(REF + DAY));
        assertEquals(ValidationResultType.FATAL, vsObject.getResult().getType());
        assertEquals("not equal", vsObject.getResult().getMessage());
    }

    @Test
    public void removePlausibilityUnbindsIt()
    {
        VString s = new VString();
        NotNullPlausibility p = new NotNullPlausibility(s, "required");
        s.removePlausibility(p);
        assertFalse(s.getPlausibilities().contains(p));
        // Removing a plausibility that is not bound to the object is a quiet no-op.
        new VString().removePlausibility(p);

        VDate date = new VDate();
        Plausibility invalid = date.getPlausibilities().get(0);
        // The built-in invalid-date check of a VDate ignores removal.
        date.removePlausibility(invalid);
        assertTrue(date.getPlausibilities().contains(invalid));
    }
}
