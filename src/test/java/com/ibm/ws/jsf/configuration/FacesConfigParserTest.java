package com.ibm.ws.jsf.configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.ws.jsf.example.FacesConfigExample;
import com.sun.faces.application.ViewHandlerImpl;
import com.sun.faces.renderkit.html_basic.LabelRenderer;
import com.sun.faces.renderkit.html_basic.TextRenderer;

import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.faces.FactoryFinder;
import javax.faces.application.Application;
import javax.faces.component.UIOutput;
import javax.faces.component.UIViewRoot;
import javax.faces.context.FacesContext;
import javax.faces.convert.NumberConverter;
import javax.faces.event.PhaseListener;
import javax.faces.lifecycle.LifecycleFactory;
import javax.faces.render.RenderKitFactory;
import javax.faces.validator.LengthValidator;

import org.apache.myfaces.test.mock.MockServletContext;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.xml.sax.SAXException;

/**
 * Runs FacesConfigParser as the web container does: parse, initialize, then look at what the JSF
 * runtime holds in a request.
 */
public class FacesConfigParserTest {
    private MockServletContext servletContext;
    private FacesContext startUp;

    @Before
    public void setUp() {
        this.servletContext = new MockServletContext();
        this.startUp = FacesConfigExample.startUpContext(this.servletContext);
    }

    @After
    public void tearDown() {
        FacesContext current = FacesContext.getCurrentInstance();
        if (current != null) {
            current.release();
        }
        FactoryFinder.releaseFactories();
    }

    private static URL resource(String name) {
        return FacesConfigParserTest.class.getClassLoader().getResource(name);
    }

    private FacesConfigParser parse(String... documents) throws Exception {
        URL[] urls = new URL[documents.length];
        for (int i = 0; i < documents.length; i++) {
            urls[i] = FacesConfigParserTest.resource(documents[i]);
        }
        return FacesConfigExample.parse(this.servletContext, urls);
    }

    /**
     * Initializes the servlet context with the parser, and returns a request's FacesContext.
     */
    private FacesContext initialize(FacesConfigParser parser) {
        parser.initializeConfiguration(this.servletContext);
        this.startUp.release();
        return FacesConfigExample.requestContext(this.servletContext);
    }

    private FacesContext start(String... documents) throws Exception {
        return this.initialize(this.parse(documents));
    }

    private void assertParseFails(String document) throws Exception {
        try {
            this.parse(document);
            fail(document + " parsed");
        } catch (SAXException expected) {
        }
    }

    private static String navigate(FacesContext context, String viewId, String action, String outcome) {
        UIViewRoot root = new UIViewRoot();
        root.setViewId(viewId);
        context.setViewRoot(root);
        context.getApplication().getNavigationHandler().handleNavigation(context, action, outcome);
        return context.getViewRoot().getViewId();
    }

    @Test
    public void documentsAddToOneConfiguration() throws Exception {
        FacesContext context = this.start("faces-config.xml", "navigation-config.xml");
        assertTrue(context.getApplication().createValidator("test.Length") instanceof LengthValidator);
        assertEquals("/welcome.jsp", FacesConfigParserTest.navigate(context, "/login.jsp", null, "success"));
    }

    @Test
    public void parseFailsOnBadDocuments() throws Exception {
        this.assertParseFails("not-well-formed.xml");
        this.assertParseFails("unknown-renderer.xml");
    }

