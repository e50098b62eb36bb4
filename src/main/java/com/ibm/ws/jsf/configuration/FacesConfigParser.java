/*
 * Reads JavaServer Faces configuration XML with a SAX parser and later applies what it read to the
 * running Faces application. Parsing is event driven. startElement pushes an id for each container
 * element and creates an empty holder for it. characters collects text. endElement either files a
 * finished holder into its parent or into one of the per-kind lists, or sends a leaf element's
 * text to the parse method chosen by the id on top of the stack. Several parse(URL) calls may run
 * in turn, each adding to the same lists; initializeConfiguration then runs once on the
 * initializing thread, binding the servlet context to a thread-local, registering factories,
 * building the Application and its associate, and applying application settings, managed beans,
 * components, lifecycles, converters, validators, navigation cases, render kits and the EL hooks,
 * in that order.
 */
package com.ibm.ws.jsf.configuration;

import com.ibm.ws.jsf.JSFConstants;
import com.ibm.ws.jsf.ServletContextAdapter;
import com.ibm.ws.jsf.util.FacesMessages;
import com.ibm.ws.util.URIMatcher;
import com.ibm.wsspi.webcontainer.annotation.AnnotationHelperManager;
import com.ibm.wsspi.webcontainer.util.ThreadContextHelper;
import com.sun.faces.application.ActionListenerImpl;
import com.sun.faces.application.ApplicationAssociate;
import com.sun.faces.application.ConfigNavigationCase;
import com.sun.faces.application.NavigationHandlerImpl;
import com.sun.faces.application.StateManagerImpl;
import com.sun.faces.config.ELContextListenerImpl;
import com.sun.faces.config.ManagedBeanFactoryImpl;
import com.sun.faces.config.beans.DescriptionBean;
import com.sun.faces.config.beans.DisplayNameBean;
import com.sun.faces.config.beans.IconBean;
import com.sun.faces.config.beans.ListEntriesBean;
import com.sun.faces.config.beans.ManagedBeanBean;
import com.sun.faces.config.beans.ManagedPropertyBean;
import com.sun.faces.config.beans.MapEntriesBean;
import com.sun.faces.config.beans.MapEntryBean;
import com.sun.faces.config.beans.ResourceBundleBean;
import com.sun.faces.el.ChainAwareVariableResolver;
import com.sun.faces.el.DummyPropertyResolverImpl;
import com.sun.faces.el.FacesCompositeELResolver;
import com.sun.faces.renderkit.RenderKitImpl;
import com.sun.faces.util.MessageUtils;
import com.sun.faces.util.Util;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Stack;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.el.CompositeELResolver;
import javax.el.ELResolver;
import javax.el.ExpressionFactory;
import javax.faces.FacesException;
import javax.faces.FactoryFinder;
import javax.faces.application.Application;
import javax.faces.application.ApplicationFactory;
import javax.faces.application.NavigationHandler;
import javax.faces.application.StateManager;
import javax.faces.application.ViewHandler;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.el.PropertyResolver;
import javax.faces.el.VariableResolver;
import javax.faces.event.ActionListener;
import javax.faces.event.PhaseListener;
import javax.faces.lifecycle.Lifecycle;
import javax.faces.lifecycle.LifecycleFactory;
import javax.faces.render.RenderKit;
import javax.faces.render.RenderKitFactory;
import javax.faces.render.Renderer;
import javax.servlet.ServletContext;
import javax.servlet.jsp.JspApplicationContext;
import javax.servlet.jsp.JspFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Holds two kinds of state. The per-kind config lists and resolver chain heads outlive parsing and
 * feed initializeConfiguration. The transient scratch fields (element stack, holders, text buffer,
 * parser and error slot) only matter while a document is being parsed. Every SAX callback writes
 * the same shared holder fields, so two parses running on one instance at the same time would
 * interleave their state.
 */
public class FacesConfigParser extends DefaultHandler implements Serializable, Cloneable {
    private static final long serialVersionUID = 3257562919062812472L;

    /**
     * Results of parsing, one list per top-level kind, each filled in endElement when the matching
     * element closes. Nothing in this class clears them, so every further parse(URL) call appends
     * to what earlier documents produced. initializeConfiguration then walks the combined lists in
     * document order, file by file.
     */
    private List<ApplicationConfig> applicationList = new ArrayList<ApplicationConfig>();
    private List<FactoryConfig> factoryList = new ArrayList<FactoryConfig>();
    private List<ComponentConfig> componentList = new ArrayList<ComponentConfig>();
    private List<ConverterConfig> converterList = new ArrayList<ConverterConfig>();
    private List<ManagedBeanConfig> managedBeanList = new ArrayList<ManagedBeanConfig>();
    private List<NavigationRuleConfig> navigationRuleList = new ArrayList<NavigationRuleConfig>();
    private List<ReferencedBeanConfig> referencedBeanList = new ArrayList<ReferencedBeanConfig>();
    private List<RenderKitConfig> renderKitList = new ArrayList<RenderKitConfig>();
    private List<LifecycleConfig> lifecycleList = new ArrayList<LifecycleConfig>();
    private List<ValidatorConfig> validatorList = new ArrayList<ValidatorConfig>();
    private List<FacetConfig> facetList = new ArrayList<FacetConfig>();

    /**
     * the list which holds the resolvers from the faces-config.xml
     * file.
     */
    private ArrayList<ELResolver> elResolversFromFacesConfig = null;
    /**
     * Heads of the legacy resolver chains built in initializeApplication. Each configured resolver
     * is created with the previous one as its delegate, and the last one created is kept here and
     * handed to the associate. Both stay null when no such resolver is configured. The EL resolver
     * list above is created lazily on the first el-resolver entry.
     */
    private PropertyResolver legacyPRChainHead = null;
    private VariableResolver legacyVRChainHead = null;

    /**
     * Init parameter naming an ExpressionFactory class. It is read only by
     * registerELResolverAndListenerWithJsp, and only when the JSP factory lacks
     * getJspApplicationContext. A blank or missing value falls back to a fixed class name there.
     */
    protected static final String EXPRESSION_FACTORY = "com.sun.faces.expressionFactory";

    /*
     * Temporary element ids
     */
    private static final transient int FACES_CONFIG_ELEMENT = 1;
    /**
     * Ids pushed on currentElementIdStack for container elements. endElement and parseShared
     * compare the stack top against them to decide which holder a child's text belongs to, so only
     * their distinctness matters, not their values. LIST_ENTRY_ELEMENT is pushed for list-entries,
     * and DESCRIPTION_ELEMENT marks text whose nested elements are to be ignored.
     */
    private static final transient int APPLICATION_ELEMENT = 2;
    private static final transient int ATTRIBUTE_ELEMENT = 3;
    private static final transient int COMPONENT_ELEMENT = 4;
    private static final transient int CONVERTER_ELEMENT = 5;
    private static final transient int MANAGED_BEAN_ELEMENT = 6;
    private static final transient int MANAGED_PROPERTY_ELEMENT = 7;
    private static final transient int MAP_ENTRY_ELEMENT = 8;
    private static final transient int MAP_ENTRIES_ELEMENT = 9;
    private static final transient int MESSAGE_ELEMENT = 10;
    private static final transient int NAVIGATION_CASE_ELEMENT = 12;
    private static final transient int NAVIGATION_RULE_ELEMENT = 13;
    private static final transient int PROPERTY_ELEMENT = 14;
    private static final transient int REFERENCED_BEAN_ELEMENT = 15;
    private static final transient int RENDER_KIT_ELEMENT = 16;
    private static final transient int RENDERER_ELEMENT = 17;
    private static final transient int VALIDATOR_ELEMENT = 18;
    private static final transient int VALUES_ELEMENT = 19;
    private static final transient int FACTORY_ELEMENT = 20;
    private static final transient int LIFECYCLE_ELEMENT = 21;
    private static final transient int LIST_ENTRY_ELEMENT = 22;
    private static final transient int SUPPORTED_COMPONENT_TYPE_ELEMENT = 23;
    private static final transient int SUPPORTED_COMPONENT_CLASS_ELEMENT = 24;
    private static final transient int DESCRIPTION_ELEMENT = 25;
    private static final transient int FACET_ELEMENT = 26;
    private static final transient int RESOURCE_BUNDLE_ELEMENT = 27;

    /**
     * Classpath folder searched by resolveEntity for the bundled DTDs and schema. It is written
     * with slashes rather than dots because getResourceAsStream takes a resource path, not a
     * package name.
     */
    private static final transient String FACES_IMPL_PACKAGE = "com/sun/faces";

    //
    // Primitive type names mapped to their classes
    //
    private static transient HashMap<String, Class<?>> primitiveClasses = new HashMap<String, Class<?>>();
    static {
        // Keyword-to-primitive table used by createClass, since Class.forName cannot load
        // primitives. For example, the class name int in a value-class element yields
        // Integer.TYPE, which is int.class, instead of a ClassNotFoundException.
        primitiveClasses.put("boolean", Boolean.TYPE);
        primitiveClasses.put("byte", Byte.TYPE);
        primitiveClasses.put("char", Character.TYPE);
        primitiveClasses.put("short", Short.TYPE);
        primitiveClasses.put("int", Integer.TYPE);
        primitiveClasses.put("long", Long.TYPE);
        primitiveClasses.put("float", Float.TYPE);
        primitiveClasses.put("double", Double.TYPE);
    }

    /*
     * Remembers top level config resource
     */
    private transient URL topLevelResource = null;

    /*
     * Holds current element id
     */
    private transient Stack<Integer> currentElementIdStack = new Stack<Integer>();

    /*
     * Temporary element holders
     */
    private transient ApplicationConfig applicationConfig = null;
    /**
     * Each holder is created when its start tag arrives and receives child text while it is open.
     * At its end tag it is added to its parent or to a result list and set back to null. With one
     * field per kind, an element cannot be nested in another of the same kind: the inner start tag
     * would replace the outer holder.
     */
    private transient AttributeConfig attributeConfig = null;
    private transient ComponentConfig componentConfig = null;
    private transient ConverterConfig converterConfig = null;
    private transient IconConfig iconConfig = null;
    private transient FactoryConfig factoryConfig = null;
    private transient ManagedBeanConfig managedBeanConfig = null;
    private transient ManagedPropertyConfig managedPropertyConfig = null;
    private transient MapEntriesConfig mapEntriesConfig = null;
    private transient MapEntryConfig mapEntryConfig = null;
    private transient MessageConfig messageConfig = null;
    private transient NavigationCaseConfig navigationCaseConfig = null;
    private transient NavigationRuleConfig navigationRuleConfig = null;
    private transient PropertyConfig propertyConfig = null;
    private transient ReferencedBeanConfig referencedBeanConfig = null;
    private transient RendererConfig rendererConfig = null;
    private transient RenderKitConfig renderKitConfig = null;
    private transient ValidatorConfig validatorConfig = null;
    private transient ValuesConfig valuesConfig = null;
    private transient LifecycleConfig lifecycleConfig = null;
    private transient ListEntryConfig listEntryConfig = null;
    private transient SupportedComponentClassConfig supportedComponentClassConfig = null;
    private transient SupportedComponentTypeConfig supportedComponentTypeConfig = null;
    private transient FacetConfig facetConfig = null;
    private transient ResourceBundleBean resourceBundleBean = null;

    /*
     * Temporary bean holders
     */
    private transient IconBean iconBean = null;
    /**
     * Built only for icon and display-name children of a resource-bundle. The resource-bundle
     * stores these library bean types directly rather than config holders.
     */
    private transient DisplayNameBean displayNameBean = null;

    /*
     * Text buffer for collecting characters between tags
     */
    private transient StringBuffer chars = null;

    /**
     * The Application is set by createFacesFactories and read by every later step of
     * initializeConfiguration. The associate is also set there, and several steps retry obtaining
     * it when it is still null.
     */
    private transient Application application = null;
    private transient ApplicationAssociate associate = null;
    /**
     * SAX parser shared by all parse calls on this instance. recreateParser replaces it, and it is
     * left unchanged when createParser fails, which means null if the very first creation failed.
     */
    private transient SAXParser saxParser = null;
    /**
     * Init parameter read by shouldVerifyObjects. When it is true, the add methods create one
     * instance or lookup for each registered component, converter, validator and renderer, so a
     * bad class name fails during startup rather than on first use.
     */
    protected static final String VERIFY_OBJECTS = "com.sun.faces.verifyObjects";

    // A ThreadLocalStorage from where we get the ExternalContext
    // within initializeConfiguration(...) and its helpers below
    private static ThreadLocal<ServletContextAdapter> tlsExternalContext;

    /**
     * Set in populateManageBeans from the servlet context reached through the thread-local
     * external context.
     */
    private AnnotationHelperManager annotationHelperManager;

    /**
     * Returns the adapter that initializeApplicationAssociate stored for the calling thread. On a
     * thread that never ran initializeConfiguration it returns null, because the thread-local's
     * initial value is null. Several methods below use it to look up the ApplicationAssociate, so
     * they only work on the initializing thread.
     */
    public static ExternalContext getExternalContextDuringInitialize() {
        return tlsExternalContext.get();
    }

    /**
     * Set by parse(InputStream) when the SAX parse throws and cleared by startDocument. A later
     * failure overwrites an earlier one. parse(URL) rethrows it to its caller.
     */
    private transient Exception exceptionWhileParsing = null;

    /**
     * True from a caught parse failure until the next startDocument. startDocument runs at the
     * start of each parse, so a failure from an earlier document does not carry into the next
     * document's result.
     */
    private transient boolean failedParsing = false;
    private static transient Logger log;
    private static final transient String CLASS_NAME = "com.ibm.ws.jsf.configuration.FacesConfigParser";

    // Default converters registered for the primitive types
    private static Class[] primitiveClassesToConvert;
    /**
     * Parallel to primitiveClassesToConvert: the converter at index i is registered for the
     * primitive at index i. Index 5, for example, pairs Integer.TYPE with the IntegerConverter
     * class name. Both arrays must keep the same length and order for addConverters to pair them
     * correctly.
     */
    private static String[] convertersForPrimitives;

    static {
        // One slot per thread holding the ServletContextAdapter that initializeConfiguration works
        // with. The null initial value is what getExternalContextDuringInitialize returns before
        // the slot is set.
        tlsExternalContext = new ThreadLocal<ServletContextAdapter>() {
            @Override
            protected ServletContextAdapter initialValue() {
                return null;
            }
        };
        log = Logger.getLogger("com.ibm.ws.jsf");
        FacesConfigParser.primitiveClassesToConvert = new Class[] { Boolean.TYPE, Byte.TYPE, Character.TYPE,
                                                                   Double.TYPE, Float.TYPE, Integer.TYPE, Long.TYPE, Short.TYPE };
        FacesConfigParser.convertersForPrimitives = new String[] { "javax.faces.convert.BooleanConverter",
                                                                  "javax.faces.convert.ByteConverter", "javax.faces.convert.CharacterConverter",
                                                                  "javax.faces.convert.DoubleConverter", "javax.faces.convert.FloatConverter",
                                                                  "javax.faces.convert.IntegerConverter", "javax.faces.convert.LongConverter",
                                                                  "javax.faces.convert.ShortConverter" };
    }

    /**
     * Default constructor
     */
    public FacesConfigParser() {
        if (FacesConfigParser.log.isLoggable(Level.FINE)) {
            FacesConfigParser.log.logp(Level.FINE, FacesConfigParser.CLASS_NAME, "FacesConfigParser",
                                       "Default constructor");
            FacesConfigParser.log.logp(Level.FINE, FacesConfigParser.CLASS_NAME, "FacesConfigParser", "Validate XML:"
                                                                                                      + false);
        }
        // A default instance always starts with a non-validating parser. recreateParser is what
        // applies the validateXml init parameter.
        this.createParser(false);
    }

    /**
     * Rebuilds the SAX parser from the context's validateXml setting. validateTheXml throws
     * FacesException for any value other than true or false, and in that case the existing parser
     * is kept because createParser is never reached.
     */
    public void recreateParser(ServletContext servletContext) {
        boolean validateXML = this.validateTheXml(servletContext);
        if (FacesConfigParser.log.isLoggable(Level.FINE)) {
            FacesConfigParser.log.logp(Level.FINE, FacesConfigParser.CLASS_NAME, "recreateParser", "Validate XML:"
                                                                                                   + validateXML);
        }
        this.createParser(validateXML);
    }

    /**
     * Construct a parser with the given xml validation setting.
     * 
     * @param validateXML
     */
    private void createParser(boolean validateXML) {
        // set up the SAX parser
        ClassLoader oldLoader = ThreadContextHelper.getContextClassLoader();
        // The parser factory is looked up while this class's loader is the context loader, so the
        // SAX implementation found is one visible to this class rather than to the web
        // application. The finally block restores the caller's loader on every path, including
        // failures.
        ThreadContextHelper.setClassLoader(this.getClass().getClassLoader());
        try {
            SAXParserFactory saxFactory = SAXParserFactory.newInstance();
            saxFactory.setNamespaceAware(true);
            // With validation on, both DTD validation and the parser's schema validation feature
            // are enabled. A parser that lacks the schema feature makes setFeature throw
            // SAXNotRecognizedException, a SAXException, which lands in the catch below and leaves
            // saxParser as it was.
            if (validateXML) {
                saxFactory.setFeature("http://xml.org/sax/features/validation", validateXML);
                saxFactory.setFeature("http://apache.org/xml/features/validation/schema", true);

            }
            this.saxParser = saxFactory.newSAXParser();
        } catch (ParserConfigurationException e) {
            // Failures here are only logged. The next parse call then uses whatever parser the
            // field held before.
            FacesConfigParser.log.logp(Level.SEVERE, FacesConfigParser.CLASS_NAME, "createParser",
                                       "Configuration problem encountered creating parser", e);
        } catch (org.xml.sax.SAXException e) {
            FacesConfigParser.log.logp(Level.SEVERE, FacesConfigParser.CLASS_NAME, "createParser",
                                       "SAX exception encountered creating parser", e);
        } finally {
            ThreadContextHelper.setClassLoader(oldLoader);
        }
    }

