package com.ibm.ws.jsf.example;

import com.ibm.ws.jsf.ServletContextAdapter;
import com.ibm.ws.jsf.configuration.FacesConfigParser;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.faces.FactoryFinder;
import javax.faces.application.Application;
import javax.faces.application.ApplicationFactory;
import javax.faces.context.FacesContext;
import javax.servlet.ServletContext;

import org.apache.myfaces.test.mock.MockExternalContext12;
import org.apache.myfaces.test.mock.MockFacesContext12;
import org.apache.myfaces.test.mock.MockHttpServletRequest;
import org.apache.myfaces.test.mock.MockHttpServletResponse;
import org.apache.myfaces.test.mock.MockServletContext;
import org.xml.sax.SAXException;

/**
 * Plays the web container's part at an application's start: parses jsf-impl's runtime configuration
 * and the faces-config file given as the first argument, initializes JavaServer Faces, then prints
 * each further argument evaluated as an EL expression in a request.
 */
public class FacesConfigExample {

    public static void main(String[] args) {
        MockServletContext servletContext = new MockServletContext();
        FacesContext startUp = FacesConfigExample.startUpContext(servletContext);
        try {
            FacesConfigParser parser = FacesConfigExample.parse(servletContext, new File(args[0]).toURI().toURL());
            parser.initializeConfiguration(servletContext);
        } catch (Exception e) {
            System.err.println("Start-up failed: " + e.getMessage());
            System.exit(1);
        } finally {
            startUp.release();
        }
        FacesContext request = FacesConfigExample.requestContext(servletContext);
        for (int i = 1; i < args.length; i++) {
            System.out.println(args[i] + " = " + FacesConfigExample.evaluate(request, args[i]));
        }
        request.release();
    }

    /**
     * The container's start-up FacesContext, current on this thread, over a ServletContextAdapter.
     */
    public static FacesContext startUpContext(ServletContext servletContext) {
        return new MockFacesContext12(new ServletContextAdapter(servletContext)) {
            @Override
            public Application getApplication() {
                return FacesConfigExample.application();
            }
        };
    }

    /**
     * A new parser for the servlet context, given jsf-impl's runtime configuration and then each
     * document.
     */
    public static FacesConfigParser parse(ServletContext servletContext, URL... documents) throws SAXException,
        IOException {
        FacesConfigParser parser = new FacesConfigParser();
        parser.recreateParser(servletContext);
        parser.parse(FacesConfigParser.class.getClassLoader().getResource("com/sun/faces/jsf-ri-runtime.xml"));
        for (URL document : documents) {
            parser.parse(document);
        }
        return parser;
    }

    /**
     * A request-time FacesContext, current on this thread, that sees the configured Application.
     */
    public static FacesContext requestContext(ServletContext servletContext) {
        MockFacesContext12 context = new MockFacesContext12(new MockExternalContext12(servletContext,
                        new MockHttpServletRequest(), new MockHttpServletResponse()));
        context.setApplication(FacesConfigExample.application());
        return context;
    }

    public static Object evaluate(FacesContext context, String expression) {
        return context.getApplication().evaluateExpressionGet(context, expression, Object.class);
    }

    private static Application application() {
        return ((ApplicationFactory) FactoryFinder.getFactory(FactoryFinder.APPLICATION_FACTORY)).getApplication();
    }
}