    @Test
    public void initializesTheApplication() throws Exception {
        FacesContext context = this.start("faces-config.xml");
        Application application = context.getApplication();
        assertEquals(new Locale("pt"), application.getDefaultLocale());
        Iterator<Locale> supported = application.getSupportedLocales();
        assertEquals(new Locale("en"), supported.next());
        assertEquals(new Locale("pt", "BR"), supported.next());
        assertEquals("com.ibm.ws.webcontainer.resources.Messages", application.getMessageBundle());
        assertTrue(application.createComponent("test.Output") instanceof UIOutput);
        assertTrue(application.createConverter("test.Number") instanceof NumberConverter);
        assertTrue(application.createConverter(Integer.class) instanceof NumberConverter);
        assertTrue(application.createConverter(int.class) instanceof NumberConverter);
        assertTrue(application.createValidator("test.Length") instanceof LengthValidator);
        LifecycleFactory lifecycles = (LifecycleFactory) FactoryFinder.getFactory(FactoryFinder.LIFECYCLE_FACTORY);
        PhaseListener[] listeners = lifecycles.getLifecycle("DEFAULT").getPhaseListeners();
        assertTrue(listeners[listeners.length - 1] instanceof Fixtures.TestPhaseListener);
        RenderKitFactory renderKits = (RenderKitFactory) FactoryFinder.getFactory(FactoryFinder.RENDER_KIT_FACTORY);
        assertTrue(renderKits.getRenderKit(context, "HTML_BASIC").getRenderer("test.Family", "test.Text") instanceof TextRenderer);
        assertTrue(renderKits.getRenderKit(context, "TEST_KIT").getRenderer("test.Family", "test.Label") instanceof LabelRenderer);
    }

    @Test
    public void usesTheApplicationPiecesNamed() throws Exception {
        FacesContext context = this.start("faces-config.xml");
        Application application = context.getApplication();
        assertTrue(application.getActionListener() instanceof Fixtures.TestActionListener);
        Fixtures.DecoratingViewHandler viewHandler = (Fixtures.DecoratingViewHandler) application.getViewHandler();
        assertTrue(viewHandler.getWrapped() instanceof ViewHandlerImpl);
        assertEquals("variable-resolved", FacesConfigExample.evaluate(context, "#{fromVariableResolver}"));
        assertEquals("el-resolved", FacesConfigExample.evaluate(context, "#{fromElResolver}"));
    }

    @Test
    public void managedBeansResolveWithTheirValues() throws Exception {
        FacesContext context = this.start("beans-config.xml");
        assertEquals("Ana", FacesConfigExample.evaluate(context, "#{someBean.name}"));
        assertEquals(42, FacesConfigExample.evaluate(context, "#{someBean.count}"));
        assertNull(FacesConfigExample.evaluate(context, "#{someBean.nothing}"));
        assertEquals(Arrays.asList("first", null), FacesConfigExample.evaluate(context, "#{someBean.items}"));
        assertEquals(Collections.singletonMap(1, 100L), FacesConfigExample.evaluate(context, "#{someBean.scores}"));
        assertEquals(Arrays.asList(7), FacesConfigExample.evaluate(context, "#{someList}"));
        assertEquals(Collections.singletonMap("greeting", "hello"), FacesConfigExample.evaluate(context, "#{someMap}"));
    }

    @Test
    public void mapEntryThatDoesNotConvertFailsTheParse() throws Exception {
        this.assertParseFails("bad-map-entry.xml");
    }

    @Test
    public void resourceBundleResolvesByItsVar() throws Exception {
        FacesContext context = this.start("faces-config.xml");
        String expected = ResourceBundle.getBundle("com.ibm.ws.webcontainer.resources.Messages", new Locale("pt"))
                        .getString("File.not.found");
        assertEquals(expected, FacesConfigExample.evaluate(context, "#{msgs['File.not.found']}"));
    }

    @Test
    public void navigatesByTheRules() throws Exception {
        FacesContext context = this.start("navigation-config.xml");
        assertEquals("/welcome.jsp", FacesConfigParserTest.navigate(context, "/login.jsp", null, "success"));
        assertEquals("/goodbye.jsp", FacesConfigParserTest.navigate(context, "/login.jsp", "#{login.cancel}", "done"));
        assertEquals("/login.jsp", FacesConfigParserTest.navigate(context, "/login.jsp", "#{login.other}", "done"));
        assertEquals("/help.jsp", FacesConfigParserTest.navigate(context, "/other.jsp", null, "help"));
        assertFalse(context.getResponseComplete());
        FacesConfigParserTest.navigate(context, "/other.jsp", null, "logout");
        assertTrue(context.getResponseComplete());
    }
}
