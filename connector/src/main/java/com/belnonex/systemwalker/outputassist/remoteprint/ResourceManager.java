/*
 * Loads one resource bundle when the class initializes and turns numeric error codes into messages
 * from it, through a single shared instance.
 */
package com.belnonex.systemwalker.outputassist.remoteprint;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

class ResourceManager {
    private static ResourceManager instance;
    private static ResourceBundle resourceBundle;
    private static final String RESOURCE_NAME = "com.belnonex.systemwalker.outputassist.remoteprint.resource";
    private static final String RESOURCE_MESSAGE_PREFIX = "message.x";
    static {
        instance = new ResourceManager();
        try{
            resourceBundle = ResourceBundle.getBundle(RESOURCE_NAME);
        }
        catch(MissingResourceException e) {
            // A missing bundle is recorded as null so that class initialization still succeeds;
            // the failure appears on each lookup instead.
            resourceBundle = null; 
        }
    }

    private ResourceManager() {
    }

    public static ResourceManager getInstance() {
        return instance;
    }

    public String getResourceMessage(int errcode) {
        String result = "";
        // When there is no bundle, each call throws MissingResourceException naming the base name
        // and the default locale.
        if(resourceBundle == null) {
            Locale locale = Locale.getDefault();
            throw new MissingResourceException(
                new StringBuffer("Can't find bundle for base name ").append(RESOURCE_NAME)
                 .append(", locale ")
                 .append(locale).toString(),
                new StringBuffer(RESOURCE_NAME).append("_").append(locale).toString(),
                "");
        }
        try{
            // Codes become lowercase hex without leading zeros: 255 gives the key message.xff, and
            // -1 gives message.xffffffff.
            String hex = Integer.toHexString(errcode);
            String key = RESOURCE_MESSAGE_PREFIX.concat(hex);
            result = resourceBundle.getString(key);
        } catch(MissingResourceException e) {
            throw e;
        }
        return result;
    }

}