    /**
     * <p>
     * Parse a configuration file resource, passing the parsing results to
     * our internal implementation. If the specified URL is connected to
     * a null input stream, return without error. Otherwise, the specified
     * resource is expected to be a JavaServer Faces configuration resource
     * and must follow the format of the <code>faces-config.xml</code> file.
     * </p>
     * 
     * @param configPath
     *            URL of the configuration file that should be parsed
     * @exception SAXException
     *                if an error occurs parsing the configuration resource
     * @exception IOException
     *                if an input/output error occurs
     */
    public void parse(URL configPath) throws SAXException, IOException {
        InputStream input = null;

        if (FacesConfigParser.log.isLoggable(Level.FINE)) {
            FacesConfigParser.log.logp(Level.FINE, FacesConfigParser.CLASS_NAME, "parse", "Opening config URL: "
                                                                                          + configPath);
        }

        // The null test guards URL handlers that return no connection, turning that case into an
        // IOException that names the resource.
        URLConnection connection = configPath.openConnection();

        if (connection == null) {
            throw new IOException("Unable to open resource: " + configPath);
        }
        // Turns off the connection's cache so the handler does not hand back a cached copy of the
        // resource.
        connection.setUseCaches(false);
        input = connection.getInputStream();

        if (input == null) {
            return;
        }

        if (FacesConfigParser.log.isLoggable(Level.FINE)) {
            FacesConfigParser.log.logp(Level.FINE, FacesConfigParser.CLASS_NAME, "parse", "Parsing config URL: "
                                                                                          + configPath);
        }

        // Remembered so that the inner parse passes this URL as the document's system id. Relative
        // DTD or entity references then resolve against this file's location.
        this.setTopLevelResource(configPath);

        try {
            // The inner parse never throws for SAX or I/O failures; it records them instead. The
            // outcome therefore has to be read back through failedParsing right after the call.
            this.parse(input);
            // Handle error
            if (this.failedParsing) {
                Exception e = this.getExceptionWhileParsing();

                if (FacesConfigParser.log.isLoggable(Level.FINE)) {
                    FacesConfigParser.log.logp(Level.FINE, FacesConfigParser.CLASS_NAME, "parse",
                                               "Failed to complete parsing of config URL: " + configPath);
                }

                // A recorded exception is rethrown with its own type when it matches this method's
                // throws clause. Anything else is wrapped in a SAXException, so callers only ever
                // see the two declared types.
                if (e instanceof IOException) {
                    throw (IOException) e;
                } else if (e instanceof SAXException) {
                    throw (SAXException) e;
                } else {
                    throw new SAXException(e);
                }

            }

            FacesConfigParser.log.logp(Level.FINE, FacesConfigParser.CLASS_NAME, "parse",
                                       "Completed parsing config URL: " + configPath);
        } finally {
            // Closes the stream even when rethrowing. The inner parse has already closed it in its
            // own finally block.
            input.close();
        }
    }

    /**
     * <p>
     * Parse the specified JavaServer Faces configuration resource.
     * </p>
     * 
     * @param is
     *            input stream of the JavaServer Faces configuration resource
     *            to be parsed
     */
    private void parse(InputStream is) {
        // Both SAX and I/O errors end up in setExceptionWhileParsing. This includes those raised
        // by error and fatalError below and the SAXException that createClass throws while
        // elements are being handled.
        try {
            if (this.getTopLevelResource() != null) {
                this.saxParser.parse(is, this, this.getTopLevelResource().toExternalForm());
            } else {
                this.saxParser.parse(is, this);
            }
        } catch (SAXException e) {
            this.setExceptionWhileParsing(e);

            FacesConfigParser.log.logp(Level.SEVERE, FacesConfigParser.CLASS_NAME, "parse",
                                       "Failed to parse Faces config document", e);

        } catch (IOException e) {
            this.setExceptionWhileParsing(e);

            FacesConfigParser.log.logp(Level.SEVERE, FacesConfigParser.CLASS_NAME, "parse",
                                       "Failed to parse Faces config document", e);

        } finally {
            try {
                // A failure to close is ignored so it cannot hide the parse outcome.
                is.close();
            } catch (IOException e) {
            }
        }
    }

    // --------------------------------------------------------- Callback Methods

    /**
     * Process the receive document start event.
     */
    @Override
    public void startDocument() {
        // Take care of housekeeping
        this.resetExceptionWhileParsing();
    }

    /**
     * Process the receive document end event.
     */
    @Override
    public void endDocument() {
        //Nothing to do
    }

    // ------------------------------------------------------------------------

    /**
     * Initialize JavaServer Faces configuration.
     */
    public void initializeConfiguration(ServletContext context) throws FacesException {
        // Both init parameters accept only exactly true or false. Anything else throws
        // FacesException before any context attribute is removed.
        final boolean verifyObjects = shouldVerifyObjects(context);
        // The JSP URI matcher and the servlet mappings are context attributes that are removed
        // right after being read. This method therefore sees them only on its first run for a
        // context; a second run gets a null matcher.
        URIMatcher matcher = (URIMatcher) context.getAttribute(JSFConstants.JSP_URI_MATCHER);

        FacesConfigParser.log.logp(Level.FINER, FacesConfigParser.CLASS_NAME, "initializeConfiguration",
                                   "verifyObjects: " + verifyObjects);
        if (matcher != null) {
            FacesConfigParser.log.logp(Level.FINER, FacesConfigParser.CLASS_NAME, "initializeConfiguration",
                                       "JspUriMatcher: " + matcher);
        }

        // remove attributes
        context.removeAttribute(JSFConstants.FACES_SERVLET_MAPPINGS);
        context.removeAttribute(JSFConstants.JSP_URI_MATCHER);

        try {
            // Retrieve the application structure
            this.initializeApplicationAssociate(context);
            // The thread-local setup just above must come first, because createFacesFactories
            // looks up the ApplicationAssociate through getExternalContextDuringInitialize. Every
            // later step needs the Application that createFacesFactories stores.
            this.createFacesFactories();
            // Makes sure an HTML_BASIC kit exists before addRenderKits runs, since addRenderKits
            // sends renderers of a render-kit without an id to that kit.
            this.createDefaultRenderKitFactory();
            // Runs before addNavigationHandlers, which reads application.getNavigationHandler()
            // and asserts that a handler is set.
            this.initializeApplication(matcher);
            // Needs the thread-local external context, whose servlet context supplies the
            // AnnotationHelperManager.
            this.populateManageBeans();
            // The verify flag makes each add step also create one instance per entry and turn the
            // first failure into a FacesException. That exception is not caught here, so it
            // escapes unwrapped.
            this.addComponents(verifyObjects);
            this.addLifecycles();
            this.addConverters(verifyObjects);
            this.addValidators(verifyObjects);
            this.addNavigationHandlers();
            this.addRenderKits(verifyObjects);
            // Runs last, after the associate has received any EL resolvers from the config. It
            // uses the same thread-local to find the associate.
            FacesConfigParser.registerELResolverAndListenerWithJsp(context);
        } catch (SAXException e) {
            FacesConfigParser.log.logp(Level.SEVERE, FacesConfigParser.CLASS_NAME, "initializeConfiguration",
                                       "Unable to initialize configuration", e);
            // Only SAXException is wrapped here with a localized message; createClass raises it
            // for an unknown class name during initialization.
            throw new FacesException(FacesMessages.getMsg("jsf.error.unable.init.config"), e);
        }
    }

    /**
     * Register the default HTML_BASIC RenderKit if none exists yet.
     */
    private void createDefaultRenderKitFactory() {
        // HTML_BASIC is the id this class uses throughout as the fallback kit. getRenderKit is
        // called with a null FacesContext because no request is active during startup.
        RenderKitFactory renderKitFactory = (RenderKitFactory) FactoryFinder.getFactory(FactoryFinder.RENDER_KIT_FACTORY);
        RenderKit defaultRenderKit = renderKitFactory.getRenderKit(null, "HTML_BASIC");
        if (defaultRenderKit == null) {
            // Added only when the factory does not already supply a kit under that id, so an
            // existing kit and its renderers are kept.
            defaultRenderKit = new RenderKitImpl();
            renderKitFactory.addRenderKit("HTML_BASIC", defaultRenderKit);
        }
    }

    /**
     * Add RenderKit for each RenderKit Element in faces-config.xml file
     */
    private void addRenderKits(boolean verifyRenderkits) {

        // create the renderer classes
        RenderKitFactory renderKitFactory = (RenderKitFactory) FactoryFinder.getFactory(FactoryFinder.RENDER_KIT_FACTORY);

        // Example: a render-kit with no render-kit-id and two renderers adds both renderers to the
        // HTML_BASIC kit. A render-kit with id X that the factory does not know is first created
        // from render-kit-class and registered under X.
        for (Iterator itr = this.renderKitList.iterator(); itr.hasNext();) {
            RenderKitConfig renderKitConfig = (RenderKitConfig) itr.next();
            RenderKit renderKit = null;
            String renderKitId = renderKitConfig.getRenderKitId();
            if (renderKitId != null) {
                renderKit = renderKitFactory.getRenderKit(null, renderKitId);
            } else {
                //
                // Without an id the renderers go to the default RenderKit
                //
                renderKit = renderKitFactory.getRenderKit(null, "HTML_BASIC");

            }
            // A kit is created only for an explicit id the factory does not know. Without an id
            // the code relies on the HTML_BASIC lookup, which createDefaultRenderKitFactory has
            // already ensured.
            if (renderKitId != null && renderKit == null) {
                renderKit = (RenderKit) this.createInstance(renderKitConfig.getRenderKitClass());
                renderKitFactory.addRenderKit(renderKitConfig.getRenderKitId(), renderKit);
            }

            for (Iterator itr2 = renderKitConfig.getRendererList().iterator(); itr2.hasNext();) {
                RendererConfig rendererConfig = (RendererConfig) itr2.next();

                // Renderer classes were already loaded as Class objects by createClass during
                // parsing. createInstance calls their no-argument constructor and wraps
                // instantiation failures in FacesException.
                Renderer renderer = (Renderer) this.createInstance(rendererConfig.getRendererClass());
                renderKit.addRenderer(rendererConfig.getComponentFamily(), rendererConfig.getRendererType(), renderer);
                FacesConfigParser.log.logp(Level.FINE, FacesConfigParser.CLASS_NAME, "addRenderKits",
                                           "RenderKit added renderer: " + rendererConfig.getRendererClass());
            }
        }
        //
        // Verify RenderKit configuration
        //
        if (verifyRenderkits) {
            // Verification runs only after every kit has been filled. It looks up each kit the
            // same way as above and asks it for each renderer by component family and renderer
            // type.
            for (Iterator itr = this.renderKitList.iterator(); itr.hasNext();) {
                RenderKitConfig renderKitConfig = (RenderKitConfig) itr.next();
                // Renderers without a render-kit-id went to the default RenderKit above.
                String renderKitId = renderKitConfig.getRenderKitId();
                RenderKit renderKit = renderKitFactory.getRenderKit(null, (renderKitId != null) ? renderKitId : "HTML_BASIC");
                for (Iterator itr2 = renderKitConfig.getRendererList().iterator(); itr2.hasNext();) {
                    RendererConfig rendererConfig = (RendererConfig) itr2.next();
                    try {
                        renderKit.getRenderer(rendererConfig.getComponentFamily(), rendererConfig.getRendererType());
                        FacesConfigParser.log.logp(Level.FINER, FacesConfigParser.CLASS_NAME, "addRenderKits",
                                                   "Verified renderkit: " + rendererConfig.getRendererClass());
                    } catch (Exception e) {
                        FacesConfigParser.log.logp(Level.SEVERE, FacesConfigParser.CLASS_NAME, "addRenderKits",
                                                   "Failed to verify renderkit [" + rendererConfig.getRendererClass()
                                                   + "]", e);
                        // The first failing lookup stops initialization; the cause is logged at
                        // SEVERE and then wrapped.
                        throw new FacesException(e);
                    }
                }
            }
        }
    }

    /**
     * Add a navigation case to the ApplicationAssociate for each navigation
     * case of each navigation rule.
     */
    private void addNavigationHandlers() {
        // The handler itself is not used below, because cases go to the associate. The assert only
        // checks, when assertions are enabled, that a handler was set before the navigation cases
        // are registered.
        NavigationHandler navHandler = this.application.getNavigationHandler();
        assert (null != navHandler);

        // create the NavigationRule classes
        for (Iterator itr = this.navigationRuleList.iterator(); itr.hasNext();) {
            // The cases of each rule are registered one by one; the rule contributes only its
            // from-view-id.
            NavigationRuleConfig navigationRuleConfig = (NavigationRuleConfig) itr.next();
            String fromViewId = navigationRuleConfig.getFromViewId();

            // create the NavigationCase classes
            ConfigNavigationCase configNavCase = null;
            List navigationCaseList = navigationRuleConfig.getNavigationCaseList();

            for (Iterator itr2 = navigationCaseList.iterator(); itr2.hasNext();) {
                NavigationCaseConfig navCaseConfig = (NavigationCaseConfig) itr2.next();
                String fromAction = navCaseConfig.getFromAction();
                String fromOutcome = navCaseConfig.getFromOutcome();
                Boolean redirect = navCaseConfig.getRedirect();
                String toViewId = navCaseConfig.getToViewId();

                // The navigation case is built before the "*" and "-" substitutions below. A rule
                // without from-view-id applies to every view, "*"; a missing action or outcome
                // stays null on the case, which matches any. Only the key uses the "-" substitutes.
                configNavCase = new ConfigNavigationCase();
                configNavCase.setFromViewId((fromViewId != null) ? fromViewId : "*");
                configNavCase.setFromAction(fromAction);
                configNavCase.setFromOutcome(fromOutcome);
                configNavCase.setToViewId(toViewId);
                configNavCase.setRedirect((redirect != null) ? redirect.toString() : null);

                // navCase key
                if (fromViewId == null) {
                    // The substitution is written back into fromViewId, so later cases of the same
                    // rule and the log line after the loop also see *.
                    fromViewId = "*";
                }

                if (fromAction == null) {
                    fromAction = "-";
                }

                if (fromOutcome == null) {
                    fromOutcome = "-";
                }

                // Key example: from-view-id /a.jsp, no from-action and from-outcome ok give the
                // key /a.jsp-ok. A rule without from-view-id, with action #{b.go} and no outcome,
                // gives *#{b.go}-.
                configNavCase.setKey(fromViewId + fromAction + fromOutcome);
                //
                // Add the navigation case to the associate
                //
                if (associate == null) {
                    // instantiate application
                    ApplicationFactory aFactory = (ApplicationFactory) FactoryFinder.getFactory(FactoryFinder.APPLICATION_FACTORY);
                    // When the associate is still missing, the application is requested from the
                    // factory and the lookup is retried. If both attempts leave it null, the case
                    // is only logged and skipped.
                    aFactory.getApplication();
                    associate = ApplicationAssociate.getInstance(FacesConfigParser.getExternalContextDuringInitialize());
                }
                if (associate != null) {
                    associate.addNavigationCase(configNavCase);
                } else {
                    FacesConfigParser.log.logp(Level.WARNING, FacesConfigParser.CLASS_NAME, "addNavigationHandlers",
                                               "Unable to add navigation case for key [" + fromViewId + fromAction + fromOutcome
                                               + "]. ApplicationImpl not available");
                }
            } // end for (navigationCaseList)
            // Logged once per rule, after all of its cases.
            FacesConfigParser.log.logp(Level.FINE, FacesConfigParser.CLASS_NAME, "addNavigationHandlers",
                                       "NavigationHandler added navigation case for fromViewId: " + fromViewId);
        } // end for (navigationRuleList)
    }

    /**
     * Add Validator for each Validator Element in faces-config.xml file
     */
    private void addValidators(boolean verifyValidators) {
        // Validators are registered by id with their class name. The class is not loaded here, so
        // a wrong name is not detected in this loop unless verification runs.
        for (Iterator itr = this.validatorList.iterator(); itr.hasNext();) {
            ValidatorConfig validatorConfig = (ValidatorConfig) itr.next();
            this.application.addValidator(validatorConfig.getValidatorId(), validatorConfig.getValidatorClass());
            FacesConfigParser.log.logp(Level.FINE, FacesConfigParser.CLASS_NAME, "addValidators",
                                       "Application added Validator validator class: " + validatorConfig.getValidatorClass());
        }
        //
        // Check validators
        //
        if (verifyValidators) {
            for (Iterator itr = this.validatorList.iterator(); itr.hasNext();) {
                ValidatorConfig validatorConfig = (ValidatorConfig) itr.next();
                try {
                    // createValidator builds an instance from the id just registered, which checks
                    // that the class loads and can be constructed.
                    this.application.createValidator(validatorConfig.getValidatorId());
                    FacesConfigParser.log.logp(Level.FINER, FacesConfigParser.CLASS_NAME, "addValidators",
                                               "Verified validator [" + validatorConfig.getValidatorClass() + "]");
                } catch (Exception e) {
                    FacesConfigParser.log.logp(Level.SEVERE, FacesConfigParser.CLASS_NAME, "addValidators",
                                               "Failed to verify validator [" + validatorConfig.getValidatorClass() + "]", e);
                    throw new FacesException(e);
                }
            }
        }
    }

