package de.bramezo.validation;

import de.bramezo.util.Localizer;

public class Localize
{

    /**
     * Get a string from the localized ressource
     */
    public static final String getString(String key, String... subst)
    {
        // The key is looked up in the resource named after the plugin id, with the given
        // substitutions.
        return Localizer.getInstance("localization/" + Constants.PLUGIN_ID).getString(key, subst);
    }

}
