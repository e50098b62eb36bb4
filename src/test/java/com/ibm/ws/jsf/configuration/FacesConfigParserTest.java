/*
 * Drives FacesConfigParser through a whole application start against a mock servlet context. setUp
 * makes the container's start-up FacesContext, and parse feeds jsf-impl's runtime configuration
 * and then the named test documents to a new parser. initialize runs initializeConfiguration,
 * releases the start-up context and opens a request-time context, and each test then checks what
 * the JSF runtime built. tearDown releases the current context and the FactoryFinder factories, so
 * each test, and each freshContext step within one, begins with a new application.
 */
package com.ibm.ws.jsf.configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.ws.jsf.ServletContextAdapter;
import com.ibm.ws.jsf.example.FacesConfigExample;
import com.ibm.ws.jsf.util.FacesMessages;
import com.sun.faces.application.ApplicationAssociate;
import com.sun.faces.application.StateManagerImpl;
import com.sun.faces.application.ViewHandlerImpl;
import com.sun.faces.renderkit.html_basic.LabelRenderer;
import com.sun.faces.renderkit.html_basic.TextRenderer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.faces.FacesException;
import javax.faces.FactoryFinder;
import javax.faces.application.Application;
import javax.faces.component.UIOutput;
import javax.faces.component.UIViewRoot;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.convert.NumberConverter;
import javax.faces.event.PhaseListener;
import javax.faces.lifecycle.LifecycleFactory;
import javax.faces.render.RenderKitFactory;
import javax.faces.validator.LengthValidator;
import javax.servlet.jsp.JspFactory;