    /**
     * Adds Converter to Application for each entry in the converterList
     */
    @SuppressWarnings("unchecked")
    private void addConverters(boolean verifyConverters) throws SAXException {
        //
        // Register the default converters for the primitives
        //
        for (int i = 0, len = FacesConfigParser.primitiveClassesToConvert.length; i < len; i++) {
            // The eight built-in primitive converters are registered before the configured ones. A
            // converter-for-class entry naming a wrapper such as java.lang.Integer therefore
            // registers for int after the default converter for int has been added.
            FacesConfigParser.log.logp(Level.FINE, FacesConfigParser.CLASS_NAME, "addConverters",
                                       "addDefaultConverters(" + FacesConfigParser.primitiveClassesToConvert[i].toString() + ","
                                           + FacesConfigParser.convertersForPrimitives[i].toString() + ")");
            this.application.addConverter(FacesConfigParser.primitiveClassesToConvert[i],
                                          FacesConfigParser.convertersForPrimitives[i]);
        }

        for (Iterator itr = this.converterList.iterator(); itr.hasNext();) {
            ConverterConfig converterConfig = (ConverterConfig) itr.next();
            String converterId = converterConfig.getConverterId();

            // converter-id takes precedence: when an entry has both converter-id and
            // converter-for-class, only the registration by id happens.
            if (converterId != null) {
                this.application.addConverter(converterId, converterConfig.getConverterClass());
                FacesConfigParser.log.logp(Level.FINE, FacesConfigParser.CLASS_NAME, "addConverters",
                                           "Application added Converter (using converter id): "
                                               + converterConfig.getConverterClass());

            } else if (converterConfig.getConverterForClass() != null) {
                // The for-class name is loaded with createClass, so an unknown name raises
                // SAXException, which initializeConfiguration turns into FacesException.
                converterId = converterConfig.getConverterForClass();
                this.application.addConverter(this.createClass(converterId), converterConfig.getConverterClass());

                // get corresponding primitive class
                Class primitiveClass = this.getCorrespondingPrimitive(converterId);
                // Example: converter-for-class java.lang.Long registers the converter for
                // Long.class and, through getCorrespondingPrimitive, for long.class too. A
                // non-wrapper such as java.util.Date gets only the one registration.
                if (primitiveClass != null) {
                    this.application.addConverter(primitiveClass, converterConfig.getConverterClass());

                }
                FacesConfigParser.log.logp(Level.FINE, FacesConfigParser.CLASS_NAME, "addConverters",
                                           "Application added Converter (using converter class): "
                                               + converterConfig.getConverterClass());
            } else {
                // An entry with neither id nor for-class registers nothing. It is logged here and
                // is also skipped by verification.
                FacesConfigParser.log.logp(Level.FINE, FacesConfigParser.CLASS_NAME, "addConverters",
                                           "Application did not add any converters");
            }
        }
        //
        // Verify converters
        //
        if (verifyConverters) {
            // Verification loads and instantiates every converter class that was registered by id
            // or by class, using the same precedence as above.
            for (Iterator itr = this.converterList.iterator(); itr.hasNext();) {
                ConverterConfig converterConfig = (ConverterConfig) itr.next();
                String converterId = converterConfig.getConverterId();

                if (converterId != null) {
                    this.verifyConverter(converterId, converterConfig.getConverterClass());
                } else if (converterConfig.getConverterForClass() != null) {
                    converterId = converterConfig.getConverterForClass();
                    this.verifyConverter(converterId, converterConfig.getConverterClass());
                }
            }
        }
    }

    /**
     * Verify converter
     */
    @SuppressWarnings("unchecked")
    private void verifyConverter(String converterId, String converterClass) {

        // load the converter class and make the converter once
        try {
            // Any Exception here, from loading or from instantiating, is wrapped in FacesException
            // and aborts initialization. A FacesException from createInstance is caught as well
            // and wrapped a second time.
            Class clazz = Util.loadClass(converterClass, this);
            this.createInstance(clazz);
            FacesConfigParser.log.logp(Level.FINER, FacesConfigParser.CLASS_NAME, "verifyConverter",
                                       "Created converter class: " + converterClass);

        } catch (Exception e) {
            FacesConfigParser.log.logp(Level.SEVERE, FacesConfigParser.CLASS_NAME, "verifyConverter",
                                       "Failed to verify converter [" + converterClass + "]", e);
            throw new FacesException(e);
        }
    }

    /**
     * Add component for each Component Element in faces-config.xml file
     */
    private void addComponents(boolean verifyComponents) {

        for (Iterator itr = this.componentList.iterator(); itr.hasNext();) {
            ComponentConfig componentConfig = (ComponentConfig) itr.next();
            // Maps component-type to component-class. As with validators, only the class name is
            // stored here.
            this.application.addComponent(componentConfig.getComponentType(), componentConfig.getComponentClass());
            FacesConfigParser.log.logp(Level.FINE, FacesConfigParser.CLASS_NAME, "addComponents",
                                       "Application added Component class: " + componentConfig.getComponentClass());
        }
        //
        // Verify components
        //
        if (verifyComponents) {
            for (Iterator itr = this.componentList.iterator(); itr.hasNext();) {
                ComponentConfig componentConfig = (ComponentConfig) itr.next();
                try {
                    // createComponent by type instantiates the mapped class, which checks both
                    // that the type is registered and that the class can be created.
                    this.application.createComponent(componentConfig.getComponentType());
                    FacesConfigParser.log.logp(Level.FINER, FacesConfigParser.CLASS_NAME, "addComponents",
                                               "Verified component [" + componentConfig.getComponentType() + "]");
                } catch (Exception e) {
                    FacesConfigParser.log.logp(Level.SEVERE, FacesConfigParser.CLASS_NAME, "addComponents",
                                               "Failed to verify component [" + componentConfig.getComponentType() + "]", e);
                    throw new FacesException(e);
                }
            }
        }
    }

    /**
     * Add LifecycleListener for each PhaseListener in faces-config.xml file
     */
    @SuppressWarnings("unchecked")
    private void addLifecycles() throws SAXException {
        // Phase listeners from all lifecycle elements go to the single DEFAULT lifecycle. The
        // assert only guards when assertions are enabled.
        LifecycleFactory lifecycleFactory = (LifecycleFactory) FactoryFinder.getFactory(FactoryFinder.LIFECYCLE_FACTORY);
        Lifecycle defLifecycle = lifecycleFactory.getLifecycle("DEFAULT");
        assert (null != defLifecycle);

        for (Iterator itr = this.lifecycleList.iterator(); itr.hasNext();) {
            LifecycleConfig lifecycleConfig = (LifecycleConfig) itr.next();
            // getPhaseListeners returns an array. Listeners are added in document order, so across
            // several files the first file's listeners are added first.
            String[] listeners = lifecycleConfig.getPhaseListeners();
            for (int i = 0; i < listeners.length; i++) {
                if (FacesConfigParser.log.isLoggable(Level.FINE)) {
                    FacesConfigParser.log.logp(Level.FINE, FacesConfigParser.CLASS_NAME, "configure",
                                               "addPhaseListener(" + listeners[i] + ')');
                }

                // createClass raises SAXException for an unknown listener class. The cast below
                // fails with ClassCastException when the class does not implement PhaseListener.
                Object phaseListener = this.createInstance(this.createClass(listeners[i]));
                defLifecycle.addPhaseListener((PhaseListener) phaseListener);
            }
        }
    }

    /**
     * Build a ManagedBeanBean for each ManagedBean in faces-config.xml file
     */
    @SuppressWarnings("unchecked")
    private void populateManageBeans() throws SAXException {
        //
        // Enumerate the managedBean classes into a List
        //
        List<Class<?>> managedBeanClasses = new LinkedList<Class<?>>();
        // The method works in two passes. The first turns every config into a ManagedBeanBean and
        // tries to load its class. The second, after all beans are built, registers a
        // ManagedBeanFactoryImpl per bean with the associate.
        List<ManagedBeanBean> managedBeanBeanList = new LinkedList<ManagedBeanBean>();

        for (Iterator itr = this.managedBeanList.iterator(); itr.hasNext();) {

            ManagedBeanConfig managedBeanConfig = (ManagedBeanConfig) itr.next();
            ManagedBeanBean managedBeanBean = new ManagedBeanBean();

            managedBeanBean.setManagedBeanName(managedBeanConfig.getManagedBeanName());
            managedBeanBean.setManagedBeanClass(managedBeanConfig.getManagedBeanClass());
            managedBeanBean.setManagedBeanScope(managedBeanConfig.getManagedBeanScope());

            // Set Description
            DescriptionBean descrBean = new DescriptionBean();
            descrBean.setDescription(managedBeanConfig.getDescription());
            // Description, display name and icon are each copied as a single entry tagged with the
            // JVM default locale, because the config holders keep only one untagged value of each.
            descrBean.setLang(Locale.getDefault().toString());
            managedBeanBean.addDescription(descrBean);

            // Set Display Name
            DisplayNameBean dispBean = new DisplayNameBean();
            dispBean.setDisplayName(managedBeanConfig.getDisplayName());
            dispBean.setLang(Locale.getDefault().toString());
            managedBeanBean.addDisplayName(dispBean);

            // Set Icons
            IconBean iconBean = new IconBean();
            IconConfig iconConfig = managedBeanConfig.getIcon();
            iconBean.setLang(Locale.getDefault().toString());
            iconBean.setLargeIcon(iconConfig.getLargeIcon());
            iconBean.setSmallIcon(iconConfig.getSmallIcon());
            managedBeanBean.addIcon(iconBean);

            // The switch picks the source the bean is populated from. Case 1 reads its
            // managed-property list, case 2 its map-entries and case 3 its list-entries. Any other
            // value adds nothing beyond the name, class, scope and descriptive entries.
            int propertyType = managedBeanConfig.getValueType();

            switch (propertyType) {
                case 1: {
                    // Set ManagedProperty
                    List managedProperties = managedBeanConfig.getManagedBeanPropertyList();
                    for (Iterator itr2 = managedProperties.iterator(); itr2.hasNext();) {
                        ManagedPropertyConfig managedPropertyConfig = (ManagedPropertyConfig) itr2.next();
                        String propertyName = managedPropertyConfig.getPropertyName();
                        String propertyClass = managedPropertyConfig.getPropertyClass();
                        ManagedPropertyBean managedPropertyBean = new ManagedPropertyBean();
                        managedPropertyBean.setPropertyName(propertyName);
                        managedPropertyBean.setPropertyClass(propertyClass);

                        // For each property, a single value takes precedence over list-entries,
                        // which take precedence over map-entries. Only the first present source is
                        // copied. A property with none of them is logged and still added with just
                        // its name and class.
                        if (managedPropertyConfig.getValue() != null) {
                            ValueConfig vc = managedPropertyConfig.getValue();
                            int valueType = vc.getValueType();
                            String value = (String) vc.getValue();
                            // null-value elements create a ValueConfig of type 3 with no text,
                            // while value elements use type 1. Only type 3 sets the null flag.
                            managedPropertyBean.setNullValue(3 == valueType);
                            managedPropertyBean.setValue(value);
                        } else if (!managedPropertyConfig.getManagedPropertyListEntryList().isEmpty()) {
                            ListEntriesBean listEntriesBean = new ListEntriesBean();
                            List listEntries = managedPropertyConfig.getManagedPropertyListEntryList();
                            for (Iterator itr3 = listEntries.iterator(); itr3.hasNext();) {
                                ListEntryConfig listEntryConfig = (ListEntryConfig) itr3.next();
                                String valueClass = listEntryConfig.getValueClass();

                                listEntriesBean.setValueClass(valueClass);
                                List valueList = listEntryConfig.getValueList();

                                for (Iterator itr4 = valueList.iterator(); itr4.hasNext();) {
                                    ValueConfig vc = (ValueConfig) itr4.next();
                                    String value = (String) vc.getValue();
                                    int valueType = vc.getValueType();
                                    // Null entries go through addNullValue rather than addValue.
                                    // Values a, null-value, b therefore reach the bean as three
                                    // calls in that order.
                                    if (3 == valueType) {
                                        listEntriesBean.addNullValue();
                                    } else {
                                        listEntriesBean.addValue(value);
                                    }
                                }
                            }
                            managedPropertyBean.setListEntries(listEntriesBean);
                        }
                        // Set MapEntries
                        else if (managedPropertyConfig.getMapEntries() != null) {
                            // Each map entry becomes a MapEntryBean holding its key, its value
                            // text and its null flag. The entries keep the order of mapEntryList.
                            MapEntriesConfig mapEntriesConfig = managedPropertyConfig.getMapEntries();
                            String mapEntriesKeyClass = mapEntriesConfig.getKeyClass();
                            String mapEntriesValueClass = mapEntriesConfig.getValueClass();
                            MapEntriesBean mapEntriesBean = new MapEntriesBean();
                            mapEntriesBean.setKeyClass(mapEntriesKeyClass);
                            mapEntriesBean.setValueClass(mapEntriesValueClass);
                            List mapEntryList = mapEntriesConfig.getMapEntryList();
                            for (Iterator itr3 = mapEntryList.iterator(); itr3.hasNext();) {
                                MapEntryConfig mapEntryConfig = (MapEntryConfig) itr3.next();
                                String key = (String) mapEntryConfig.getKey();
                                ValueConfig vc = mapEntryConfig.getValue();
                                String value = (String) vc.getValue();
                                int valueType = vc.getValueType();

                                MapEntryBean mapEntryBean = new MapEntryBean();
                                mapEntryBean.setKey(key);
                                mapEntryBean.setNullValue(3 == valueType);
                                mapEntryBean.setValue(value);
                                mapEntriesBean.addMapEntry(mapEntryBean);
                            }
                            managedPropertyBean.setMapEntries(mapEntriesBean);
                        } else {
                            FacesConfigParser.log.logp(Level.WARNING, FacesConfigParser.CLASS_NAME, "populateManageBeans",
                                                       "ManagedProperty is not of type Map, List or value/value-ref/null-value");
                        }
                        // The property is added even when no value source was found.
                        managedBeanBean.addManagedProperty(managedPropertyBean);
                    }
                    break;
                }
                // Case 2: the bean itself is a map. Entries are copied the same way as for
                // properties, with type 3 again meaning a null-value entry.
                case 2: {
                    // Set MapEntries
                    MapEntriesConfig mapEntriesConfig = managedBeanConfig.getMapEntries();
                    String mapEntriesKeyClass = mapEntriesConfig.getKeyClass();
                    String mapEntriesValueClass = mapEntriesConfig.getValueClass();
                    MapEntriesBean mapEntriesBean = new MapEntriesBean();
                    mapEntriesBean.setKeyClass(mapEntriesKeyClass);
                    mapEntriesBean.setValueClass(mapEntriesValueClass);
                    List mapEntriesProperties = mapEntriesConfig.getMapEntryList();

                    for (Iterator itr2 = mapEntriesProperties.iterator(); itr2.hasNext();) {
                        MapEntryConfig mapEntryConfig = (MapEntryConfig) itr2.next();
                        String key = (String) mapEntryConfig.getKey();
                        ValueConfig vc = mapEntryConfig.getValue();
                        String value = (String) vc.getValue();
                        int valueType = vc.getValueType();
                        MapEntryBean mapEntryBean = new MapEntryBean();
                        mapEntryBean.setKey(key);
                        mapEntryBean.setNullValue(3 == valueType);
                        mapEntryBean.setValue(value);
                        mapEntriesBean.addMapEntry(mapEntryBean);
                    }
                    managedBeanBean.setMapEntries(mapEntriesBean);
                    break;
                }
                case 3: {
                    // Set ListEntries
                    List listEntries = managedBeanConfig.getManagedBeanListEntryList();
                    for (Iterator itr2 = listEntries.iterator(); itr2.hasNext();) {
                        ListEntryConfig listEntryConfig = (ListEntryConfig) itr2.next();
                        String valueClass = listEntryConfig.getValueClass();
                        // A new ListEntriesBean is made per list-entries element and
                        // setListEntries is called for each one, so when several exist the bean
                        // keeps the last.
                        ListEntriesBean listEntriesBean = new ListEntriesBean();
                        listEntriesBean.setValueClass(valueClass);
                        List valueList = listEntryConfig.getValueList();
                        for (Iterator itr3 = valueList.iterator(); itr3.hasNext();) {
                            ValueConfig vc = (ValueConfig) itr3.next();
                            String value = (String) vc.getValue();
                            int valueType = vc.getValueType();
                            if (3 == valueType) {
                                listEntriesBean.addNullValue();
                            } else {
                                listEntriesBean.addValue(value);
                            }
                        }
                        managedBeanBean.setListEntries(listEntriesBean);
                    }
                    break;
                }
                default:
                    break;
            } // switch

            // The bean is kept for registration even if its class fails to load below; that
            // failure is only logged.
            managedBeanBeanList.add(managedBeanBean);

            //
            // Find bean classes for annotation scanner
            //
            try {
                // Loading uses the thread context loader. When none is set, it falls back to the
                // loader of the current FacesContext implementation class.
                ClassLoader loader = ThreadContextHelper.getContextClassLoader();
                if (loader == null) {
                    loader = FacesContext.getCurrentInstance().getClass().getClassLoader();
                }
                // ClassLoader.loadClass does not initialise the class. Loaded classes are
                // collected in managedBeanClasses.
                Class beanClass = loader.loadClass(managedBeanBean.getManagedBeanClass());
                managedBeanClasses.add(beanClass);
            } catch (Exception ex) {
                // The class name and the bean name fill the CANT_INSTANTIATE_CLASS message in that
                // order, and the exception's own message is appended.
                Object[] obj = new Object[2];
                obj[0] = managedBeanBean.getManagedBeanClass();
                obj[1] = managedBeanBean.getManagedBeanName();

                if (FacesConfigParser.log.isLoggable(Level.SEVERE)) {
                    FacesConfigParser.log.logp(Level.SEVERE, FacesConfigParser.CLASS_NAME, "populateManageBeans",
                                               MessageUtils.getExceptionMessageString("com.sun.faces.CANT_INSTANTIATE_CLASS", obj) + ". "
                                               + ex.getMessage());
                }
            }
        }

        if (FacesConfigParser.log.isLoggable(Level.FINE)) {
            FacesConfigParser.log.logp(Level.FINE, FacesConfigParser.CLASS_NAME, "populateManageBeans",
                                       "Scanning managedBean classes for annotations.");
        }

        // obtain the annotation helper for this context
        ExternalContext ec = FacesConfigParser.getExternalContextDuringInitialize();
        // Depends on the thread-local adapter set at the start of initializeConfiguration. Its
        // context object is cast to ServletContext to reach the annotation helper.
        ServletContext sc = (ServletContext) ec.getContext();
        this.annotationHelperManager = AnnotationHelperManager.getInstance(sc);

        for (Iterator itr1 = managedBeanBeanList.iterator(); itr1.hasNext();) {
            ManagedBeanBean managedBeanBean = (ManagedBeanBean) itr1.next();
            if (FacesConfigParser.log.isLoggable(Level.FINE)) {
                FacesConfigParser.log.logp(Level.FINE, FacesConfigParser.CLASS_NAME, "populateManageBeans",
                                           "Application added ManagedBeanFactory: " + managedBeanBean.getManagedBeanName());
            }
            // Same fallback as in addNavigationHandlers: request the application, then retry the
            // associate lookup. When the associate stays null, each bean is skipped with a
            // warning.
            if (associate == null) {
                // instantiate application
                ApplicationFactory aFactory = (ApplicationFactory) FactoryFinder.getFactory(FactoryFinder.APPLICATION_FACTORY);
                aFactory.getApplication();
                associate = ApplicationAssociate.getInstance(FacesConfigParser.getExternalContextDuringInitialize());

            }
            if (associate != null) {
                // Each bean is registered under its managed-bean-name through a
                // ManagedBeanFactoryImpl built from the ManagedBeanBean.
                associate.addManagedBeanFactory(managedBeanBean.getManagedBeanName(), new ManagedBeanFactoryImpl(managedBeanBean));
            }
            if (associate == null && FacesConfigParser.log.isLoggable(Level.WARNING)) {
                FacesConfigParser.log.logp(Level.WARNING, FacesConfigParser.CLASS_NAME, "populateManageBeans",
                                           "Unable to add ManagedBeanFactory [" + managedBeanBean.getManagedBeanName()
                                               + "]. ApplicationImpl not available");
            }
        }
    }

