package de.bramezo.validation;

import java.util.List;

/**
 * Represents a Windows or Composite object containing ValidateableObjects or
 * other ValidateableObjectContainers. Has the ability to add
 * ValidateableObjectListeners for detecting nested
 * ValidateableObjectContainerEvents (added or removed
 * ValidateableObjectContainers). This interface has no functionality to fire
 * those events. Those have to be build into the Class that implements this
 * Interface
 * 
 */
public interface ValidateableObjectContainer
{
    /**
     * The objects directly held, plus whatever the implementation gathers from nested containers.
     */
    public List<ValidateableObject<?>> getValidateableObjects();

    /**
     * allNested true asks for containers at every depth, false only direct children.
     */
    public List<ValidateableObjectContainer> getValidateableObjectContainers(boolean allNested);

    public void addValidateableObjectListener(ValidateableObjectListener l);

    public void removeValidateableObjectListener(ValidateableObjectListener l);

}
