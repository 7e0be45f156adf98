/*
 * Signals that a plausibility finished checking; the source is the checked object.
 */
package de.bramezo.validation;

import java.util.EventObject;

public class ValidationEvent extends EventObject
{
	public ValidationEvent(Object source)
	{
		super(source);
	}
}