    /**
     * Initialize JavaServer Faces Application instance(s).
     */
    private void initializeApplication(URIMatcher matcher) {
        // Collects supported locales from every application element, so they are set on the
        // Application once, after the loop, as one combined list.
        List<Locale> supportedLocales = new ArrayList<Locale>();

        // Application elements are applied in turn. With several files, a later element's scalar
        // settings such as default-render-kit-id or message-bundle replace earlier ones, while
        // listeners, handlers and managers stack on top of each other.
        for (Iterator itr = this.applicationList.iterator(); itr.hasNext();) {
            ApplicationConfig applicationConfig = (ApplicationConfig) itr.next();

            // ActionListener
            if (!applicationConfig.getActionListeners().isEmpty()) {
                List actionListeners = applicationConfig.getActionListeners();
                for (Iterator aListenerIter = actionListeners.iterator(); aListenerIter.hasNext();) {
                    String actionListener = (String) aListenerIter.next();
                    // Each configured class is created with the current listener as argument, so
                    // it can decorate that listener, and the result becomes the new current one.
                    // With A then B configured, B receives A, which received the previous
                    // listener.
                    Object returnedObject = Util.createInstance(actionListener, ActionListener.class,
                                                                this.application.getActionListener());

                    this.application.setActionListener((ActionListener) returnedObject);

                    FacesConfigParser.log.logp(Level.FINE, FacesConfigParser.CLASS_NAME, "initializeApplication",
                                               "Application added ActionListener: " + actionListener);
                }
            } else if (this.application.getActionListener() == null) {
                // A default ActionListenerImpl is installed only when this element configures none
                // and the application has none yet.
                ActionListener al = new ActionListenerImpl();
                this.application.setActionListener(al);
                FacesConfigParser.log.logp(Level.FINE, FacesConfigParser.CLASS_NAME, "initializeApplication",
                                           "Application added default ActionListener");
            }

            // DefaultRenderKitId
            if (applicationConfig.getDefaultRenderKitId() != null) {
                this.application.setDefaultRenderKitId(applicationConfig.getDefaultRenderKitId());
                FacesConfigParser.log.logp(Level.FINE, FacesConfigParser.CLASS_NAME, "initializeApplication",
                                           "Application set DefaultRenderKitId: "
                                               + applicationConfig.getDefaultRenderKitId());
            }

            // MessageBundle
            if (applicationConfig.getMessageBundle() != null) {
                this.application.setMessageBundle(applicationConfig.getMessageBundle());
                FacesConfigParser.log.logp(Level.FINE, FacesConfigParser.CLASS_NAME, "initializeApplication",
                                           "Application added MessageBundle: " + applicationConfig.getMessageBundle());
            } else if (this.application.getMessageBundle() == null) {
                // Falls back to the standard javax.faces.Messages bundle only when nothing has set
                // a bundle yet. A later element with message-bundle still replaces it.
                this.application.setMessageBundle("javax.faces.Messages");
                FacesConfigParser.log.logp(Level.FINE, FacesConfigParser.CLASS_NAME, "initializeApplication",
                                           "Application added default MessageBundle");
            }

            // NavigationHandler
            if (!applicationConfig.getNavigationHandlers().isEmpty()) {
                List navHandlers = applicationConfig.getNavigationHandlers();
                for (Iterator navIter = navHandlers.iterator(); navIter.hasNext();) {
                    String navHandler = (String) navIter.next();
                    // Same chaining as for action listeners: each handler is created with the
                    // current handler and then becomes the current one.
                    Object returnedObject = Util.createInstance(navHandler, NavigationHandler.class,
                                                                this.application.getNavigationHandler());

                    this.application.setNavigationHandler((NavigationHandler) returnedObject);

                    FacesConfigParser.log.logp(Level.FINE, FacesConfigParser.CLASS_NAME, "initializeApplication",
                                               "Application added NavigationHandler: " + navHandler);
                }
            } else if (this.application.getNavigationHandler() == null) {
                // The default handler is used only when no handler exists, so a handler from an
                // earlier element is kept.
                NavigationHandler nh = new NavigationHandlerImpl();
                this.application.setNavigationHandler(nh);
                FacesConfigParser.log.logp(Level.FINE, FacesConfigParser.CLASS_NAME, "initializeApplication",
                                           "Application added default NavigationHandler");
            }
            // PropertyResolver
            if (!applicationConfig.getPropertyResolvers().isEmpty()) {
                List propertyResolvers = applicationConfig.getPropertyResolvers();
                // Property resolvers form their own chain rooted at a dummy resolver. With A then
                // B configured, A wraps the dummy, B wraps A, and B becomes the head handed to the
                // associate. The chain restarts for each application element that lists resolvers,
                // so only the last such element's chain is kept.
                Object prevInChain = new DummyPropertyResolverImpl();
                Object instance = null;
                for (Iterator propIter = propertyResolvers.iterator(); propIter.hasNext();) {
                    String propertyResolver = (String) propIter.next();
                    instance = Util.createInstance(propertyResolver, PropertyResolver.class, prevInChain);
                    prevInChain = instance;
                }
                // Setup the head of the chain
                legacyPRChainHead = (PropertyResolver) instance;
                // The associate fallback again. Without an associate the chain head is built but
                // not registered.
                if (associate == null) {
                    // instantiate application
                    ApplicationFactory aFactory = (ApplicationFactory) FactoryFinder.getFactory(FactoryFinder.APPLICATION_FACTORY);
                    aFactory.getApplication();
                    associate = ApplicationAssociate.getInstance(FacesConfigParser.getExternalContextDuringInitialize());
                }
                if (associate != null) {
                    associate.setLegacyPRChainHead(this.legacyPRChainHead);
                    FacesConfigParser.log.logp(Level.FINE, FacesConfigParser.CLASS_NAME, "initializeApplication",
                                               "Application added PropertyResolver: "
                                                   + this.application.getPropertyResolver());
                }

            }

            // StateManager
            if (!applicationConfig.getStateManagers().isEmpty()) {
                List stateManagers = applicationConfig.getStateManagers();
                for (Iterator stateIter = stateManagers.iterator(); stateIter.hasNext();) {
                    String stateManager = (String) stateIter.next();
                    // State managers chain like the other decorators. A default StateManagerImpl
                    // is set only when none exists.
                    Object returnedObject = Util.createInstance(stateManager, StateManager.class,
                                                                this.application.getStateManager());

                    this.application.setStateManager((StateManager) returnedObject);
                    FacesConfigParser.log.logp(Level.FINE, FacesConfigParser.CLASS_NAME, "initializeApplication",
                                               "Application added StateManager: " + stateManager);
                }
            } else if (this.application.getStateManager() == null) {
                StateManager sm = new StateManagerImpl();
                this.application.setStateManager(sm);
                FacesConfigParser.log.logp(Level.FINE, FacesConfigParser.CLASS_NAME, "initializeApplication",
                                           "Application added default StateManager");
            }

            // VariableResolver
            if (!applicationConfig.getVariableResolvers().isEmpty()) {
                List variableResolvers = applicationConfig.getVariableResolvers();
                // Variable resolvers chain the same way, starting from a
                // ChainAwareVariableResolver. With A then B configured, B is the head stored in
                // legacyVRChainHead.
                Object prevInChain = new ChainAwareVariableResolver();
                Object instance = null;
                for (Iterator varIter = variableResolvers.iterator(); varIter.hasNext();) {
                    String variableResolver = (String) varIter.next();
                    instance = Util.createInstance(variableResolver, VariableResolver.class, prevInChain);

                    prevInChain = instance;
                }
                // Setup the head of the chain
                legacyVRChainHead = (VariableResolver) instance;
                if (associate == null) {
                    // instantiate application
                    ApplicationFactory aFactory = (ApplicationFactory) FactoryFinder.getFactory(FactoryFinder.APPLICATION_FACTORY);
                    aFactory.getApplication();
                    associate = ApplicationAssociate.getInstance(FacesConfigParser.getExternalContextDuringInitialize());
                }
                if (associate != null) {
                    associate.setLegacyVRChainHead(legacyVRChainHead);
                    FacesConfigParser.log.logp(Level.FINE, FacesConfigParser.CLASS_NAME, "initializeApplication",
                                               "Application added VariableResolver: "
                                                   + this.application.getVariableResolver());
                }
            }

            // ViewHandler
            if (!applicationConfig.getViewHandlers().isEmpty()) {
                List viewHandlers = applicationConfig.getViewHandlers();
                for (Iterator viewIter = viewHandlers.iterator(); viewIter.hasNext();) {
                    String viewHandler = (String) viewIter.next();
                    // View handlers decorate the current one. There is no default branch here, so
                    // when none is configured the application's own view handler stays in place.
                    ViewHandler vh = (ViewHandler) Util.createInstance(viewHandler, ViewHandler.class,
                                                                       this.application.getViewHandler());

                    this.application.setViewHandler(vh);
                    FacesConfigParser.log.logp(Level.FINE, FacesConfigParser.CLASS_NAME, "initializeApplication",
                                               "Application added ViewHandler: " + viewHandler);
                }
            }

            // Locale
            if (applicationConfig.getDefaultLocale() != null) {
                // The default locale is applied per element, so the last application element that
                // has one wins.
                this.application.setDefaultLocale(applicationConfig.getDefaultLocale());
                FacesConfigParser.log.logp(Level.FINE, FacesConfigParser.CLASS_NAME, "initializeApplication",
                                           "Application added Default Locale: "
                                               + applicationConfig.getDefaultLocale());
            }
            if (applicationConfig.getSupportedLocales() != null) {
                // Supported locales accumulate rather than replace, and duplicates across files
                // stay in the list.
                supportedLocales.addAll(applicationConfig.getSupportedLocales());
                FacesConfigParser.log.logp(Level.FINE, FacesConfigParser.CLASS_NAME, "initializeApplication",
                                           "Application added Supported Locales: "
                                               + applicationConfig
                                               .getSupportedLocales());
            }
            // ELResolver
            if (!applicationConfig.getELResolvers().isEmpty()) {
                List elResolvers = applicationConfig.getELResolvers();
                for (Iterator elIter = elResolvers.iterator(); elIter.hasNext();) {
                    String elResolver = (String) elIter.next();
                    // Util.createInstance is called with only a class name. A null result is
                    // skipped, so the list may hold fewer resolvers than were configured.
                    ELResolver elr = (ELResolver) Util.createInstance(elResolver);
                    // The list is created once and kept in the field. Resolvers from later
                    // application elements are appended, and the associate is handed the growing
                    // list each time.
                    if (elResolversFromFacesConfig == null) {
                        elResolversFromFacesConfig = new ArrayList<ELResolver>(elResolvers.size());
                    }

                    if (null != elr) {
                        elResolversFromFacesConfig.add(elr);
                        FacesConfigParser.log.logp(Level.FINE, FacesConfigParser.CLASS_NAME, "initializeApplication",
                                                   "Application added EL Resolver: " + elResolver);
                    }
                }

                // Unlike the resolver chains above, no associate fallback is tried here. With a
                // null associate the resolvers are kept only in the field.
                if (associate != null) {
                    associate.setELResolversFromFacesConfig(elResolversFromFacesConfig);
                }
            }
            // ResourceBundles
            if (!applicationConfig.getResourceBundles().isEmpty()) {
                List resourceBundles = applicationConfig.getResourceBundles();
                for (Iterator rbIter = resourceBundles.iterator(); rbIter.hasNext();) {
                    ResourceBundleBean resourceBundleBean = (ResourceBundleBean) rbIter.next();
                    // Each ResourceBundleBean was built from a resource-bundle element and is
                    // registered under its var. Nothing is registered when the associate is null.
                    if (associate != null) {
                        associate.addResourceBundleBean(resourceBundleBean.getVar(), resourceBundleBean);
                        FacesConfigParser.log.logp(Level.FINE, FacesConfigParser.CLASS_NAME, "initializeApplication",
                                                   "Application added Resource Bundle Bean: "
                                                       + resourceBundleBean.getVar());
                    }

                }
            }
        }
        // Runs on every call. With no supported-locale elements, the application receives an empty
        // list.
        if (supportedLocales != null) {
            this.application.setSupportedLocales(supportedLocales);
            FacesConfigParser.log.logp(Level.FINE, FacesConfigParser.CLASS_NAME, "initializeApplication",
                                       "Application added Supported Locales: " + supportedLocales + "]");
        }
    }

    /**
     * Initialize JavaServer Faces ApplicationAssociate instance.
     */
    private void initializeApplicationAssociate(ServletContext context) {
        // Wraps the servlet context as an ExternalContext and binds it to the current thread.
        // Every later lookup of the associate during initialization goes through this value.
        FacesConfigParser.tlsExternalContext.set(new ServletContextAdapter(context));
        if (FacesConfigParser.log.isLoggable(Level.FINE)) {
            FacesConfigParser.log.logp(Level.FINE, FacesConfigParser.CLASS_NAME, "initializeApplicationAssociate",
                                       "Creating tlsExternalContext =[" + FacesConfigParser.tlsExternalContext + "]");
        }
    }

    /**
     * Create JavaServer Faces Factories
     */
    private void createFacesFactories() {
        // For each factory element, every configured factory class name is passed to
        // FactoryFinder. These calls must come before the getFactory call at the end of this
        // method, because FactoryFinder ignores setFactory for a factory that has already been
        // created.
        for (Iterator itr = this.factoryList.iterator(); itr.hasNext();) {
            FactoryConfig factoryConfig = (FactoryConfig) itr.next();

            // ApplicationFactory
            String applicationFactoryString = factoryConfig.getApplicationFactoryClass();
            if (applicationFactoryString != null) {
                if (FacesConfigParser.log.isLoggable(Level.FINE)) {
                    FacesConfigParser.log.logp(Level.FINE, FacesConfigParser.CLASS_NAME, "createFacesFactories",
                                               "Creating ApplicationFactory =[" + applicationFactoryString + "]");
                }
                FactoryFinder.setFactory(FactoryFinder.APPLICATION_FACTORY, applicationFactoryString);
            }

            // FacesContextFactory
            String facesContextFactoryString = factoryConfig.getFacesContextFactoryClass();
            if (facesContextFactoryString != null) {
                FactoryFinder.setFactory(FactoryFinder.FACES_CONTEXT_FACTORY, facesContextFactoryString);
                if (FacesConfigParser.log.isLoggable(Level.FINE)) {
                    FacesConfigParser.log.logp(Level.FINE, FacesConfigParser.CLASS_NAME, "createFacesFactories",
                                               "Creating FacesContextFactory =[" + facesContextFactoryString + "]");
                }
            }

            // LifecycleFactory
            String lifecycleFactoryString = factoryConfig.getLifecycleFactoryClass();
            if (lifecycleFactoryString != null) {
                FactoryFinder.setFactory(FactoryFinder.LIFECYCLE_FACTORY, lifecycleFactoryString);
                if (FacesConfigParser.log.isLoggable(Level.FINE)) {
                    FacesConfigParser.log.logp(Level.FINE, FacesConfigParser.CLASS_NAME, "createFacesFactories",
                                               "Creating LifecycleFactory =[" + lifecycleFactoryString + "]");
                }
            }

            // RenderKitFactory
            String renderKitFactoryString = factoryConfig.getRenderKitFactoryClass();
            if (renderKitFactoryString != null) {
                FactoryFinder.setFactory(FactoryFinder.RENDER_KIT_FACTORY, renderKitFactoryString);
                if (FacesConfigParser.log.isLoggable(Level.FINE)) {
                    FacesConfigParser.log.logp(Level.FINE, FacesConfigParser.CLASS_NAME, "createFacesFactories",
                                               "Creating RenderKitFactory =[" + renderKitFactoryString + "]");
                }
            }
        }

        // Create the application and obtain its ApplicationAssociate
        ApplicationFactory aFactory = (ApplicationFactory) FactoryFinder.getFactory(FactoryFinder.APPLICATION_FACTORY);
        // Creates the Application through whatever ApplicationFactory the loop above registered,
        // or the default one.
        this.application = aFactory.getApplication();

        // An associate already held from an earlier call is reused rather than looked up again.
        if (this.associate == null) {
            this.associate = ApplicationAssociate.getInstance(FacesConfigParser.getExternalContextDuringInitialize());
            if (FacesConfigParser.log.isLoggable(Level.FINE)) {
                FacesConfigParser.log.logp(Level.FINE, FacesConfigParser.CLASS_NAME, "createFacesFactories",
                                           "obtaining associate from context in FacesConfigParser. associate = "
                                               + this.associate);
            }
        }
    }

