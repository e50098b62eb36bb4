/*
 * Checks that the Messages bundle's reaper message gives the same English text in English and
 * Brazilian Portuguese, with each argument in its own placeholder.
 */
package com.ibm.ws.webcontainer.resources;

import static org.junit.Assert.assertEquals;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import org.junit.Test;

public class MessagesTest {
    private static final String REAPER = "reaper.removing.mapping.[{0}].for.servlet.[{1}]";

    private static String format(Locale locale, String key, Object... arguments) {
        ResourceBundle bundle = ResourceBundle.getBundle("com.ibm.ws.webcontainer.resources.Messages", locale);
        return MessageFormat.format(bundle.getString(key), arguments);
    }

    @Test
    public void eachPlaceholderShowsItsOwnArgument() {
        for (Locale locale : new Locale[] { Locale.ENGLISH, new Locale("pt", "BR") }) {
            // The locale name is the failure message, showing which bundle went wrong.
            assertEquals(locale.toString(), "SRVE0245I: Reaper thread removing mapping: [/a/*] for servlet: [Snoop].",
                         MessagesTest.format(locale, MessagesTest.REAPER, "/a/*", "Snoop"));
        }
    }
}