import org.apache.el.ExpressionFactoryImpl;
import org.apache.jasper.runtime.JspFactoryImpl;
import org.apache.myfaces.test.el.MockExpressionFactory;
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
    /**
     * Replaced in setUp, so each test and each freshContext step starts with no init parameters
     * from an earlier step.
     */
    private MockServletContext servletContext;
    /**
     * Made in setUp and released by initialize just before the request context is opened.
     */
    private FacesContext startUp;

    @Before
    public void setUp() {
        this.servletContext = new MockServletContext();
        this.startUp = FacesConfigExample.startUpContext(this.servletContext);
    }

    @After
    public void tearDown() {
        // Releasing whichever context is current covers a test that got past initialize, where the
        // request context is current. It also covers one that failed or never initialized, where
        // the start-up context is still current.
        FacesContext current = FacesContext.getCurrentInstance();
        if (current != null) {
            current.release();
        }
        // Without this, FactoryFinder would keep handing out the factories, and so the
        // Application, that were built for the previous application.
        FactoryFinder.releaseFactories();
    }

    /**
     * Ends this application and gives the next test step a fresh servlet context.
     */
    private void freshContext() {
        // tearDown has to run first, so the old application's factories are gone before setUp
        // makes a new start-up context over a new servlet context.
        this.tearDown();
        this.setUp();
    }

    private static URL resource(String name) {
        // Finds the document on the class path of this class's loader; a name that is not found
        // becomes a null URL.
        return FacesConfigParserTest.class.getClassLoader().getResource(name);
    }

    private FacesConfigParser parse(String... documents) throws Exception {
        // Each name becomes a URL in the same order. FacesConfigExample.parse feeds them after
        // jsf-impl's runtime configuration, so every document adds to what the earlier ones built.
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
        // Runs while the start-up context is still current on this thread; that context is
        // released only after initialization.
        parser.initializeConfiguration(this.servletContext);
        this.startUp.release();
        return FacesConfigExample.requestContext(this.servletContext);
    }

    private FacesContext start(String... documents) throws Exception {
        // With no document names, only jsf-impl's runtime configuration is parsed before
        // initializing.
        return this.initialize(this.parse(documents));
    }

    private void assertParseFails(String document) throws Exception {
        // Passes only when parsing throws SAXException. Any other exception propagates and fails
        // the test, and a parse that succeeds fails it with the document's name.
        try {
            this.parse(document);
            fail(document + " parsed");
        } catch (SAXException expected) {
        }
    }

    private static String navigate(FacesContext context, String viewId, String action, String outcome) {
        // Gives the context a fresh view root for viewId and lets the configured NavigationHandler
        // act on the action and outcome. It then returns the view id the context holds afterwards,
        // which is still viewId when no case matched.
        UIViewRoot root = new UIViewRoot();
        root.setViewId(viewId);
        context.setViewRoot(root);
        context.getApplication().getNavigationHandler().handleNavigation(context, action, outcome);
        return context.getViewRoot().getViewId();
    }

    @Test
    public void documentsAddToOneConfiguration() throws Exception {
        // Both documents go into one parser. A validator from the first and a navigation rule from
        // the second are therefore both in force after a single initialization.
        FacesContext context = this.start("faces-config.xml", "navigation-config.xml");
        assertTrue(context.getApplication().createValidator("test.Length") instanceof LengthValidator);
        assertEquals("/welcome.jsp", FacesConfigParserTest.navigate(context, "/login.jsp", null, "success"));
    }

    @Test
    public void parseFailsOnBadDocuments() throws Exception {
        // Both documents must be rejected with SAXException while parsing, before anything is
        // initialized.
        this.assertParseFails("not-well-formed.xml");
        this.assertParseFails("unknown-renderer.xml");
    }

    @Test
    public void initializesTheApplication() throws Exception {
        FacesContext context = this.start("faces-config.xml");
        Application application = context.getApplication();
        // Locales, message bundle, component, converters, validator, phase listener and renderers
        // are all read back from the runtime that initializeConfiguration set up.
        assertEquals(new Locale("pt"), application.getDefaultLocale());
        Iterator<Locale> supported = application.getSupportedLocales();
        // Order is checked, not just membership: en must come before pt_BR.
        assertEquals(new Locale("en"), supported.next());
        assertEquals(new Locale("pt", "BR"), supported.next());
        assertEquals("com.ibm.ws.webcontainer.resources.Messages", application.getMessageBundle());
        assertTrue(application.createComponent("test.Output") instanceof UIOutput);
        assertTrue(application.createConverter("test.Number") instanceof NumberConverter);
        // Converters created by class are checked for both the wrapper Integer and the primitive
        // int.
        assertTrue(application.createConverter(Integer.class) instanceof NumberConverter);
        assertTrue(application.createConverter(int.class) instanceof NumberConverter);
        assertTrue(application.createValidator("test.Length") instanceof LengthValidator);
        LifecycleFactory lifecycles = (LifecycleFactory) FactoryFinder.getFactory(FactoryFinder.LIFECYCLE_FACTORY);
        PhaseListener[] listeners = lifecycles.getLifecycle("DEFAULT").getPhaseListeners();
        // The test listener must be the last one on the DEFAULT lifecycle, after any registered
        // before it.
        assertTrue(listeners[listeners.length - 1] instanceof Fixtures.TestPhaseListener);
        RenderKitFactory renderKits = (RenderKitFactory) FactoryFinder.getFactory(FactoryFinder.RENDER_KIT_FACTORY);
        // Renderers are looked up in the standard HTML_BASIC kit and in a kit named TEST_KIT, each
        // by family and renderer type.
        assertTrue(renderKits.getRenderKit(context, "HTML_BASIC").getRenderer("test.Family", "test.Text") instanceof TextRenderer);
        assertTrue(renderKits.getRenderKit(context, "TEST_KIT").getRenderer("test.Family", "test.Label") instanceof LabelRenderer);
    }

    @Test
    public void usesTheApplicationPiecesNamed() throws Exception {
        FacesContext context = this.start("faces-config.xml");
        Application application = context.getApplication();
        // Each pluggable piece must be the fixture class. Each decorator must also have been
        // handed the runtime's default instance through its constructor, so getWrapped gives
        // ViewHandlerImpl or StateManagerImpl.
        assertTrue(application.getActionListener() instanceof Fixtures.TestActionListener);
        Fixtures.DecoratingViewHandler viewHandler = (Fixtures.DecoratingViewHandler) application.getViewHandler();
        assertTrue(viewHandler.getWrapped() instanceof ViewHandlerImpl);
        assertTrue(application.getNavigationHandler() instanceof Fixtures.DecoratingNavigationHandler);
        Fixtures.DecoratingStateManager stateManager = (Fixtures.DecoratingStateManager) application.getStateManager();
        assertTrue(stateManager.getWrapped() instanceof StateManagerImpl);
        // Each expression reaches a different fixture resolver: a property on the implicit
        // facesContext, a top-level variable, and a top-level EL name.
        assertEquals("property-resolved", FacesConfigExample.evaluate(context, "#{facesContext.fromPropertyResolver}"));
        assertEquals("variable-resolved", FacesConfigExample.evaluate(context, "#{fromVariableResolver}"));
        assertEquals("el-resolved", FacesConfigExample.evaluate(context, "#{fromElResolver}"));
    }

    @Test
    public void managedBeansResolveWithTheirValues() throws Exception {
        FacesContext context = this.start("beans-config.xml");
        // The bean shows each kind of value: text; a number converted to int; a null-value that
        // replaces the field's initial "set"; a list holding a null entry; and a map whose key and
        // value arrive as Integer 1 and Long 100.
        assertEquals("Ana", FacesConfigExample.evaluate(context, "#{someBean.name}"));
        assertEquals(42, FacesConfigExample.evaluate(context, "#{someBean.count}"));
        assertNull(FacesConfigExample.evaluate(context, "#{someBean.nothing}"));
        assertEquals(Arrays.asList("first", null), FacesConfigExample.evaluate(context, "#{someBean.items}"));
        assertEquals(Collections.singletonMap(1, 100L), FacesConfigExample.evaluate(context, "#{someBean.scores}"));
        // These top-level names resolve straight to a list and a map, not to properties of a bean.
        assertEquals(Arrays.asList(7), FacesConfigExample.evaluate(context, "#{someList}"));
        assertEquals(Collections.singletonMap("greeting", "hello"), FacesConfigExample.evaluate(context, "#{someMap}"));
    }

    @Test
    public void mapEntryThatDoesNotConvertFailsTheParse() throws Exception {
        // The conversion failure must surface while parsing, as SAXException, rather than later at
        // initialization.
        this.assertParseFails("bad-map-entry.xml");
    }

    @Test
    public void resourceBundleResolvesByItsVar() throws Exception {
        FacesContext context = this.start("faces-config.xml");
        // The expected text comes from the same bundle in pt, the locale set as default in
        // initializesTheApplication, so the check holds whatever text the bundle has.
        String expected = ResourceBundle.getBundle("com.ibm.ws.webcontainer.resources.Messages", new Locale("pt"))
                        .getString("File.not.found");
        assertEquals(expected, FacesConfigExample.evaluate(context, "#{msgs['File.not.found']}"));
    }

    @Test
    public void navigatesByTheRules() throws Exception {
        FacesContext context = this.start("navigation-config.xml");
        // A null action matches a case with no from-action, taking the login view to /welcome.jsp.
        assertEquals("/welcome.jsp", FacesConfigParserTest.navigate(context, "/login.jsp", null, "success"));
        // Same view, same outcome done: #{login.cancel} goes to /goodbye.jsp while #{login.other}
        // stays put, so the case is chosen by from-action.
        assertEquals("/goodbye.jsp", FacesConfigParserTest.navigate(context, "/login.jsp", "#{login.cancel}", "done"));
        assertEquals("/login.jsp", FacesConfigParserTest.navigate(context, "/login.jsp", "#{login.other}", "done"));
        // A rule for a different view id gives /help.jsp, and the response is still not complete.
        assertEquals("/help.jsp", FacesConfigParserTest.navigate(context, "/other.jsp", null, "help"));
        assertFalse(context.getResponseComplete());
        FacesConfigParserTest.navigate(context, "/other.jsp", null, "logout");
        // Only the logout outcome must mark the response complete.
        assertTrue(context.getResponseComplete());
    }

    @Test
    public void validatingParseChecksDocumentsAgainstTheirDtd() throws Exception {
        // The parameter is added before recreateParser, which is given the servlet context; this
        // parser must then reject the invalid document.
        this.servletContext.addInitParameter("com.sun.faces.validateXml", "true");
        FacesConfigParser parser = new FacesConfigParser();
        parser.recreateParser(this.servletContext);
        parser.parse(FacesConfigParserTest.resource("valid-1_1.xml"));
        try {
            parser.parse(FacesConfigParserTest.resource("invalid-1_1.xml"));
            fail("an element the DTD does not allow parsed");
        } catch (SAXException expected) {
        }
        // A new parser that was never given the servlet context accepts the same invalid document.
        new FacesConfigParser().parse(FacesConfigParserTest.resource("invalid-1_1.xml"));
    }

    @Test(expected = IllegalStateException.class)
    public void validateXmlOtherThanTrueOrFalseStopsStartUp() {
        // A value other than true or false, here yes, makes recreateParser throw
        // IllegalStateException.
        this.servletContext.addInitParameter("com.sun.faces.validateXml", "yes");
        new FacesConfigParser().recreateParser(this.servletContext);
    }

    /**
     * Starts the document, then starts it again with verifyObjects, which must fail naming the class.
     */
    private void assertVerifyFails(String document, String className) throws Exception {
        // The first start proves the document initializes without verification, so the later
        // failure comes from verifyObjects alone. The context is refreshed between the two starts,
        // and again at the end so the caller's next step starts clean.
        this.start(document);
        this.freshContext();
        this.servletContext.addInitParameter("com.sun.faces.verifyObjects", "true");
        try {
            this.start(document);
            fail(className + " cannot be made, but was verified");
        } catch (FacesException expected) {
            // The message must name the class that could not be made; it is passed as the
            // assertion text to show what was received.
            assertTrue(expected.getMessage(), expected.getMessage().contains(className));
        }
        this.freshContext();
    }

    @Test
    public void verifyObjectsMakesEachObjectOnce() throws Exception {
        // One document names a component class not on the class path, the other the converter that
        // has no no-argument constructor; both must fail under verification.
        this.assertVerifyFails("unmakeable-component.xml", "com.example.MissingComponent");
        this.assertVerifyFails("unmakeable-converter.xml", "UnmakeableConverter");
        // With verification on, a document whose objects can all be made still starts, and its
        // component can be created.
        this.servletContext.addInitParameter("com.sun.faces.verifyObjects", "true");
        assertNotNull(this.start("faces-config.xml").getApplication().createComponent("test.Output"));
    }

    @Test(expected = IllegalStateException.class)
    public void verifyObjectsOtherThanTrueOrFalseStopsStartUp() throws Exception {
        // maybe is neither true nor false, so start must stop with IllegalStateException even with
        // no documents of its own.
        this.servletContext.addInitParameter("com.sun.faces.verifyObjects", "maybe");
        this.start();
    }

    @Test
    public void registersTheFacesElResolverWithJsp() throws Exception {
        // Installing Jasper's JspFactory gives the servlet context a JSP application context.
        // Initialization must then take JSP's expression factory and provide a Faces EL resolver
        // for JSP. The finally block clears the default factory so later tests run without JSP.
        JspFactory.setDefaultFactory(new JspFactoryImpl());
        try {
            this.start();
            ApplicationAssociate associate = ApplicationAssociate.getInstance(this.servletContext);
            assertSame(JspFactory.getDefaultFactory().getJspApplicationContext(this.servletContext).getExpressionFactory(),
                       associate.getExpressionFactory());
            assertNotNull(associate.getFacesELResolverForJsp());
        } finally {
            JspFactory.setDefaultFactory(null);
        }
    }

    @Test
    public void withoutJspTheExpressionFactoryComesFromTheInitParameter() throws Exception {
        // Without a JspFactory and with no parameter, the factory must be the Jasper EL
        // ExpressionFactoryImpl. After freshContext, the expressionFactory init parameter must
        // pick the mock factory instead.
        this.start();
        assertTrue(ApplicationAssociate.getInstance(this.servletContext).getExpressionFactory() instanceof ExpressionFactoryImpl);
        this.freshContext();
        this.servletContext.addInitParameter("com.sun.faces.expressionFactory", MockExpressionFactory.class.getName());
        this.start();
        assertTrue(ApplicationAssociate.getInstance(this.servletContext).getExpressionFactory() instanceof MockExpressionFactory);
    }

    @Test
    public void externalContextDuringInitializeIsTheInitializedContext() throws Exception {
        // Starts non-null, so the null check proves the other thread stored null rather than never
        // writing.
        final ExternalContext[] onOtherThread = { new ServletContextAdapter(this.servletContext) };
        Thread other = new Thread() {
            @Override
            public void run() {
                onOtherThread[0] = FacesConfigParser.getExternalContextDuringInitialize();
            }
        };
        other.start();
        other.join();
        // On a thread where nothing has been initialized there is no external context.
        assertNull(onOtherThread[0]);
        this.start();
        // After start returns, this thread still sees an external context over the very servlet
        // context that was initialized.
        assertSame(this.servletContext, FacesConfigParser.getExternalContextDuringInitialize().getContext());
    }

    private void assertSameConfiguration(FacesConfigParser parser) {
        // Initializes the given parser on the current servlet context. It then checks a navigation
        // rule from navigation-config.xml and the standard javax.faces.Length validator.
        FacesContext context = this.initialize(parser);
        assertEquals("/help.jsp", FacesConfigParserTest.navigate(context, "/other.jsp", null, "help"));
        assertTrue(context.getApplication().createValidator("javax.faces.Length") instanceof LengthValidator);
    }

    @Test
    public void cloneAndSerializedCopyInitializeAFreshContext() throws Exception {
        FacesConfigParser parser = this.parse("navigation-config.xml");
        // The clone is initialized on the same servlet context the original was parsed with.
        this.assertSameConfiguration((FacesConfigParser) parser.clone());

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(parser);
        out.close();
        FacesConfigParser copy = (FacesConfigParser) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        // The deserialized copy goes to a fresh context. It is given that context through
        // recreateParser before initializing, as the original got its context before parsing.
        this.freshContext();
        copy.recreateParser(this.servletContext);
        this.assertSameConfiguration(copy);
    }

    @Test
    public void initializationErrorIsWordedByFacesMessages() throws Exception {
        try {
            this.start("unknown-converter-class.xml");
            fail("a converter for an unknown class initialized");
        } catch (FacesException expected) {
            // The message must equal the bundle's text for the key, and must not begin with the
            // key's jsf.error prefix.
            assertEquals(FacesMessages.getMsg("jsf.error.unable.init.config"), expected.getMessage());
            assertFalse(expected.getMessage().startsWith("jsf.error"));
        }
    }

    @Test
    public void missingDtdCopyIsWordedByFacesMessages() throws Exception {
        FacesConfigParser parser = new FacesConfigParser();
        Thread thread = Thread.currentThread();
        ClassLoader loader = thread.getContextClassLoader();
        // A context class loader with a null parent finds only what the bootstrap loader has, so
        // the DTD copy cannot be found. Parsing must fail with the bundle's message naming the DTD
        // path, and the finally block restores the thread's loader for later tests.
        thread.setContextClassLoader(new ClassLoader(null) {
        });
        try {
            parser.parse(FacesConfigParserTest.resource("valid-1_1.xml"));
            fail("parsed without the DTD");
        } catch (SAXException expected) {
            assertEquals(FacesMessages.getMsg("jsf.error.internal.dtd.not.found",
                                              new Object[] { "com/sun/faces/web-facesconfig_1_1.dtd" }), expected.getMessage());
        } finally {
            thread.setContextClassLoader(loader);
        }
    }
}
