package com.ibm.ws.jsf.configuration;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;
import java.io.Serializable;

import org.xml.sax.SAXException;

/**
 * Holds a value or null-value element. The value type is 1 for a value and 3 for a null-value.
 */
public class ValueConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    private String value = null;
    private int valueType = 0;

    /**
     * @return the text of a value element, or null for a null-value
     */
    public Object getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getValueType() {
        return this.valueType;
    }

    public void setValueType(int valueType) {
        this.valueType = valueType;
    }

    /**
     * Checks that the text converts to the given class; the text itself is kept, since the bean
     * factory converts it when it makes the bean.
     */
    public void convertValue(Class type) throws SAXException {
        ValueConfig.convert(this.value, type);
    }

    /**
     * Converts text to a class through the JDK's property editors. A class without an editor, and
     * a null text, are not checked.
     */
    static void convert(String text, Class type) throws SAXException {
        PropertyEditor editor = PropertyEditorManager.findEditor(type);
        if (text == null || editor == null) {
            return;
        }
        try {
            editor.setAsText(text);
        } catch (IllegalArgumentException e) {
            throw new SAXException("Unable to convert [" + text + "] to " + type.getName(), e);
        }
    }
}
