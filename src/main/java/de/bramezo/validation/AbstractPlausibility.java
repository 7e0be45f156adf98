/*
 * Base class for checks bound to one or more ValidateableObjects. Binding is two-way: each object
 * is kept in this check's list, and the check is also added to that object's own list. validate()
 * resets the shared result to OK and runs the subclass's doValidate, which may raise the severity
 * through the set... methods. It then calls plausibilityChecked on every bound object, which turns
 * it into validation events for that object's listeners. remove() detaches the check from each
 * object without the object calling back.
 */
package de.bramezo.validation;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractPlausibility implements Plausibility
{
    /**
     * A single result instance reused by every validate() call, so a result returned earlier
     * changes when validation runs again.
     */
    private final ValidationResult result = new ValidationResult();
    private String infoMessage;
    private String errorMessage;
    private String warningMessage;
    private String okMessage;
    private String fatalMessage;
    /**
     * Objects this check is bound to; each of them also holds this plausibility in its own list.
     */
    private List<ValidateableObject<?>> vobjects = new ArrayList<ValidateableObject<?>>();
    private Object context;

    /**
     * With no arguments nothing is bound; objects can still be added later through
     * addValidateableObject.
     */
    public AbstractPlausibility(ValidateableObject<?>... vobject)
    {
        super();
        addValidateableObject(vobject);
    }

    /**
     * Passing the same object twice binds it twice, and AbstractValidateableObject then runs this
     * check twice per value change. A null element is added to the list before the call on it
     * throws NullPointerException.
     */
    public void addValidateableObject(ValidateableObject<?>... vobject)
    {
        for(ValidateableObject<?> vob : vobject)
        {
            vobjects.add(vob);
            vob.addPlausibility(this);
        }
    }

    @Override
    public ValidationResult validate()
    {
        // Resetting first means a doValidate that finds nothing leaves OK with okMessage instead
        // of the previous outcome.
        setOk();
        doValidate();
        // Runs after doValidate so the listeners of the bound objects see the final type and
        // message.
        plausibilityChecked();
        return getResult();
    }

    /**
     * Implementations inspect the bound objects and call setInfo, setWarning, setError or
     * setFatal; each call overwrites both type and message, so the last call wins.
     */
    protected abstract void doValidate();

    public Object getContext()
    {
        return context;
    }

    /**
     * ValidationUtilities.removeAllPlausibilities removes every plausibility whose context equals
     * a given value, null included, so the context groups checks for removal.
     */
    public void setContext(Object context)
    {
        this.context = context;
    }

    public String getErrorMessage()
    {
        return errorMessage;
    }

    /**
     * Messages reach the result only through the matching set... method, so a changed message
     * shows up at the next validate().
     */
    public void setErrorMessage(String message)
    {
        this.errorMessage = message;
    }

    public String getFatalMessage()
    {
        return fatalMessage;
    }

    public void setFatalMessage(String fatalMessage)
    {
        this.fatalMessage = fatalMessage;
    }

    public String getInfoMessage()
    {
        return infoMessage;
    }

    public void setInfoMessage(String infoMessage)
    {
        this.infoMessage = infoMessage;
    }

    public String getOkMessage()
    {
        return okMessage;
    }

    public void setOkMessage(String okMessage)
    {
        this.okMessage = okMessage;
    }

    public String getWarningMessage()
    {
        return warningMessage;
    }

    public void setWarningMessage(String warningMessage)
    {
        this.warningMessage = warningMessage;
    }

    /**
     * implementors should call this method whenever the validation process has
     * been finished. this method informs all affected
     * ValidateableObjectListeners
     */
    protected void plausibilityChecked()
    {
        int size = vobjects.size();
        for(int i = 0; i < size; i++)
        {
            // Each AbstractValidateableObject turns this call into a ValidationEvent for its own
            // ValidationListeners.
            vobjects.get(i).plausibilityChecked();
        }
    }

    /**
     * @return A access to the internal List of ValidateableObjects watched by
     *         this implementation. This might be good for validation
     *         implementations which iterate the validateable Objects in
     *         doValidate method
     */

    protected List<ValidateableObject<?>> getVobjects()
    {
        // Returns the live list; adding to it directly skips the two-way registration done by
        // addValidateableObject.
        return vobjects;
    }

    public ValidationResult getResult()
    {
        return result;
    }

    protected void setOk()
    {
        getResult().setType(ValidationResult.ValidationResultType.OK);
        getResult().setMessage(okMessage);
    }

    protected void setInfo()
    {
        getResult().setType(ValidationResult.ValidationResultType.INFO);
        getResult().setMessage(infoMessage);
    }

    protected void setWarning()
    {
        getResult().setType(ValidationResult.ValidationResultType.WARNING);
        getResult().setMessage(warningMessage);
    }

    protected void setError()
    {
        getResult().setType(ValidationResult.ValidationResultType.ERROR);
        getResult().setMessage(errorMessage);
    }

    protected void setFatal()
    {
        getResult().setType(ValidationResult.ValidationResultType.FATAL);
        getResult().setMessage(fatalMessage);
    }

    public void remove()
    {
        int size = vobjects.size();
        for(int i = 0; i < size; i++)
        {
            // callHisRemove is false so the object only drops this check from its list and does
            // not call back into remove().
            vobjects.get(i).removePlausibility(this, false);
        }
    }

}