    // ------------------------------------------------------ ContentHandler Methods

    /**
     * Process the receipt of the start element event.
     * 
     * @param namespaceURI
     *            (ignored)
     * @param localName
     *            (ignored)
     * @param elementName
     *            The element name being started
     * @param attrs
     *            Attribute list of the current element
     * @exception SAXException
     *                If a parsing exception occurs
     */
    @Override
    public void startElement(String namespaceURI, String localName, String elementName, Attributes attrs)
        throws SAXException {

        // Reset the character buffer
        this.chars = new StringBuffer();

        // Dispatch to the appropriate method for this element
        if (elementName.equals("faces-config")) {
            // The root pushes its id without a holder. Unknown direct children of the root then
            // peek this id and reach the warning in endElement's default case.
            this.currentElementIdStack.push(new Integer(FacesConfigParser.FACES_CONFIG_ELEMENT));
        } else if (elementName.equals("application")) {
            this.currentElementIdStack.push(new Integer(FacesConfigParser.APPLICATION_ELEMENT));
            // Container elements follow one pattern: push their id and replace the holder field
            // with a new empty config, which the matching end tag files away.
            this.applicationConfig = new ApplicationConfig();
        } else if (elementName.equals("attribute")) {
            this.currentElementIdStack.push(new Integer(FacesConfigParser.ATTRIBUTE_ELEMENT));
            this.attributeConfig = new AttributeConfig();
        } else if (elementName.equals("component")) {
            this.currentElementIdStack.push(new Integer(FacesConfigParser.COMPONENT_ELEMENT));
            this.componentConfig = new ComponentConfig();
        } else if (elementName.equals("converter")) {
            this.currentElementIdStack.push(new Integer(FacesConfigParser.CONVERTER_ELEMENT));
            this.converterConfig = new ConverterConfig();
        } else if (elementName.equals("facet")) {
            this.currentElementIdStack.push(new Integer(FacesConfigParser.FACET_ELEMENT));
            this.facetConfig = new FacetConfig();
        } else if (elementName.equals("factory")) {
            this.currentElementIdStack.push(new Integer(FacesConfigParser.FACTORY_ELEMENT));
            this.factoryConfig = new FactoryConfig();
        } else if (elementName.equals("lifecycle")) {
            this.currentElementIdStack.push(new Integer(FacesConfigParser.LIFECYCLE_ELEMENT));
            this.lifecycleConfig = new LifecycleConfig();
        } else if (elementName.equals("list-entries")) {
            // list-entries pushes LIST_ENTRY_ELEMENT. Its value and value-class children are told
            // apart from map or property values by that id.
            this.currentElementIdStack.push(new Integer(FacesConfigParser.LIST_ENTRY_ELEMENT));
            this.listEntryConfig = new ListEntryConfig();
        } else if (elementName.equals("managed-bean")) {
            this.currentElementIdStack.push(new Integer(FacesConfigParser.MANAGED_BEAN_ELEMENT));
            this.managedBeanConfig = new ManagedBeanConfig();
        } else if (elementName.equals("managed-property")) {
            this.currentElementIdStack.push(new Integer(FacesConfigParser.MANAGED_PROPERTY_ELEMENT));
            this.managedPropertyConfig = new ManagedPropertyConfig();
        } else if (elementName.equals("map-entry")) {
            this.currentElementIdStack.push(new Integer(FacesConfigParser.MAP_ENTRY_ELEMENT));
            this.mapEntryConfig = new MapEntryConfig();
        } else if (elementName.equals("map-entries")) {
            this.currentElementIdStack.push(new Integer(FacesConfigParser.MAP_ENTRIES_ELEMENT));
            this.mapEntriesConfig = new MapEntriesConfig();
        } else if (elementName.equals("message")) {
            this.currentElementIdStack.push(new Integer(FacesConfigParser.MESSAGE_ELEMENT));
            this.messageConfig = new MessageConfig();
        } else if (elementName.equals("navigation-case")) {
            this.currentElementIdStack.push(new Integer(FacesConfigParser.NAVIGATION_CASE_ELEMENT));
            this.navigationCaseConfig = new NavigationCaseConfig();
        } else if (elementName.equals("navigation-rule")) {
            this.currentElementIdStack.push(new Integer(FacesConfigParser.NAVIGATION_RULE_ELEMENT));
            this.navigationRuleConfig = new NavigationRuleConfig();
        } else if (elementName.equals("property")) {
            this.currentElementIdStack.push(new Integer(FacesConfigParser.PROPERTY_ELEMENT));
            this.propertyConfig = new PropertyConfig();
        } else if (elementName.equals("referenced-bean")) {
            this.currentElementIdStack.push(new Integer(FacesConfigParser.REFERENCED_BEAN_ELEMENT));
            this.referencedBeanConfig = new ReferencedBeanConfig();
        } else if (elementName.equals("render-kit")) {
            this.currentElementIdStack.push(new Integer(FacesConfigParser.RENDER_KIT_ELEMENT));
            this.renderKitConfig = new RenderKitConfig();
        } else if (elementName.equals("renderer")) {
            this.currentElementIdStack.push(new Integer(FacesConfigParser.RENDERER_ELEMENT));
            this.rendererConfig = new RendererConfig();
        } else if (elementName.equals("supported-component-type")) {
            this.currentElementIdStack.push(new Integer(FacesConfigParser.SUPPORTED_COMPONENT_TYPE_ELEMENT));
            this.supportedComponentTypeConfig = new SupportedComponentTypeConfig();
        } else if (elementName.equals("supported-component-class")) {
            this.currentElementIdStack.push(new Integer(FacesConfigParser.SUPPORTED_COMPONENT_CLASS_ELEMENT));
            this.supportedComponentClassConfig = new SupportedComponentClassConfig();
        } else if (elementName.equals("validator")) {
            this.currentElementIdStack.push(new Integer(FacesConfigParser.VALIDATOR_ELEMENT));
            this.validatorConfig = new ValidatorConfig();
        } else if (elementName.equals("values")) {
            this.currentElementIdStack.push(new Integer(FacesConfigParser.VALUES_ELEMENT));
            this.valuesConfig = new ValuesConfig();
        }
        // icon
        else if (elementName.equals("icon")) {
            // icon creates a holder but pushes no id. When its small-icon and large-icon children
            // and its own end tag close, the stack top is still the owning element, and
            // parseShared uses that id to attach the icon.
            this.iconConfig = new IconConfig();
        }
        // description
        else if (elementName.equals("description")) {
            // description pushes an id but no holder. parseShared handles its text by popping this
            // id and then peeking the real owner, and any elements nested inside it are ignored at
            // FINEST.
            this.currentElementIdStack.push(new Integer(FacesConfigParser.DESCRIPTION_ELEMENT));
        } else if (elementName.equals("resource-bundle")) {
            this.currentElementIdStack.push(new Integer(FacesConfigParser.RESOURCE_BUNDLE_ELEMENT));
            // Elements not listed here push nothing and create nothing. Their end tags are handled
            // by whichever container id is on top of the stack.
            this.resourceBundleBean = new ResourceBundleBean();
        }
    }

    /**
     * Process the receipt of body characters from within an XML element.
     * 
     * @param ch
     *            The array of body characters
     * @param start
     *            The index of the start of body characters to process
     * @param length
     *            The number of body characters to process
     * @exception SAXException
     *                if a parsing exception occurs
     */
    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {

        // Accumulate the specified characters
        for (int i = 0; i < length; i++) {
            // chars is null between an end tag and the next start tag, so whitespace and text
            // there are dropped. SAX may split one text node into several calls, and all chunks
            // are appended.
            if (this.chars != null) {
                this.chars.append(ch[start + i]);
            }
        }
    }

    /**
     * Process the receipt of end of element event
     * 
     * @param namespaceURI
     *            (ignored)
     * @param localName
     *            (ignored)
     * @param elementName
     *            The element name being ended
     * @exception SAXException
     *                if a parsing exception occurs
     */
    @Override
    public void endElement(String namespaceURI, String localName, String elementName) throws SAXException {

        // Dispatch to the correct element tag
        if (elementName.equals("faces-config")) {
            this.currentElementIdStack.pop();
        } else if (elementName.equals("application")) {
            this.currentElementIdStack.pop();
            // Closing a top-level container files its holder into the matching list and clears the
            // field for the next element of that kind.
            this.applicationList.add(this.applicationConfig);
            this.applicationConfig = null;
        } else if (elementName.equals("attribute")) {
            this.currentElementIdStack.pop();
            // Child containers pop their own id first, then peek to find the parent. An attribute
            // under component, converter, renderer or validator is added there; under any other
            // parent it is discarded.
            int currentElement = this.currentElementIdStack.peek().intValue();
            switch (currentElement) {
                case FacesConfigParser.COMPONENT_ELEMENT:
                    this.componentConfig.addAttribute(this.attributeConfig);
                    break;
                case FacesConfigParser.CONVERTER_ELEMENT:
                    this.converterConfig.addAttribute(this.attributeConfig);
                    break;
                case FacesConfigParser.RENDERER_ELEMENT:
                    this.rendererConfig.addAttribute(this.attributeConfig);
                    break;
                case FacesConfigParser.VALIDATOR_ELEMENT:
                    this.validatorConfig.addAttribute(this.attributeConfig);
                    break;
            }
            this.attributeConfig = null;
        } else if (elementName.equals("component")) {
            this.currentElementIdStack.pop();
            this.componentList.add(this.componentConfig);
            this.componentConfig = null;
        } else if (elementName.equals("converter")) {
            this.currentElementIdStack.pop();
            this.converterList.add(this.converterConfig);
            this.converterConfig = null;
        } else if (elementName.equals("facet")) {
            this.currentElementIdStack.pop();
            this.facetList.add(this.facetConfig);
            this.facetConfig = null;
        } else if (elementName.equals("factory")) {
            this.currentElementIdStack.pop();
            this.factoryList.add(this.factoryConfig);
            this.factoryConfig = null;
        } else if (elementName.equals("lifecycle")) {
            this.currentElementIdStack.pop();
            this.lifecycleList.add(this.lifecycleConfig);
            this.lifecycleConfig = null;
        } else if (elementName.equals("list-entries")) {
            this.currentElementIdStack.pop();
            // list-entries belongs to the open managed-bean or the open managed-property,
            // depending on the id now on top. Under any other parent it is dropped.
            int currentElement = this.currentElementIdStack.peek().intValue();
            switch (currentElement) {
                case FacesConfigParser.MANAGED_BEAN_ELEMENT:
                    this.managedBeanConfig.addManagedBeanListEntry(this.listEntryConfig);
                    break;
                case FacesConfigParser.MANAGED_PROPERTY_ELEMENT:
                    this.managedPropertyConfig.addManagedPropertyListEntry(this.listEntryConfig);
                    break;
            }
            this.listEntryConfig = null;
        } else if (elementName.equals("managed-bean")) {
            this.currentElementIdStack.pop();
            this.managedBeanList.add(this.managedBeanConfig);
            this.managedBeanConfig = null;
        } else if (elementName.equals("managed-property")) {
            this.currentElementIdStack.pop();
            // managed-property is always attached to the open managed-bean, never to a list.
            this.managedBeanConfig.addManagedBeanProperty(this.managedPropertyConfig);
            this.managedPropertyConfig = null;
        } else if (elementName.equals("map-entry")) {
            // Key and value are converted here, when the entry closes, using the key-class and
            // value-class of the enclosing map-entries. Conversion happens only if those were read
            // before this entry, and createClass raises SAXException for an unknown class.
            this.currentElementIdStack.pop();
            // Perform type conversion
            if (this.mapEntriesConfig.getKeyClass() != null) {
                this.mapEntryConfig.convertKey(this.createClass(this.mapEntriesConfig.getKeyClass()));
            }

            if (this.mapEntriesConfig.getValueClass() != null) {
                this.mapEntryConfig.getValue().convertValue(this.createClass(this.mapEntriesConfig.getValueClass()));
            }
            this.mapEntriesConfig.addMapEntry(this.mapEntryConfig);
            this.mapEntryConfig = null;
        } else if (elementName.equals("map-entries")) {
            this.currentElementIdStack.pop();
            // map-entries is attached to the open managed-bean or managed-property, depending on
            // the id now on top.
            int currentElement = this.currentElementIdStack.peek().intValue();
            switch (currentElement) {
                case FacesConfigParser.MANAGED_BEAN_ELEMENT:
                    this.managedBeanConfig.setMapEntries(this.mapEntriesConfig);
                    break;
                case FacesConfigParser.MANAGED_PROPERTY_ELEMENT:
                    this.managedPropertyConfig.setMapEntries(this.mapEntriesConfig);
                    this.mapEntriesConfig = null;
                    break;
            }
        } else if (elementName.equals("navigation-case")) {
            this.currentElementIdStack.pop();
            // navigation-case goes into the open rule; the rule itself is listed when it closes.
            this.navigationRuleConfig.addNavigationCaseList(this.navigationCaseConfig);
            this.navigationCaseConfig = null;
        } else if (elementName.equals("navigation-rule")) {
            this.currentElementIdStack.pop();
            this.navigationRuleList.add(this.navigationRuleConfig);
            this.navigationRuleConfig = null;
        } else if (elementName.equals("property")) {
            this.currentElementIdStack.pop();
            int currentElement = this.currentElementIdStack.peek().intValue();
            switch (currentElement) {
                case FacesConfigParser.COMPONENT_ELEMENT:
                    this.componentConfig.addProperty(this.propertyConfig);
                    break;
                case FacesConfigParser.CONVERTER_ELEMENT:
                    this.converterConfig.addProperty(this.propertyConfig);
                    break;
                case FacesConfigParser.VALIDATOR_ELEMENT:
                    this.validatorConfig.addProperty(this.propertyConfig);
                    break;
            }
            this.propertyConfig = null;
        } else if (elementName.equals("referenced-bean")) {
            this.currentElementIdStack.pop();
            this.referencedBeanList.add(this.referencedBeanConfig);
            this.referencedBeanConfig = null;
        } else if (elementName.equals("render-kit")) {
            this.currentElementIdStack.pop();
            this.renderKitList.add(this.renderKitConfig);
            this.renderKitConfig = null;
        } else if (elementName.equals("renderer")) {
            this.currentElementIdStack.pop();
            // A renderer is kept inside its render-kit holder, so renderers reach addRenderKits
            // only through renderKitList.
            this.renderKitConfig.addRenderer(this.rendererConfig);
            this.rendererConfig = null;
        } else if (elementName.equals("validator")) {
            this.currentElementIdStack.pop();
            this.validatorList.add(this.validatorConfig);
            this.validatorConfig = null;
        } else if (elementName.equals("resource-bundle")) {
            this.currentElementIdStack.pop();
            // resource-bundle, unlike other containers, is stored on the open application holder
            // rather than in a list.
            this.applicationConfig.addResourceBundle(this.resourceBundleBean);
            this.resourceBundleBean = null;
        } else {
            // Any other element is a leaf or a container without its own branch. The id of the
            // nearest open container picks the parse method, which reads this element's text from
            // chars.
            int currentElement = this.currentElementIdStack.peek().intValue();
            switch (currentElement) {
                case FacesConfigParser.APPLICATION_ELEMENT:
                    this.parseApplicationConfig(elementName);
                    break;
                case FacesConfigParser.ATTRIBUTE_ELEMENT:
                    this.parseAttributeConfig(elementName);
                    break;
                case FacesConfigParser.COMPONENT_ELEMENT:
                    this.parseComponentConfig(elementName);
                    break;
                case FacesConfigParser.CONVERTER_ELEMENT:
                    this.parseConverterConfig(elementName);
                    break;
                case FacesConfigParser.MANAGED_BEAN_ELEMENT:
                    this.parseManagedBeanConfig(elementName);
                    break;
                case FacesConfigParser.MANAGED_PROPERTY_ELEMENT:
                    this.parseManagedPropertyConfig(elementName);
                    break;
                case FacesConfigParser.MAP_ENTRY_ELEMENT:
                    this.parseMapEntryConfig(elementName);
                    break;
                case FacesConfigParser.MAP_ENTRIES_ELEMENT:
                    this.parseMapEntriesConfig(elementName);
                    break;
                case FacesConfigParser.MESSAGE_ELEMENT:
                    this.parseMessageConfig(elementName);
                    break;
                case FacesConfigParser.NAVIGATION_CASE_ELEMENT:
                    this.parseNavigationCaseConfig(elementName);
                    break;
                case FacesConfigParser.NAVIGATION_RULE_ELEMENT:
                    this.parseNavigationRuleConfig(elementName);
                    break;
                case FacesConfigParser.PROPERTY_ELEMENT:
                    this.parsePropertyConfig(elementName);
                    break;
                case FacesConfigParser.REFERENCED_BEAN_ELEMENT:
                    this.parseReferencedBeanConfig(elementName);
                    break;
                case FacesConfigParser.RENDER_KIT_ELEMENT:
                    this.parseRenderKitConfig(elementName);
                    break;
                case FacesConfigParser.RENDERER_ELEMENT:
                    this.parseRendererConfig(elementName);
                    break;
                case FacesConfigParser.VALIDATOR_ELEMENT:
                    this.parseValidatorConfig(elementName);
                    break;
                case FacesConfigParser.FACTORY_ELEMENT:
                    this.parseFactoryConfig(elementName);
                    break;
                case FacesConfigParser.LIFECYCLE_ELEMENT:
                    this.parseLifecycleConfig(elementName);
                    break;
                case FacesConfigParser.LIST_ENTRY_ELEMENT:
                    this.parseListEntryConfig(elementName);
                    break;
                case FacesConfigParser.SUPPORTED_COMPONENT_CLASS_ELEMENT:
                    // nothing to parse
                    break;
                case FacesConfigParser.SUPPORTED_COMPONENT_TYPE_ELEMENT:
                    // nothing to parse
                    break;

                // A description's own end tag arrives here with DESCRIPTION_ELEMENT on top.
                // parseShared pops that id and stores the text on the owner.
                case FacesConfigParser.DESCRIPTION_ELEMENT:
                    this.parseShared(elementName);
                    break;

                case FacesConfigParser.FACET_ELEMENT:
                    this.parseFacetConfig(elementName);
                    break;
                case FacesConfigParser.RESOURCE_BUNDLE_ELEMENT:
                    this.parseResourceBundle(elementName);
                    break;
                // An id with no case, including the root's, only logs a warning, and the element's
                // text is dropped.
                default:
                    FacesConfigParser.log.logp(Level.WARNING, FacesConfigParser.CLASS_NAME, "endElement",
                                               "Unable to parse elementName =[" + elementName + "]"
                                                   + " parent's currentId =[ " + currentElement + "]");

            }
        }

        // Reset the character buffer
        this.chars = null;
    }

