/*
 * Base class for model objects that group ValidateableObjects and nested containers, carrying a
 * deleted flag and a modification timestamp. Object and container lookups go through a lazily
 * built ValidateableCollector that wraps this container. The collector asks back through the
 * CollectorHelper methods, which here contribute only the deleted flag and no child containers, so
 * subclasses extend them to expose their own content. Subclasses call
 * fireValidateableObjectContainerChanged when a child container comes or goes, so that the
 * listeners, the collector among them, update.
 */
package de.bramezo.validation;

import de.bramezo.util.IDeleteable;
import de.bramezo.util.IModifiable;
import de.bramezo.validation.objects.VBoolean;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class AbstractValidateableObjectContainer implements ValidateableObjectContainer, 
    IDeleteable, IModifiable, ValidateableCollector.CollectorHelper, Serializable
{
    private static final long serialVersionUID = -1936943020194700539L;
    /**
     * Transient, so after deserialization it is null and is rebuilt on the next lookup.
     */
    protected transient ValidateableCollector collector;
    /**
     * Transient, so after deserialization the list is null until addValidateableObjectListener
     * recreates it; firing and removing do nothing while it is null.
     */
    private transient List<ValidateableObjectListener> listeners = new ArrayList<ValidateableObjectListener>();
    /**
     * Included in the collected objects, so container-wide apply, reset and plausibility removal
     * also cover the deleted state.
     */
    private VBoolean deleted = new VBoolean(false);
    private Timestamp modificationTime = new Timestamp(System.currentTimeMillis());

    /**
     * Either argument may be null; a non-null new container reads as added and a non-null old one
     * as removed, so passing both reports a replacement.
     */
    protected void fireValidateableObjectContainerChanged(ValidateableObjectContainer oldContainer, 
            ValidateableObjectContainer newContainer)
    {
        ValidateableObjectContainerEvent ev = new ValidateableObjectContainerEvent(this, oldContainer, newContainer);
        if (listeners != null)
        for(ValidateableObjectListener l : listeners)
        {
            l.validateableObjectContainerChanged(ev);
        }
    }

    @Override
    public List<ValidateableObject<?>> getValidateableObjectsForCollector()
    {
        // A fresh list on each call, because the collector appends the children's objects to it.
        List<ValidateableObject<?>> retval = new ArrayList<>();
        retval.add(deleted);
        return retval;
    }

    @Override
    public List<ValidateableObjectContainer> getValidateableObjectContainersForCollector(boolean recursive)
    {
        // No children by default, so the collector yields only the deleted flag.
        return new ArrayList<ValidateableObjectContainer>();
    }

    public void addDefaultPlausibilities()
    {
        // Removes the plausibilities whose context is null from every collected object, the
        // deleted flag included.
        ValidationUtilities.removeAllPlausibilities(this, null);
    }
    
    protected void initCollector()
    {
        // Creating the collector registers it as listener on this container and all nested ones,
        // so later container events clear its cache.
        collector = new ValidateableCollector();
        collector.addValidateableObjectContainer(this);
    }

    @Override
    public List<ValidateableObject<?>> getValidateableObjects()
    {
        if (collector == null)
        {
            initCollector();
        }
        // Returns the collector's cached list itself, not a copy.
        return collector.getValidateableObjects();
    }

    @Override
    public List<ValidateableObjectContainer> getValidateableObjectContainers(boolean recursive)
    {
        if (collector == null)
        {
            initCollector();
        }
        return collector.getValidateableObjectContainers(recursive);
    }

    @Override
    public void addValidateableObjectListener(ValidateableObjectListener l)
    {
        if (listeners == null)
        {
            listeners = new ArrayList<ValidateableObjectListener>();
        }
        listeners.add(l);
    }

    @Override
    public void removeValidateableObjectListener(ValidateableObjectListener l)
    {
        if (listeners != null)
        {
            listeners.remove(l);
        }
    }

    public boolean isDeleted()
    {
        return deleted.isTrue();
    }

    public void setDeleted(boolean deleted)
    {
        // The value goes into the VBoolean, so the flag follows the edited/stored cycle of apply
        // and reset.
        this.deleted.setValue(deleted);
    }

    public Timestamp getModificationTime()
    {
        return modificationTime;
    }

    public void setModificationTime(Date modificationTime)
    {
        // Converted through getTime(); a null Date throws NullPointerException.
        setModificationTime(new Timestamp(modificationTime.getTime()));
    }

    public void setModificationTime(Timestamp modificationTime)
    {
        this.modificationTime = modificationTime;
    }
    
    
    public VBoolean getDeleted()
    {
        return deleted;
    }

    /**
     * Names of the properties of this container.
     */
    public interface Properties
    {
        /**
         * Property names for the deleted flag and the modification time.
         */
        String DELETED = "deleted";
        String MODIFICATIONTIME = "modificationTime";
    }
}
