/*
 * Stores a message element through setters only. The severity is kept as an int code with no range
 * check.
 */
package com.ibm.ws.jsf.configuration;

import java.io.Serializable;

/**
 * Holds a message element. Severity is 1 fatal, 2 error, 3 warn or 4 info.
 */
public class MessageConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    private String messageId = null;
    /**
     * An already loaded Class, not a name.
     */
    private Class messageClass = null;
    private String summary = null;
    private String detail = null;
    /**
     * Stays 0, a value outside the 1 to 4 codes, until setSeverity runs. setSeverity accepts any
     * int.
     */
    private int severity = 0;

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setMessageClass(Class messageClass) {
        this.messageClass = messageClass;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setSeverity(int severity) {
        this.severity = severity;
    }
}