    // ------------------------------------------------------------------ private

    /**
     * Parse <application> elements and their sub-elements and attributes.
     * 
     * @param elementName
     *            The element name being ended
     * @exception SAXException
     *                if a parsing exception occurs
     */
    private void parseApplicationConfig(String elementName) throws SAXException {
        // Every application child is stored as trimmed text. Class names are not loaded here but
        // later, when initializeApplication creates instances.
        if (elementName.equals("action-listener")) {
            this.applicationConfig.addActionListener(this.chars.toString().trim());
        } else if (elementName.equals("default-render-kit-id")) {
            this.applicationConfig.setDefaultRenderKitId(this.chars.toString().trim());
        } else if (elementName.equals("navigation-handler")) {
            this.applicationConfig.addNavigationHandler(this.chars.toString().trim());
        } else if (elementName.equals("view-handler")) {
            this.applicationConfig.addViewHandler(this.chars.toString().trim());
        } else if (elementName.equals("state-manager")) {
            this.applicationConfig.addStateManager(this.chars.toString().trim());
        } else if (elementName.equals("property-resolver")) {
            this.applicationConfig.addPropertyResolver(this.chars.toString().trim());
        } else if (elementName.equals("variable-resolver")) {
            this.applicationConfig.addVariableResolver(this.chars.toString().trim());
        } else if (elementName.equals("locale-config")) {
            // do nothing
        } else if (elementName.equals("el-resolver")) {
            this.applicationConfig.addELResolver(this.chars.toString().trim());
        } else if (elementName.equals("default-locale")) {
            // locale-config carries no text itself. Its default-locale and supported-locale
            // children reach this method because locale-config pushes no id, which leaves
            // APPLICATION_ELEMENT on top.
            this.applicationConfig.setDefaultLocale(this.chars.toString().trim());
        } else if (elementName.equals("supported-locale")) {
            this.applicationConfig.addSupportedLocale(this.chars.toString().trim());
        } else if (elementName.equals("message-bundle")) {
            this.applicationConfig.setMessageBundle(this.chars.toString().trim());
        } else {
            // Anything not specific to application, such as description, display-name or icon,
            // falls through to parseShared.
            this.parseShared(elementName);
        }
    }

    /**
     * Parse <factory> elements and their sub-elements and attributes.
     * 
     * @param elementName
     *            The element name being ended
     * @exception SAXException
     *                if a parsing exception occurs
     */
    private void parseFactoryConfig(String elementName) throws SAXException {
        // Factory class names are kept as text and handed to FactoryFinder in
        // createFacesFactories.
        if (elementName.equals("application-factory")) {
            this.factoryConfig.setApplicationFactoryClass(this.chars.toString().trim());
        } else if (elementName.equals("faces-context-factory")) {
            this.factoryConfig.setFacesContextFactoryClass(this.chars.toString().trim());
        } else if (elementName.equals("lifecycle-factory")) {
            this.factoryConfig.setLifecycleFactoryClass(this.chars.toString().trim());
        } else if (elementName.equals("render-kit-factory")) {
            this.factoryConfig.setRenderKitFactoryClass(this.chars.toString().trim());
        } else {
            this.parseShared(elementName);
        }
    }

    /**
     * Parse <attribute> elements and their sub-elements and attributes.
     * 
     * @param elementName
     *            The element name being ended
     * @exception SAXException
     *                if a parsing exception occurs
     */
    private void parseAttributeConfig(String elementName) throws SAXException {
        // attribute-class is loaded at once with createClass, so an unknown type stops the parse
        // with a SAXException. The other attribute children are stored as text.
        if (elementName.equals("attribute-class")) {
            this.attributeConfig.setAttributeClass(this.createClass(this.chars.toString().trim()));
        } else if (elementName.equals("attribute-name")) {
            this.attributeConfig.setAttributeName(this.chars.toString().trim());
        } else if (elementName.equals("attribute-extension")) {
            // do nothing
        } else if (elementName.equals("renderer-attribute-ignore")) {
            this.attributeConfig.setRendererAttributeIgnore(this.chars.toString().trim());
        } else if (elementName.equals("value-expression-enabled")) {
            this.attributeConfig.setValueExpressionEnabled(this.chars.toString().trim());
        } else {
            this.parseShared(elementName);
        }
    }

    /**
     * Parse <component> elements and their sub-elements and attributes.
     * 
     * @param elementName
     *            The element name being ended
     * @exception SAXException
     *                if a parsing exception occurs
     */
    private void parseComponentConfig(String elementName) throws SAXException {
        // Only class and type are stored from a component's own children. The component class
        // stays a name until addComponents.
        if (elementName.equals("component-class")) {
            this.componentConfig.setComponentClass(this.chars.toString().trim());
        } else if (elementName.equals("component-type")) {
            this.componentConfig.setComponentType(this.chars.toString().trim());
        } else if (elementName.equals("component-extension")) {
            // do nothing
        } else if (elementName.equals("component-family")) {
            // do nothing
        } else if (elementName.equals("renderer-type")) {
            // do nothing
        } else if (elementName.equals("base-component-type")) {
            // do nothing
        } else if (elementName.equals("facet")) {
            // Copies each FacetConfig collected in facetList into the open component.
            for (Iterator itr = this.facetList.iterator(); itr.hasNext();) {
                this.componentConfig.addFacetConfig((FacetConfig) itr.next());
            }
        } else {
            this.parseShared(elementName);
        }
    }

    /**
     * Parse <resource-bundle> elements and their sub-elements and attributes.
     * 
     * @param elementName
     *            The element name being ended
     * @exception SAXException
     *                if a parsing exception occurs
     */

    private void parseResourceBundle(String elementName) throws SAXException {
        // base-name and var fill the ResourceBundleBean that endElement attaches to the
        // application when resource-bundle closes.
        if (elementName.equals("base-name")) {
            this.resourceBundleBean.setBasename(this.chars.toString().trim());
        } else if (elementName.equals("var")) {
            this.resourceBundleBean.setVar(this.chars.toString().trim());
        } else {
            this.parseShared(elementName);
        }
    }

    /**
     * Parse <facet> elements and their sub-elements and attributes.
     * 
     * @param elementName
     *            The element name being ended
     * @exception SAXException
     *                if a parsing exception occurs
     */
    private void parseFacetConfig(String elementName) throws SAXException {
        // The facet name is the only facet field kept here; descriptive children go to
        // parseShared.
        if (elementName.equals("facet-name")) {
            this.facetConfig.setFacetName(this.chars.toString().trim());

        } else if (elementName.equals("facet-extension")) {
            // do nothing
        } else {
            this.parseShared(elementName);
        }
    }

    /**
     * Parse <converter> elements and their sub-elements and attributes.
     * 
     * @param elementName
     *            The element name being ended
     * @exception SAXException
     *                if a parsing exception occurs
     */
    private void parseConverterConfig(String elementName) throws SAXException {
        // converter-class stays a name until addConverters. converter-for-class is also stored as
        // text and is only loaded there.
        if (elementName.equals("converter-class")) {
            this.converterConfig.setConverterClass(this.chars.toString().trim());
        } else if (elementName.equals("converter-for-class")) {
            this.converterConfig.setConverterForClass(this.chars.toString().trim());
        } else if (elementName.equals("converter-id")) {
            this.converterConfig.setConverterId(this.chars.toString().trim());
        } else {
            this.parseShared(elementName);
        }
    }

    /**
     * Parse <lifecycle> elements and their sub-elements and attributes.
     * 
     * @param elementName
     *            The element name being ended
     * @exception SAXException
     *                if a parsing exception occurs
     */
    private void parseLifecycleConfig(String elementName) throws SAXException {
        // Each phase-listener adds one class name. The order is kept and later decides the order
        // in which listeners are added to the lifecycle.
        if (elementName.equals("phase-listener")) {
            this.lifecycleConfig.addPhaseListener(this.chars.toString().trim());
        } else {
            this.parseShared(elementName);
        }
    }

    /**
     * Parse <list-entry> elements and their sub-elements and attributes.
     * 
     * @param elementName
     *            The element name being ended
     * @exception SAXException
     *                if a parsing exception occurs
     */
    private void parseListEntryConfig(String elementName) throws SAXException {
        // list-entries holds only shared children: value, null-value and value-class. All of them
        // are resolved in parseShared against LIST_ENTRY_ELEMENT.
        this.parseShared(elementName);
    }

    /**
     * Parse <managed-bean> elements and their sub-elements and attributes.
     * 
     * @param elementName
     *            The element name being ended
     * @exception SAXException
     *                if a parsing exception occurs
     */
    private void parseManagedBeanConfig(String elementName) throws SAXException {
        // The bean class and scope are stored as names; the class is loaded only in
        // populateManageBeans.
        if (elementName.equals("managed-bean-class")) {
            this.managedBeanConfig.setManagedBeanClass(this.chars.toString().trim());
        } else if (elementName.equals("managed-bean-create")) {
            this.managedBeanConfig.setManagedBeanCreate(this.chars.toString().trim());
        } else if (elementName.equals("managed-bean-name")) {
            this.managedBeanConfig.setManagedBeanName(this.chars.toString().trim());
        } else if (elementName.equals("managed-bean-scope")) {
            this.managedBeanConfig.setManagedBeanScope(this.chars.toString().trim());
        } else {
            this.parseShared(elementName);
        }
    }

    /**
     * Parse <managed-property> elements and their sub-elements and attributes.
     * 
     * @param elementName
     *            The element name being ended
     * @exception SAXException
     *                if a parsing exception occurs
     */
    private void parseManagedPropertyConfig(String elementName) throws SAXException {
        // A managed-property's property-name, property-class, value and null-value are all shared
        // element names. Everything therefore goes through parseShared with
        // MANAGED_PROPERTY_ELEMENT on top.
        this.parseShared(elementName);
    }

    /**
     * Parse <navigation-rule> elements and their sub-elements and attributes.
     * 
     * @param elementName
     *            The element name being ended
     * @exception SAXException
     *                if a parsing exception occurs
     */
    private void parseNavigationRuleConfig(String elementName) throws SAXException {
        // from-view-id is stored as text. When it is missing, addNavigationHandlers treats the
        // rule as applying to every view.
        if (elementName.equals("from-view-id")) {
            this.navigationRuleConfig.setFromViewId(this.chars.toString().trim());
        } else {
            this.parseShared(elementName);
        }
    }

    /**
     * Parse <referenced-bean> elements and their sub-elements and attributes.
     * 
     * @param elementName
     *            The element name being ended
     * @exception SAXException
     *                if a parsing exception occurs
     */
    private void parseReferencedBeanConfig(String elementName) throws SAXException {
        if (elementName.equals("referenced-bean-class")) {
            // The referenced bean's class is loaded at parse time, so an unknown name aborts the
            // parse.
            this.referencedBeanConfig.setReferencedBeanClass(this.createClass(this.chars.toString().trim()));
        } else if (elementName.equals("referenced-bean-name")) {
            this.referencedBeanConfig.setReferencedBeanName(this.chars.toString().trim());
        } else {
            this.parseShared(elementName);
        }
    }

    /**
     * Parse <render-kit> elements and their sub-elements and attributes.
     * 
     * @param elementName
     *            The element name being ended
     * @exception SAXException
     *                if a parsing exception occurs
     */
    private void parseRenderKitConfig(String elementName) throws SAXException {
        if (elementName.equals("render-kit-id")) {
            // render-kit-id stays text. render-kit-class is loaded at once and is later
            // instantiated only if the factory has no kit with that id.
            this.renderKitConfig.setRenderKitId(this.chars.toString().trim());
        } else if (elementName.equals("render-kit-class")) {
            this.renderKitConfig.setRenderKitClass(this.createClass(this.chars.toString().trim()));
        } else {
            this.parseShared(elementName);
        }
    }

    /**
     * Parse <validator> elements and their sub-elements and attributes.
     * 
     * @param elementName
     *            The element name being ended
     * @exception SAXException
     *                if a parsing exception occurs
     */
    private void parseValidatorConfig(String elementName) throws SAXException {
        // Both validator children are text, passed unchanged to addValidator.
        if (elementName.equals("validator-class")) {
            this.validatorConfig.setValidatorClass(this.chars.toString().trim());
        } else if (elementName.equals("validator-id")) {
            this.validatorConfig.setValidatorId(this.chars.toString().trim());
        } else {
            this.parseShared(elementName);
        }
    }

    /**
     * Parse <navigation-case> elements and their sub-elements and attributes.
     * 
     * @param elementName
     *            The element name being ended
     * @exception SAXException
     *                if a parsing exception occurs
     */
    private void parseNavigationCaseConfig(String elementName) throws SAXException {
        // from-action and from-outcome are optional. When left unset they stay null on the case
        // and become - in its key.
        if (elementName.equals("from-action")) {
            this.navigationCaseConfig.setFromAction(this.chars.toString().trim());
        } else if (elementName.equals("from-outcome")) {
            this.navigationCaseConfig.setFromOutcome(this.chars.toString().trim());
        } else if (elementName.equals("redirect")) {
            // The redirect element is empty: its presence alone makes the case redirect.
            this.navigationCaseConfig.setRedirect(Boolean.TRUE);
        } else if (elementName.equals("to-view-id")) {
            this.navigationCaseConfig.setToViewId(this.chars.toString().trim());
        } else {
            this.parseShared(elementName);
        }
    }

    /**
     * Parse <message> elements and their sub-elements and attributes.
     * 
     * @param elementName
     *            The element name being ended
     * @exception SAXException
     *                if a parsing exception occurs
     */
    private void parseMessageConfig(String elementName) throws SAXException {
        if (elementName.equals("detail")) {
            this.messageConfig.setDetail(this.chars.toString().trim());
        } else if (elementName.equals("message-class")) {
            this.messageConfig.setMessageClass(this.createClass(this.chars.toString().trim()));
        } else if (elementName.equals("message-id")) {
            this.messageConfig.setMessageId(this.chars.toString().trim());
        } else if (elementName.equals("severity")) {
            // Severity text is matched case-insensitively and mapped as fatal 1, error 2, warn 3
            // and info 4. Any other word leaves the severity unset.
            String severity = this.chars.toString().trim();
            if (severity.equalsIgnoreCase("fatal")) {
                this.messageConfig.setSeverity(1);
            } else if (severity.equalsIgnoreCase("error")) {
                this.messageConfig.setSeverity(2);
            } else if (severity.equalsIgnoreCase("warn")) {
                this.messageConfig.setSeverity(3);
            } else if (severity.equalsIgnoreCase("info")) {
                this.messageConfig.setSeverity(4);
            }
        } else if (elementName.equals("summary")) {
            this.messageConfig.setSummary(this.chars.toString().trim());
        } else {
            this.parseShared(elementName);
        }
    }

    /**
     * Parse <map-entry> elements and their sub-elements and attributes.
     * 
     * @param elementName
     *            The element name being ended
     * @exception SAXException
     *                if a parsing exception occurs
     */
    private void parseMapEntryConfig(String elementName) throws SAXException {
        // The key text is stored raw. endElement converts it when the map-entry closes, if
        // key-class was given.
        if (elementName.equals("key")) {
            this.mapEntryConfig.setKey(this.chars.toString().trim());
        } else {
            this.parseShared(elementName);
        }
    }

