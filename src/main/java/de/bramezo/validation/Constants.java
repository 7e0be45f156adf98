/*
 * Plugin identifier, also used to build the localization resource path.
 */
package de.bramezo.validation;

public interface Constants
{
    public static final String PLUGIN_ID = "de.bramezo.validation";
}
