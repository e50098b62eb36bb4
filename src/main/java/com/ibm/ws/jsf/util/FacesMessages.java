package com.ibm.ws.jsf.util;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * Looks up the JavaServer Faces integration's messages in the Messages bundle beside this class.
 */
public final class FacesMessages {
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle("com.ibm.ws.jsf.util.Messages");

    private FacesMessages() {
    }

    public static String getMsg(String key) {
        return FacesMessages.getMsg(key, null);
    }

    /**
     * @return the message for the key, with {0}, {1}... replaced by the arguments
     */
    public static String getMsg(String key, Object[] args) {
        return MessageFormat.format(FacesMessages.BUNDLE.getString(key), args);
    }
}