    /**
     * Parse <map-entries> elements and their sub-elements and attributes.
     * 
     * @param elementName
     *            The element name being ended
     * @exception SAXException
     *                if a parsing exception occurs
     */
    private void parseMapEntriesConfig(String elementName) throws SAXException {
        // key-class is read here. value-class, being a shared name, is read through parseShared
        // with MAP_ENTRIES_ELEMENT on top. endElement uses both for each map-entry that follows.
        if (elementName.equals("key-class")) {
            this.mapEntriesConfig.setKeyClass(this.chars.toString().trim());
        } else {
            this.parseShared(elementName);
        }
    }

    /**
     * Parse <property> elements and their sub-elements and attributes.
     * 
     * @param elementName
     *            The element name being ended
     * @exception SAXException
     *                if a parsing exception occurs
     */
    private void parsePropertyConfig(String elementName) throws SAXException {
        // Property flags are stored as raw text, with no boolean conversion here.
        if (elementName.equals("property-extension")) {
            // do nothing
        } else if (elementName.equals("tag-attribute")) {
            this.propertyConfig.setTagAttribute(this.chars.toString().trim());
        } else if (elementName.equals("read-only")) {
            this.propertyConfig.setReadOnly(this.chars.toString().trim());
        } else if (elementName.equals("value-expression-enabled")) {
            this.propertyConfig.setValueExpressionEnabled(this.chars.toString().trim());
        } else if (elementName.equals("renderer-attribute-ignore")) {
            this.propertyConfig.setRendererAttributeIgnore(this.chars.toString().trim());
        } else if (elementName.equals("method-signature")) {
            this.propertyConfig.setMethodSignature(this.chars.toString().trim());
        } else {
            this.parseShared(elementName);
        }
    }

    /**
     * Parse <renderer> elements and their sub-elements and attributes.
     * 
     * @param elementName
     *            The element name being ended
     * @exception SAXException
     *                if a parsing exception occurs
     */
    private void parseRendererConfig(String elementName) throws SAXException {

        if (elementName.equals("renderer-class")) {
            // renderer-class is loaded immediately, so addRenderKits gets a Class to instantiate.
            // An unknown name aborts the parse with SAXException.
            this.rendererConfig.setRendererClass(this.createClass(this.chars.toString().trim()));
        } else if (elementName.equals("renderer-type")) {
            this.rendererConfig.setRendererType(this.chars.toString().trim());
        } else if (elementName.equals("component-family")) {
            this.rendererConfig.setComponentFamily(this.chars.toString().trim());
        } else if (elementName.equals("renderer-extension")) {
            // do nothing
        } else if (elementName.equals("renders-children")) {
            // do nothing
        } else if (elementName.equals("exclude-attributes")) {
            // do nothing
        } else if (elementName.equals("tag-name")) {
            // do nothing
        } else if (elementName.equals("body-tag")) {
            this.rendererConfig.setBodyTag(this.chars.toString().trim());
        } else if (elementName.equals("facet")) {
            // As in parseComponentConfig, every collected facet is copied into the open renderer.
            for (Iterator itr = this.facetList.iterator(); itr.hasNext();) {
                this.rendererConfig.addFacetConfig((FacetConfig) itr.next());
            }
        } else {
            this.parseShared(elementName);
        }
    }

    /**
     * Parse elementName that are shared between multiple configuration elements
     * and their sub-elements and attributes.
     * 
     * @param elementName
     *            The element name being ended
     * @exception SAXException
     *                if a parsing exception occurs
     */
    private void parseShared(String elementName) throws SAXException {
        // attribute-name
        if (elementName.equals("attribute-name")) {
            // attribute-name is matched only against the two supported-component containers; under
            // any other id it is ignored here.
            int currentElement = this.currentElementIdStack.peek().intValue();
            switch (currentElement) {
                case FacesConfigParser.SUPPORTED_COMPONENT_TYPE_ELEMENT:
                    this.supportedComponentTypeConfig.setAttributeName(this.chars.toString().trim());
                    break;
                case FacesConfigParser.SUPPORTED_COMPONENT_CLASS_ELEMENT:
                    this.supportedComponentClassConfig.setAttributeName(this.chars.toString().trim());
                    break;
            }
        }
        // icon
        else if (elementName.equals("icon")) {
            // Handles icon's end tag. iconConfig was filled by its small-icon and large-icon
            // children. Because icon pushes no id, the owner's id is on top and decides which
            // holder receives the icon.
            int currentElement = this.currentElementIdStack.peek().intValue();
            switch (currentElement) {
                case FacesConfigParser.ATTRIBUTE_ELEMENT:
                    this.attributeConfig.setIcon(this.iconConfig);
                    break;
                case FacesConfigParser.COMPONENT_ELEMENT:
                    this.componentConfig.setIcon(this.iconConfig);
                    break;
                case FacesConfigParser.CONVERTER_ELEMENT:
                    this.converterConfig.setIcon(this.iconConfig);
                    break;
                case FacesConfigParser.MANAGED_BEAN_ELEMENT:
                    this.managedBeanConfig.setIcon(this.iconConfig);
                    break;
                case FacesConfigParser.MANAGED_PROPERTY_ELEMENT:
                    this.managedPropertyConfig.setIcon(this.iconConfig);
                    break;
                case FacesConfigParser.NAVIGATION_CASE_ELEMENT:
                    this.navigationCaseConfig.setIcon(this.iconConfig);
                    break;
                case FacesConfigParser.NAVIGATION_RULE_ELEMENT:
                    this.navigationRuleConfig.setIcon(this.iconConfig);
                    break;
                case FacesConfigParser.PROPERTY_ELEMENT:
                    this.propertyConfig.setIcon(this.iconConfig);
                    break;
                case FacesConfigParser.REFERENCED_BEAN_ELEMENT:
                    this.referencedBeanConfig.setIcon(this.iconConfig);
                    break;
                case FacesConfigParser.RENDER_KIT_ELEMENT:
                    this.renderKitConfig.setIcon(this.iconConfig);
                    break;
                case FacesConfigParser.RENDERER_ELEMENT:
                    this.rendererConfig.setIcon(this.iconConfig);
                    break;
                case FacesConfigParser.VALIDATOR_ELEMENT:
                    this.validatorConfig.setIcon(this.iconConfig);
                    break;
                case FacesConfigParser.FACET_ELEMENT:
                    this.facetConfig.setIcon(this.iconConfig);
                    break;
                case FacesConfigParser.RESOURCE_BUNDLE_ELEMENT:
                    // A resource-bundle takes icons as IconBean, so the two icon paths are copied
                    // into a new bean.
                    this.iconBean = new IconBean();
                    this.iconBean.setLargeIcon(this.iconConfig.getLargeIcon());
                    this.iconBean.setSmallIcon(this.iconConfig.getSmallIcon());
                    this.resourceBundleBean.addIcon(this.iconBean);
                    break;
            }
            // Cleared for every owner, including owners with no case above, whose icon is dropped.
            this.iconConfig = null;
        }
        // small-icon
        else if (elementName.equals("small-icon")) {
            // small-icon and large-icon need an open icon element, because they write into the
            // iconConfig that its start tag created.
            this.iconConfig.setSmallIcon(this.chars.toString().trim());
        }
        // large-icon
        else if (elementName.equals("large-icon")) {
            this.iconConfig.setLargeIcon(this.chars.toString().trim());
        }
        // default-value
        else if (elementName.equals("default-value")) {
            // default-value is kept only for attribute and property owners.
            int currentElement = this.currentElementIdStack.peek().intValue();
            if (currentElement == FacesConfigParser.ATTRIBUTE_ELEMENT) {
                this.attributeConfig.setDefaultValue(this.chars.toString().trim());
            } else if (currentElement == FacesConfigParser.PROPERTY_ELEMENT) {
                this.propertyConfig.setDefaultValue(this.chars.toString().trim());
            }
        }
        // description
        else if (elementName.equals("description")) {
            // Pops the DESCRIPTION_ELEMENT pushed in startElement before peeking, so the switch
            // sees the real owner. A description inside managed-bean, for example, ends with
            // MANAGED_BEAN_ELEMENT on top and is stored on managedBeanConfig. Owners not listed,
            // such as application, lose the text.
            this.currentElementIdStack.pop();
            int currentElement = this.currentElementIdStack.peek().intValue();
            switch (currentElement) {
                case FacesConfigParser.ATTRIBUTE_ELEMENT:
                    this.attributeConfig.setDescription(this.chars.toString().trim());
                    break;
                case FacesConfigParser.COMPONENT_ELEMENT:
                    this.componentConfig.setDescription(this.chars.toString().trim());
                    break;
                case FacesConfigParser.CONVERTER_ELEMENT:
                    this.converterConfig.setDescription(this.chars.toString().trim());
                    break;
                case FacesConfigParser.MANAGED_BEAN_ELEMENT:
                    this.managedBeanConfig.setDescription(this.chars.toString().trim());
                    break;
                case FacesConfigParser.MANAGED_PROPERTY_ELEMENT:
                    this.managedPropertyConfig.setDescription(this.chars.toString().trim());
                    break;
                case FacesConfigParser.NAVIGATION_CASE_ELEMENT:
                    this.navigationCaseConfig.setDescription(this.chars.toString().trim());
                    break;
                case FacesConfigParser.NAVIGATION_RULE_ELEMENT:
                    this.navigationRuleConfig.setDescription(this.chars.toString().trim());
                    break;
                case FacesConfigParser.PROPERTY_ELEMENT:
                    this.propertyConfig.setDescription(this.chars.toString().trim());
                    break;
                case FacesConfigParser.REFERENCED_BEAN_ELEMENT:
                    this.referencedBeanConfig.setDescription(this.chars.toString().trim());
                    break;
                case FacesConfigParser.RENDER_KIT_ELEMENT:
                    this.renderKitConfig.setDescription(this.chars.toString().trim());
                    break;
                case FacesConfigParser.RENDERER_ELEMENT:
                    this.rendererConfig.setDescription(this.chars.toString().trim());
                    break;
                case FacesConfigParser.VALIDATOR_ELEMENT:
                    this.validatorConfig.setDescription(this.chars.toString().trim());
                    break;
            }
        }
        // display-name
        else if (elementName.equals("display-name")) {
            // display-name has no id of its own, so the owner is already on top, and most owners
            // take the text directly.
            int currentElement = this.currentElementIdStack.peek().intValue();
            switch (currentElement) {
                case FacesConfigParser.ATTRIBUTE_ELEMENT:
                    this.attributeConfig.setDisplayName(this.chars.toString().trim());
                    break;
                case FacesConfigParser.COMPONENT_ELEMENT:
                    this.componentConfig.setDisplayName(this.chars.toString().trim());
                    break;
                case FacesConfigParser.CONVERTER_ELEMENT:
                    this.converterConfig.setDisplayName(this.chars.toString().trim());
                    break;
                case FacesConfigParser.MANAGED_BEAN_ELEMENT:
                    this.managedBeanConfig.setDisplayName(this.chars.toString().trim());
                    break;
                case FacesConfigParser.MANAGED_PROPERTY_ELEMENT:
                    this.managedPropertyConfig.setDisplayName(this.chars.toString().trim());
                    break;
                case FacesConfigParser.NAVIGATION_CASE_ELEMENT:
                    this.navigationCaseConfig.setDisplayName(this.chars.toString().trim());
                    break;
                case FacesConfigParser.NAVIGATION_RULE_ELEMENT:
                    this.navigationRuleConfig.setDisplayName(this.chars.toString().trim());
                    break;
                case FacesConfigParser.PROPERTY_ELEMENT:
                    this.propertyConfig.setDisplayName(this.chars.toString().trim());
                    break;
                case FacesConfigParser.REFERENCED_BEAN_ELEMENT:
                    this.referencedBeanConfig.setDisplayName(this.chars.toString().trim());
                    break;
                case FacesConfigParser.RENDER_KIT_ELEMENT:
                    this.renderKitConfig.setDisplayName(this.chars.toString().trim());
                    break;
                case FacesConfigParser.RENDERER_ELEMENT:
                    this.rendererConfig.setDisplayName(this.chars.toString().trim());
                    break;
                case FacesConfigParser.VALIDATOR_ELEMENT:
                    this.validatorConfig.setDisplayName(this.chars.toString().trim());
                    break;
                case FacesConfigParser.FACET_ELEMENT:
                    this.facetConfig.setDisplayName(this.chars.toString().trim());
                    break;
                case FacesConfigParser.RESOURCE_BUNDLE_ELEMENT:
                    // For a resource-bundle, the name is wrapped in a DisplayNameBean tagged with
                    // the JVM default locale before being added.
                    this.displayNameBean = new DisplayNameBean();
                    this.displayNameBean.setLang(Locale.getDefault().toString());
                    this.resourceBundleBean.addDisplayName(this.displayNameBean);
                    this.displayNameBean.setDisplayName(this.chars.toString().trim());
                    break;
            }
        }
        // property-name
        else if (elementName.equals("property-name")) {
            // property-name belongs either to a managed-property or to a component, converter or
            // validator property; any other owner is logged.
            int currentElement = this.currentElementIdStack.peek().intValue();
            if (currentElement == FacesConfigParser.MANAGED_PROPERTY_ELEMENT) {
                this.managedPropertyConfig.setPropertyName(this.chars.toString().trim());
            } else if (currentElement == FacesConfigParser.PROPERTY_ELEMENT) {
                this.propertyConfig.setPropertyName(this.chars.toString().trim());
            } else {
                FacesConfigParser.log.logp(Level.WARNING, FacesConfigParser.CLASS_NAME, "parseShared",
                                           "FacesConfigParser.endElement(): " + "missing property-name case");
            }
        }
        // property-class
        else if (elementName.equals("property-class")) {
            int currentElement = this.currentElementIdStack.peek().intValue();
            if (currentElement == FacesConfigParser.MANAGED_PROPERTY_ELEMENT) {
                this.managedPropertyConfig.setPropertyClass(this.chars.toString().trim());
            } else if (currentElement == FacesConfigParser.PROPERTY_ELEMENT) {
                this.propertyConfig.setPropertyClass(this.chars.toString().trim());
            } else {
                FacesConfigParser.log.logp(Level.WARNING, FacesConfigParser.CLASS_NAME, "parseShared",
                                           "FacesConfigParser.endElement(): " + "missing property-class case");
            }
        }
        // null-value
        else if (elementName.equals("null-value")) {
            // null-value creates a ValueConfig of type 3 with no text, and type 3 is what
            // populateManageBeans reads as a null entry. The ValueConfig goes to whichever of the
            // four value owners is on top.
            ValueConfig value = new ValueConfig();
            int currentElement = this.currentElementIdStack.peek().intValue();
            if (currentElement == FacesConfigParser.MANAGED_PROPERTY_ELEMENT) {
                value.setValueType(3);
                this.managedPropertyConfig.setValue(value);
            } else if (currentElement == FacesConfigParser.MAP_ENTRY_ELEMENT) {
                value.setValueType(3);
                this.mapEntryConfig.setValue(value);
            } else if (currentElement == FacesConfigParser.VALUES_ELEMENT) {
                value.setValueType(3);
                this.valuesConfig.addValue(value);
            } else if (currentElement == FacesConfigParser.LIST_ENTRY_ELEMENT) {
                value.setValueType(3);
                this.listEntryConfig.addValue(value);
            }
        }
        // suggested-value
        else if (elementName.equals("suggested-value")) {
            int currentElement = this.currentElementIdStack.peek().intValue();
            if (currentElement == FacesConfigParser.ATTRIBUTE_ELEMENT) {
                this.attributeConfig.setSuggestedValue(this.chars.toString().trim());
            } else if (currentElement == FacesConfigParser.PROPERTY_ELEMENT) {
                this.propertyConfig.setSuggestedValue(this.chars.toString().trim());
            }
        }
        // value
        else if (elementName.equals("value")) {
            // A value element yields type 1 with trimmed text and, unlike null-value, may be
            // converted right away.
            ValueConfig value = new ValueConfig();
            value.setValueType(1);
            value.setValue(this.chars.toString().trim());

            int currentElement = this.currentElementIdStack.peek().intValue();
            if (currentElement == FacesConfigParser.MANAGED_PROPERTY_ELEMENT) {
                this.managedPropertyConfig.setValue(value);
            } else if (currentElement == FacesConfigParser.MAP_ENTRY_ELEMENT) {
                this.mapEntryConfig.setValue(value);
            } else if (currentElement == FacesConfigParser.VALUES_ELEMENT) {
                // Perform type conversion
                if (this.valuesConfig.getValueClass() != null) {
                    // Only values inside a values container are converted here, using the Class
                    // loaded from its value-class. Values of map entries are converted later in
                    // endElement, and list entry values are not converted in this class.
                    value.convertValue(this.valuesConfig.getValueClass());
                }
                this.valuesConfig.addValue(value);
            } else if (currentElement == FacesConfigParser.LIST_ENTRY_ELEMENT) {
                this.listEntryConfig.addValue(value);
            }
        }
        // value-class
        else if (elementName.equals("value-class")) {
            // value-class is kept as a name for map-entries and list-entries but is loaded into a
            // Class for values, which is why only values are converted on the spot.
            int currentElement = this.currentElementIdStack.peek().intValue();
            if (currentElement == FacesConfigParser.MAP_ENTRIES_ELEMENT) {
                this.mapEntriesConfig.setValueClass(this.chars.toString().trim());
            } else if (currentElement == FacesConfigParser.VALUES_ELEMENT) {
                this.valuesConfig.setValueClass(this.createClass(this.chars.toString().trim()));
            } else if (currentElement == FacesConfigParser.LIST_ENTRY_ELEMENT) {
                this.listEntryConfig.setValueClass(this.chars.toString().trim());
            }
        }
        // pass-through
        else if (elementName.equals("pass-through")) {
            // pass-through and required are accepted without storing anything when their owner is
            // an attribute or a property. Under any other owner they only log a warning.
            int currentElement = this.currentElementIdStack.peek().intValue();
            switch (currentElement) {
                case FacesConfigParser.ATTRIBUTE_ELEMENT:
                    break;
                case FacesConfigParser.PROPERTY_ELEMENT:
                    break;
                default:
                    FacesConfigParser.log.logp(Level.WARNING, FacesConfigParser.CLASS_NAME, "parseShared",
                                               "FacesConfigParser.parseShared(): unable to parent for " + "elementName [" + elementName + "]");
            }
        }
        // required
        else if (elementName.equals("required")) {
            int currentElement = this.currentElementIdStack.peek().intValue();
            switch (currentElement) {
                case FacesConfigParser.ATTRIBUTE_ELEMENT:
                    break;
                case FacesConfigParser.PROPERTY_ELEMENT:
                    break;
                default:
                    FacesConfigParser.log.logp(Level.WARNING, FacesConfigParser.CLASS_NAME, "parseShared",
                                               "FacesConfigParser.parseShared(): unable to parent for " + "elementName [" + elementName + "]");
            }
        }
        // unknown element or element nested in a description
        else {
            // Catch-all for unknown element names, which log a warning. The exception is markup
            // nested in a description: DESCRIPTION_ELEMENT is still on top, so it is logged at
            // FINEST and ignored.
            int currentElement = this.currentElementIdStack.peek().intValue();
            if (currentElement != FacesConfigParser.DESCRIPTION_ELEMENT) {
                FacesConfigParser.log.logp(Level.WARNING, FacesConfigParser.CLASS_NAME, "parseShared",
                                           "FacesConfigParser.parseShared(): " + "unable to locate : [" + elementName + "]");
            } else {
                FacesConfigParser.log.logp(Level.FINEST, FacesConfigParser.CLASS_NAME, "parseShared",
                                           "FacesConfigParser.parseShared(): " + "ignore nested description element : ["
                                               + elementName + "]");
            }
        }
    }

    /**
     * Resolve external entities during document processing. This
     * implementation loads the known Faces DTDs and schema from the classpath.
     * 
     * @param publicId
     *            Public identifier of the external DTD entity being parsed
     * @param systemId
     *            System identifier of this external DTD entity
     * @exception SAXException
     *                if an error occurs parsing
     */
    @Override
    public InputSource resolveEntity(String publicId, String systemId) throws SAXException {
        if (FacesConfigParser.log.isLoggable(Level.FINE)) {
            FacesConfigParser.log.logp(Level.FINE, FacesConfigParser.CLASS_NAME, "resolveEntity",
                                       "publicId [" + publicId + "]");
            FacesConfigParser.log.logp(Level.FINE, FacesConfigParser.CLASS_NAME, "resolveEntity",
                                       "systemId [" + systemId + "]");
        }

        // Only the three known Faces DTD and schema system ids map to bundled resources. Any other
        // id leaves resourcePath null.
        InputSource isrc = null;
        String resourcePath = null;

        if (systemId != null) {
            // DTD 1.0
            if (systemId.equals("http://java.sun.com/dtd/web-facesconfig_1_0.dtd")) {
                resourcePath = FacesConfigParser.FACES_IMPL_PACKAGE + "/web-facesconfig_1_0.dtd";
            }
            // DTD 1.1
            if (systemId.equals("http://java.sun.com/dtd/web-facesconfig_1_1.dtd")) {
                resourcePath = FacesConfigParser.FACES_IMPL_PACKAGE + "/web-facesconfig_1_1.dtd";
            }
            // Schema 1.2
            if (systemId.equals("http://java.sun.com/xml/ns/javaee/web-facesconfig_1_2.xsd")) {
                resourcePath = FacesConfigParser.FACES_IMPL_PACKAGE + "/web-facesconfig_1_2.xsd";
            }

        }
        if (resourcePath != null) {
            if (FacesConfigParser.log.isLoggable(Level.FINE)) {
                FacesConfigParser.log.logp(Level.FINE, FacesConfigParser.CLASS_NAME, "resolveEntity",
                                           "resourcePath [" + resourcePath + "]");
            }
            // Resources come from the thread context class loader, so the bundled files must be
            // visible to that loader while parsing.
            InputStream input = ThreadContextHelper.getContextClassLoader().getResourceAsStream(resourcePath);

            // A known id whose bundled file is missing is an error; there is no fallback to
            // fetching the declared location.
            if (input == null) {
                throw new SAXException(FacesMessages.getMsg("jsf.error.internal.dtd.not.found", new Object[] { resourcePath }));
            }

            // The public and system ids are copied onto the source, so parser messages and
            // relative references point at the declared location.
            isrc = new InputSource(input);
            isrc.setPublicId(publicId);
            isrc.setSystemId(systemId);

        }
        // Returning null for other ids lets the parser resolve the entity itself, as the SAX
        // EntityResolver contract provides.
        return (isrc);
    }

    /**
     * Receive notification of a recoverable error.
     * Log this error to application log.
     * 
     * @param e
     *            error parsing
     */
    @Override
    public void error(SAXParseException e) throws SAXException {
        // Rethrowing turns every recoverable validation error into a failed parse: the SAX parse
        // stops and parse(InputStream) records the exception.
        FacesConfigParser.log.logp(Level.SEVERE, FacesConfigParser.CLASS_NAME, "error",
                                   "Error while parsing faces-config.xml", e);
        throw e;
    }

    /**
     * Receive notification of a non-recoverable error.
     * Log this error to application log.
     * 
     * @param e
     *            error parsing
     */
    @Override
    public void fatalError(SAXParseException e) throws SAXException {
        // Fatal errors are rethrown and take the same path into the recorded exception.
        FacesConfigParser.log.logp(Level.SEVERE, FacesConfigParser.CLASS_NAME, "fatalError",
                                   "FatalError while parsing faces-config.xml", e);
        throw e;
    }

    /**
     * Receive notification of a warning. Log
     * this warning to application log.
     */
    @Override
    public void warning(SAXParseException e) throws SAXException {
        // Warnings are only logged, and parsing continues.
        FacesConfigParser.log.logp(Level.WARNING, FacesConfigParser.CLASS_NAME, "warning",
                                   "Warning while parsing faces-config.xml", e);
    }

    /**
     * Utility method to return the class
     * given a class name in string format
     */
    private Class createClass(String className) throws SAXException {
        // Classes resolve through the thread context loader, or through this class's loader when
        // there is none. Class.forName with true runs the class's static initialisers.
        ClassLoader cl = ThreadContextHelper.getContextClassLoader();
        if (cl == null) {
            cl = FacesConfigParser.class.getClassLoader();
        }

        Class c = null;
        try {
            // Primitive keywords are looked up first, since forName cannot produce them: int gives
            // int.class, while java.lang.Integer goes to forName.
            if (this.isPrimitive(className)) {
                c = this.getPrimitiveClass(className);
            } else {
                c = Class.forName(className, true, cl);
            }
        } catch (ClassNotFoundException e) {
            // ClassNotFoundException is wrapped in SAXException. During parsing it then aborts the
            // document like a syntax error, and during initialization initializeConfiguration
            // turns it into FacesException. Linkage errors are not caught here.
            throw new SAXException(e);
        }
        return (c);
    }

    /**
     * Determines if specified class String is the String
     * representation of a Java primitive
     *
     */
    private boolean isPrimitive(String className) {
        return (FacesConfigParser.primitiveClasses.containsKey(className));
    }

    /**
     * Returns the java primitive class that corresponds to
     * the Java primitive class String.
     */
    private Class getPrimitiveClass(String className) {
        return (FacesConfigParser.primitiveClasses.get(className));
    }

    /*
     * Create a new instance of the specified class.
     */
    private Object createInstance(Class instanceClass) throws FacesException {
        Object o = null;
        try {
            // Uses the public no-argument constructor. Exceptions thrown by the constructor itself
            // are not wrapped here.
            o = instanceClass.newInstance();
        } catch (InstantiationException e) {
            throw new FacesException(e);
        } catch (IllegalAccessException e) {
            throw new FacesException(e);
        }
        return o;
    }

    /**
     * Returns the primitive class for the given wrapper class name,
     * or null if there is none.
     */
    private Class getCorrespondingPrimitive(String wrapperClassName) {
        Class result = null;
        // A null name returns null. For example, java.lang.Character gives char.class, while
        // java.lang.String or a primitive keyword gives null.
        if (null == wrapperClassName) {
            return null;
        }
        if (wrapperClassName.equals("java.lang.Boolean")) {
            result = boolean.class;
        } else if (wrapperClassName.equals("java.lang.Byte")) {
            result = byte.class;
        } else if (wrapperClassName.equals("java.lang.Double")) {
            result = double.class;
        } else if (wrapperClassName.equals("java.lang.Float")) {
            result = float.class;
        } else if (wrapperClassName.equals("java.lang.Integer")) {
            result = int.class;
        } else if (wrapperClassName.equals("java.lang.Character")) {
            result = char.class;
        } else if (wrapperClassName.equals("java.lang.Short")) {
            result = short.class;
        } else if (wrapperClassName.equals("java.lang.Long")) {
            result = long.class;
        }
        return result;
    }

    /**
     * <p>
     * Verify that Faces is to validate the xml.
     * The default is false.
     * </p>
     *
     * @param sc
     *            The ServletContext for this application
     */

    private boolean validateTheXml(ServletContext sc) {
        // Only exactly true or false is accepted; TRUE or yes throws FacesException, and a missing
        // parameter means false.
        String validateXml = sc.getInitParameter("com.sun.faces.validateXml");

        if (validateXml != null) {
            if (!validateXml.equals("true") && !validateXml.equals("false")) {
                Object[] obj = new Object[1];
                obj[0] = "validateXml";
                throw new FacesException(MessageUtils.getExceptionMessageString("com.sun.faces.INVALID_INIT_PARAM", obj));
            }
        } else {
            validateXml = "false";

        }

        // new Boolean(String) is true only for true ignoring case, which after the check above can
        // only be the literal true.
        return (new Boolean(validateXml)).booleanValue();
    }

    private Exception getExceptionWhileParsing() {
        return this.exceptionWhileParsing;
    }

    private void setExceptionWhileParsing(Exception exception) {
        // The flag and the exception are always set together; parse(URL) checks the flag and
        // throws the exception.
        this.failedParsing = true;
        this.exceptionWhileParsing = exception;
    }

    private void resetExceptionWhileParsing() {
        // Called from startDocument, so each document starts with no recorded failure.
        this.failedParsing = false;
        this.exceptionWhileParsing = null;
    }

    /**
     * Return the top level resource this config points to.
     * 
     * @return the URL of th resource
     */
    private URL getTopLevelResource() {
        return this.topLevelResource;
    }

    /**
     * Sets the top level resource.
     * 
     * @param url
     *            the URL of the resource
     */
    private void setTopLevelResource(URL url) {
        this.topLevelResource = url;
    }

    /**
     * Returns a new parser holding shallow copies of this object's lists.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {

        // The copy is built with the constructor, so it gets a fresh non-validating parser and
        // empty scratch state. Only the listed result lists are copied, into new ArrayList objects
        // that share the same config holders with this parser.
        FacesConfigParser fcp = new FacesConfigParser();

        fcp.applicationList = new ArrayList<ApplicationConfig>(this.applicationList);
        fcp.componentList = new ArrayList<ComponentConfig>(this.componentList);
        fcp.converterList = new ArrayList<ConverterConfig>(this.converterList);
        fcp.factoryList = new ArrayList<FactoryConfig>(this.factoryList);
        fcp.managedBeanList = new ArrayList<ManagedBeanConfig>(this.managedBeanList);
        fcp.navigationRuleList = new ArrayList<NavigationRuleConfig>(this.navigationRuleList);
        fcp.referencedBeanList = new ArrayList<ReferencedBeanConfig>(this.referencedBeanList);
        fcp.renderKitList = new ArrayList<RenderKitConfig>(this.renderKitList);
        fcp.validatorList = new ArrayList<ValidatorConfig>(this.validatorList);
        fcp.lifecycleList = new ArrayList<LifecycleConfig>(this.lifecycleList);

        return fcp;
    }

    /**
     * <p>
     * Verify that Faces is to verify the classes.
     * </p>
     * 
     * @param sc
     *            The ServletContext for this application
     */
    private boolean shouldVerifyObjects(ServletContext sc) {
        // Same true/false rule as validateTheXml, applied to the verifyObjects parameter; a
        // missing parameter means false.
        String verifyObjects = sc.getInitParameter(FacesConfigParser.VERIFY_OBJECTS);

        if (verifyObjects != null) {
            if (!verifyObjects.equals("true") && !verifyObjects.equals("false")) {
                Object[] obj = new Object[1];
                obj[0] = "validateXml";
                throw new FacesException(MessageUtils.getExceptionMessageString("com.sun.faces.INVALID_INIT_PARAM", obj));
            }
        } else {
            verifyObjects = "false";

        }

        return (new Boolean(verifyObjects)).booleanValue();
    }

    /**
     * <p>
     * Register the Faces ELResolver and ELContextListener with the JSP
     * container, or set up an ExpressionFactory when JSP 2.1 is not available.
     * </p>
     *
     * @param context
     *            the ServletContext
     */
    public static void registerELResolverAndListenerWithJsp(ServletContext context) {
        // isJspTwoOne treats a null default factory as not JSP 2.1, which sends this method down
        // the ExpressionFactory branch.
        JspFactory jspFactory = JspFactory.getDefaultFactory();
        // The associate is looked up through the initialization thread-local, so this static
        // method finds it only on the thread that ran initializeApplicationAssociate.
        ApplicationAssociate appAssociate = ApplicationAssociate.getInstance(FacesConfigParser.getExternalContextDuringInitialize());
        JspApplicationContext jspAppContext = null;

        // Without JSP 2.1 there is no JSP application context to share an ExpressionFactory, so
        // one is created directly from the init parameter's class name or from the fixed default.
        if (!FacesConfigParser.isJspTwoOne(jspFactory)) {
            String elFactType = context.getInitParameter(FacesConfigParser.EXPRESSION_FACTORY);
            if ((elFactType == null) || "".equals(elFactType.trim())) {
                elFactType = "org.apache.el.ExpressionFactoryImpl";
            }

            try {
                // Class.forName here uses the loader that defined this class. Any failure, such as
                // a missing class or a wrong type, is logged and leaves the associate without an
                // expression factory.
                ExpressionFactory factory = (ExpressionFactory) Class.forName(elFactType).newInstance();
                appAssociate.setExpressionFactory(factory);
            } catch (Exception e) {
                if (FacesConfigParser.log.isLoggable(Level.SEVERE)) {
                    FacesConfigParser.log.logp(Level.SEVERE, FacesConfigParser.CLASS_NAME,
                                               "registerELResolverAndListenerWithJsp", "Error Instantiating ExpressionFactory" + e.toString());
                }
            }

        } else {
            // With JSP 2.1 but no application context for this servlet context, nothing is
            // registered at all.
            if (jspFactory.getJspApplicationContext(context) == null) {
                if (FacesConfigParser.log.isLoggable(Level.FINE)) {
                    FacesConfigParser.log.logp(Level.FINE, FacesConfigParser.CLASS_NAME,
                                               "registerELResolverAndListenerWithJsp",
                                               "No JSP Application Context found in Servlet Context.");
                }
                return;
            }
            // register the ELResolver and the ELContextListener here.
            CompositeELResolver compositeELResolverForJsp = new FacesCompositeELResolver(
                                                                                         FacesCompositeELResolver.ELResolverChainType.JSP);
            // The composite resolver of the JSP chain type is stored on the associate and also
            // added to the JSP context below, so JSP EL reaches Faces objects through it.
            if (appAssociate != null) {
                appAssociate.setFacesELResolverForJsp(compositeELResolverForJsp);
            }

            // and add it to the JspApplicationContext
            jspAppContext = JspFactory.getDefaultFactory().getJspApplicationContext(context);

            if (appAssociate != null) {
                // In this branch the associate adopts the JSP container's ExpressionFactory, so
                // Faces and JSP create expressions with the same factory.
                appAssociate.setExpressionFactory(jspAppContext.getExpressionFactory());
            }

            // addELResolver throws IllegalStateException once the application has started serving
            // requests. That exception is tolerated only in unit test mode.
            try {
                jspAppContext.addELResolver(compositeELResolverForJsp);
            } catch (java.lang.IllegalStateException e) {
                if (!Util.isUnitTestModeEnabled()) {
                    throw e;
                }
            }

            // The listener is registered with the JSP application context, which notifies it
            // whenever the container creates an ELContext.
            ELContextListenerImpl elContextListener = new ELContextListenerImpl();
            jspAppContext.addELContextListener(elContextListener);
        }

    }

    private static boolean isJspTwoOne(JspFactory jspFactory) {
        // A missing factory counts as not JSP 2.1.
        if (jspFactory == null) {
            return false;
        }

        // Presence is tested by reflection on the factory's runtime class, so the check itself
        // never invokes the method.
        try {
            // getJspApplicationContext() is only present from JSP 2.1 on
            jspFactory.getClass().getMethod("getJspApplicationContext", new Class[] { ServletContext.class });
            return true;
        } catch (NoSuchMethodException nsme) {
            // A missing method is logged at SEVERE as an incorrect JSP level, and initialization
            // continues on the ExpressionFactory path.
            if (FacesConfigParser.log.isLoggable(Level.SEVERE)) {
                FacesConfigParser.log.logp(Level.SEVERE, FacesConfigParser.CLASS_NAME, "isJspTwoOne",
                                           MessageUtils.getExceptionMessageString("com.sun.faces.INCORRECT_JSP_VERSION"));
            }

            return false;
        }
    }

}
