/*
 * Supplies a fixed table of web container message texts to Java's ResourceBundle machinery, keyed
 * by short dotted identifiers. Most texts start with an SRVE code ending in E, W or I, and many
 * hold numbered placeholders such as {0} that this class never fills in. getContents hands the
 * static table to ListResourceBundle, which reads it the first time a key is looked up and answers
 * later lookups from its own map. No other state exists, so only the table's rows decide what
 * getString returns.
 */
package com.ibm.ws.webcontainer.resources;

import java.util.ListResourceBundle;

/**
 * By ResourceBundle naming rules, a lookup of base name com.ibm.ws.webcontainer.resources.Messages
 * for a Portuguese locale picks this class before the base bundle. A key missing from this table
 * is then looked up in the parent bundle, and if no bundle in the chain has it,
 * MissingResourceException is thrown. For example, getString("File.not.found") returns "SRVE0190E:
 * File not found: {0}" exactly as stored, braces included.
 */
public class Messages_pt extends ListResourceBundle { 

	/**
	 * ListResourceBundle calls this to build its key-to-value map. Each row must be a two-element
	 * array of a String key and its value, and a null key or value makes that load fail with
	 * NullPointerException. If two rows shared a key, the later row would overwrite the earlier
	 * one in the map.
	 */
	public Object[][] getContents() {
		// Returns the static array itself rather than building a new one. The static field is set
		// when the class is initialized, so it is already filled before any instance can call this
		// method, even though the field is declared below it.
		return resources;
	}

	/**
	 * Each row is {key, message}. Keys are matched as literal strings, so dots, brackets and
	 * braces inside a key such as "Error.reported.{0}" are plain characters and are never
	 * substituted. Only the message side carries placeholders, and callers must pass arguments for
	 * each index it uses, such as {0} to {2} in "[{0}].Destroy.successful". Texts split with + are
	 * compile-time constants, so each is stored as one joined string. The entries under
	 * webAppModule are labels and descriptions with no SRVE code or placeholders. "unit.ms" and
	 * "unit.none" are likewise plain unit labels.
	 */
	private static final Object[][] resources = {

			
			  {"ARD.Not.Enabled","SRVE0306W: ARD is not enabled so so attempts to do asynchronous includes and " +
		   "insertFragment calls will all be synchronous"},
			
			{"ARD.not.enabled.request.on.chains.not.supported",
		        "SRVE0324W: Asynchronous Request Dispatcher is not enabled. " +
		        "Therefore, the HttpQueueInboundDefault and HttpQueueInboundDefaultSecure chains " +
		        "might not  handle your requests properly ."}, 
			
			 {"ARD.not.enabled.these.chains.not.supported", "SRVE0323I: The Asynchronous Request Dispatcher is not enabled. Requests sent through" +
			 		" either the HttpQueueInboundDefault or the HttpQueueInboundDefaultSecure chain might not be properly handled." }, 
			
				{"Application.classpath","SRVE0234I: Application class path=[{0}]"},

				{"Cannot.set.buffer.size.after.data","SRVE0186E: Can't set buffer size after data has been written to stream"},

				{"Check.your.classpath.ensure.all.classes.present","SRVE0187E: Check your class path to ensure that all classes required by the servlet are present."},

				{"Class.{0}.does.not.implement.servlet","SRVE0188E: Class {0} does not implement servlet"},

				{"Engine.Exception.[{0}]", "SRVE0232E: Internal Server Error. <br> Exception Message: [{0}]"},

				{"Error.Initializing.for.Next.Request", "SRVE0070E: Error initializing for next request"},

				{"Error.Parsing.Parameters", "SRVE0133E: An error occurred while parsing parameters. {0}"},

				{"Error.Report", "SRVE0233E: Error Report"},
				
				{"Error.in.WebContainer.custom.property.value", "SRVE0310E: There was an error in a custom property: {1}" }, 

				{"Error.occurred.while.finishing.request", "SRVE0189E: Error occurred while finishing request"},

				{"Error.occurred.while.invoking.error.reporter", "SRVE0115E: Error occurred while invoking error reporter {0}"},
				
				{"Error.reported.{0}","SRVE0295E: Error reported: {0}"},
		
				{"Exceeding.maximum.hash.collisions", "SRVE0326E: The maximum number of parameter key hashcode collisions allowed per request {0} has been exceeded."},
				{"Exceeding.maximum.parameters", "SRVE0325E: Exceeding maximum parameters allowed per request {0} ,current {1} , cannot add more." },
				
				{"Exception","SRVE0315E: An execption occurred: {0}"},
				
				{"ExtensionFactory.[{0}].associated.with.patterns.[{1}]", "SRVE0240I: Extension Factory [{0}] has been associated with patterns [{1}]."},

				{"ExtensionFactory.[{0}].registered.successfully", "SRVE0239I: Extension Factory [{0}] was registered successfully."},
				
				{"Failed.to.initialize.webapp.{0}", "SRVE0015E: Failure to initialize Web application {0}"},
				
				{"File.not.found", "SRVE0190E: File not found: {0}"},
				
				{"Filter.found.but.injection.failure", "SRVE0320E: The [{0}] filter was found, but a resource injection failure has occurred."},

				{"Forbidden.Web.Security.Exception", "SRVE0218E: Forbidden: Web Security Exception"},

				{"IO.Error", "SRVE0120E: IO Error {0}"},

				{"Illegal.Argument.Trying.to.write.chars","SRVE0011E: Illegal Argument Exception: Trying to write < 0 chars"},

				{"Illegal.Argument:.Bootstrap.File.Not.Found","SRVE0041E: Illegal Argument Exception: Bootstrap file not found"},

				{"Illegal.Argument:.Invalid.Content.Length","SRVE0042E: Illegal Argument Exception: Invalid content length"},

				{"Illegal.Argument:.Invalid.Date.Format",	 "SRVE0053E: Illegal Argument Exception: Invalid date format"},

				{"Illegal.Argument:.Invalid.Directory.Specified:.{0}","SRVE0061E: Illegal Argument Exception: Invalid directory specified: {0}"},

				{"Illegal.Argument:.Invalid.Header.Format",	"SRVE0016E: Illegal Argument Exception: Invalid header format"},

				{"Illegal.Argument:.Invalid.ObjectPool.Instantiated.","SRVE0109E: Illegal Argument Exception: Invalid ObjectPool instantiated."},

				{"Illegal.Argument:.Missing.Resource.Bootstrap.Properties","SRVE0086E: Illegal Argument Exception: Missing resource bootstrap properties"},

				{"Illegal.Argument:.Missing.flag.value","SRVE0108E: Illegal Argument Exception: Missing flag value"},

				{"Illegal.Argument:.ScriptName.must.be.the.first.part.of.the.URI" ,"SRVE0103E: Illegal Argument Exception: ScriptName must be the first part of the URI"},

				{"Illegal.Argument:.Trying.to.write.<.0.bytes","SRVE0121E: Illegal Argument Exception: Trying to write &lt; 0 bytes"},

				{"Illegal.Argument:.Unsupported.flag","SRVE0056E: Illegal Argument Exception: Unsupported flag"},

				{"Illegal.Argument:.{0}.is.not.a.directory.", 	"SRVE0031E: Illegal Argument Exception: {0} is not a directory."},

				{"Illegal.from.included.servlet",	"SRVE0194E: Illegal from included servlet"},

				{"Invalid.Content.Length", "SRVE0080E: Invalid content length"},

				{"Invalidation.Exception:.{0}.was.created","SRVE0126E: Invalidation Exception: {0} was created"},
				
				{"Listener.found.but.injection.failure", "SRVE0322E: The [{0}] listener class was found, but a resource injection failure has occurred."},

				{"Missing.required.initialization.parameter","SRVE0196E: Missing required initialization parameter: {0}"},

				{"No.Error.to.Report",	"SRVE0219I: No Error to Report"},

				{"Null.Filter.Mapping","SRVE0307W: null mapping for filter. This may occur if you try to specify a * mapping on a pre-2.5 app."},

				{"Object.Pool.Disabled", "SRVE0305W: ObjectPoolService is unavailable. SRTConnectionContext pooling disabled."},

				{"Object.Pool.Exception.Class.could.not.be.instantiated.[{0}]","SRVE0099E: Object Pool Exception: Class [{0}] could not be instantiated."},

				{"OutputStream.already.obtained", "SRVE0199E: OutputStream already obtained"},

				{"Root.Error", "SRVE0225I: Root Error-"},

				{"Serving.JSP.Not.Allowed", "SRVE0221E: Serving contents of JSP files is not allowed."},

				{"Servlet.Could.not.find.required.servlet.class", "SRVE0200E: Servlet [{0}]: Could not find required class - {1}"},

				{"Servlet.Engine.Transports", "Web Container"},

				{"Servlet.found.but.corrupt", "SRVE0202E: Servlet [{0}]: {1} was found, but is corrupted:\n"},

				
				{"Servlet.found.but.injection.failure", "SRVE0319E: For the [{0}] servlet, {1} servlet class was found, but a resource injection failure has occurred."},

				{"Servlet.has.become.temporarily.unavailable.for.service:.{0}", "SRVE0095I: Servlet has become temporarily unavailable for service: {0}"},

				{"Servlet.not.a.servlet.class", "SRVE0201E: Servlet [{0}]: not a servlet class"},

				{"Servlet.unload.initiated:.{0}","SRVE0097I: Servlet unload initiated: {0}"},

				{"Servlet.unloaded:.{0}","SRVE0021I: Servlet unloaded: {0}"},

				{"Servlet.wait.for.destroy.timeout.has.expired,.destroy.will.be.forced:.{0}","SRVE0055I: Servlet wait for destroy time-out has expired, destroy will be forced: {0}"},

				{"Servlet.was.found.but.is.missing.another.required.class", "SRVE0203E: Servlet [{0}]: {1} was found, but is missing another required class.\n"},

				{"Session.releaseSession().threw.an.unexpected.exception", "SRVE0105E: An exception occurred in Session.releaseSession()"},

				{"StackTrace", "SRVE0223I: StackTrace:"},

				{"Target.Servlet", "SRVE0224I: Target Servlet:"},

				{"This.error.implies.servlet.was.originally.compiled.with.classes.which.cannot.be.located.by.server", "SRVE0206E: This error typically implies that the servlet was originally compiled with classes which cannot be located by the server.\n"},

				{"Unable.to.bind.hostname.[{0}].to.servletHost.[{1}]",	"SRVE0060E: Unable to bind host name [{0}] to servletHost [{1}]"},

				{"Uncaught.destroy().exception.thrown.by.servlet.{0}:.{2}", "SRVE0058E: Did not realize destroy() exception created by servlet {0} in application {1}: {2}"},

				{"Uncaught.init().exception.thrown.by.servlet.{0}:.{2}", "SRVE0100E: Uncaught init() exception created by servlet {0} in application {1}: {2}"},

				{"Uncaught.initialization.exception.thrown.by.servlet", "SRVE0207E: Uncaught initialization exception created by servlet"},

				{"Uncaught.service().exception.root.cause.{0}:.{1}", "SRVE0014E: Uncaught service() exception root cause {0}: {1}"},

				{"Uncaught.service().exception.thrown.by.servlet.{0}:.{2}","SRVE0068E: Uncaught exception created in one of the service methods of the servlet {0} in application {1}. Exception created : {2}"},

				{"Unsupported.conversion","SRVE0208E: Unsupported conversion"},

				{"Using.[{0}].as.server.root","SRVE0241I: Using [{0}] as the server root in getTempDirectory()."},

				{"Waiting.servlet.to.finish.servicing.requests:.{0}","SRVE0066I: Waiting for servlet to finish servicing requests: {0}"},

				{"Web.Group.VHost.Not.Found",	"SRVE0255E: A WebGroup/Virtual Host to handle {0} has not been defined."},

				{"WebApp.destroy.encountered.errors", "SRVE0297E: WebApp {0} destroy encountered errors: {1}"},

				{"WebAppSecurityCollaborator", "SRVE0035E: WebAppSecurityCollaborator"},

				{"Wrapped.Error", "SRVE0220I: Wrapped Error-"},

				{"Writer.already.obtained","SRVE0209E: Writer already obtained"},

				{"[{0}].Destroy.successful","SRVE0253I: [{2}] [{1}] [{0}]: Destroy successful."},

				{"[{0}].Initialization.successful", "SRVE0242I: [{2}] [{1}] [{0}]: Initialization successful."},

				{"[{0}].reported.an.error",	 "SRVE0235E: [{0}] reported an error"},

				{"[{0}][{1}][Servlet.LOG]:.{2}",	"SRVE0180I: [{0}] [{1}] [Servlet.LOG]: {2}"},

				{"[{0}][{1}][Servlet.LOG]:.{2}:.{3}", "SRVE0181I: [{0}] [{1}] [Servlet.LOG]: {2}: {3}"},

				{"annotation.helper.cannot.create", "SRVE0263E: The annotation helper {0} cannot be instantiated."},

				{"annotation.helper.not.defined", "SRVE0261E: The annotation helper {0} has not been defined."},

				{"annotation.helper.wrong.type", "SRVE0262E: The annotation helper {0} is not of type com.ibm.wsspi.webcontainer.AnnotationHelper."},

				{"be.debugged.by.recompiling.the.servlet.using.only.the.classes.in.the.application's.runtime.classpath", "SRVE0210I: This problem can be debugged by recompiling the servlet using only the classes in the application's runtime class path\n"},

				{"cannot.use.error.page", "SRVE0260E: The server cannot use the error page specified for your application to handle the Original Exception printed below."},

				{"chown.failed", "SRVE0288E: chown failed, tried to run command: [{0}] Exit Code: [{1}]"},

				{"class.compiled.using.proper.case", "SRVE0230E: Check that the class was compiled using the proper case (as defined in the class definition).\n"},

				{"class.not.found", "SRVE0213E: class not found"},

				{"class.not.renamed.after.compiled", "SRVE0231E: Check that the class file was not renamed after it was compiled."},

				{"class.resides.in.proper.package.directory", "SRVE0227E: Check that the class resides in the proper package directory.\n"},

				{"class.transfered.using.binary.mode", "SRVE0229E: Check that the class was transferred to the filesystem using a binary transfer mode.\n"},

				{"class.{0}.could.not.be.instantiated", "SRVE0211E: The class {0} could not be instantiated"},

				{"class.{0}.not.accessible", "SRVE0212E: class {0} not accessible"},

				{"classname.defined.in.server.using.proper.case.and.fully.qualified.package", "SRVE0228E: Check that the classname has been defined in the server using the proper case and fully qualified package.\n"},

				{"context.root.already.in.use", "SRVE0164E: Web Application {0} uses the context root {1}, which is already in use by Web Application {2}. Web Application {3} will not be loaded."},

				{"could.not.create.wrapper.for.servlet", "SRVE0299E: Could not create wrapper for servlet [{0}]"},

				{"encountered.problems.while.removing.servlet","SRVE0301I: Encountered problems while removing servlet {0}. Details: {1}"},

				{"error.adding.channel","SRVE0312E: There was an adding while adding a channel: {0}"},

				{"error.adding.servlet.mapping.file.handler", "SRVE0278E: Error while adding servlet mapping --> {0}."},

				{"error.adding.servlet.mapping.for.servlet","SRVE0275E: Error while adding servlet mapping for servlet [{0}] in application [{1}]: {2}"},

				{"error.initializing.extension.factories", "SRVE0264E: Error occured while initializing Extension Factories: {0}"},

				{"error.initializing.filters", "SRVE0267E: Error occured while initializing filters: {0}"},

				{"error.initializing.servlet", "SRVE0276E: Error while initializing Servlet [{0}]: {1}"},

				{"error.notifying.listeners.of.WebApp.start", "SRVE0265E: Error occured while notifying listeners of WebApp start: {0}"},

				{"error.obtaining.session.context", "SRVE0268E: Error obtaining Session Context for the WebApp: {0}"},

				{"error.occurred.processing.request", "SRVE0185E: An error has occurred while processing request:"},

				{"error.on.collaborator.started.call", "SRVE0237E: Error occurred while invoking initialization collaborator on started() call"},

				{"error.on.collaborator.starting.call", "SRVE0236E: Error occurred while invoking initialization collaborator on starting() call"},

				{"error.processing.global.listeners.for.webapp", "SRVE0279E: Error occured while processing global listeners for the application {0}: {1}"},

				{"error.while.adding.servlet.mapping.for.path", "SRVE0274W: Error while adding servlet mapping for path-->{0}, wrapper-->{1}, application-->{2}."},

				{"error.while.adding.static.file.processor", "SRVE0302E: Error while adding static file processor: {0}"},

				{"error.while.initializing.jsp.as.servlet", "SRVE0273E: Error while initializing JSP as servlet [{0}] in application [{1}]: {2}"},

				{"error.while.initializing.servlets", "SRVE0266E: Error occured while initializing servlets: {0}"},

				{"error.while.setting.WebAppAttributes", "SRVE0282E: Error occured while setting WebAppAttribues: {0} "},

				{"exception.caught.destroying.context", "SRVE0285E: Exception caught while destroying context: {0}"},

				{"exception.caught.in.notifyServletContextCreated", "SRVE0284E: Exception caught in notifyServletContextCreated: {0}"},

				{"exception.caught.in.notifyServletContextDestroyed", "SRVE0286E: Exception caught in notifyServletContextDestroyed: {0}"},

				{"exception.occured.while.creating.wrapper.for.servlet", "SRVE0298E: Exception occured while creating wrapper for servlet [{0}]: {1}"},

				{"exception.while.initializing.context", "SRVE0283E: Exception caught while initializing context: {0}"},

				{"extension.processor.failed.to.initialize.in.factory", "SRVE0280E: Extension processor failed to initialize in factory [{0}]: {1}"},

				{"failed.to.create.temp.directory",	 "SRVE0289E: Failed to create temp directory: {0}"},

				{"failed.to.load.converter.properties","SRVE0156E: Failed to load converter.properties file {0}"},

				{"failed.to.load.encoding.properties", "SRVE0155E: Failed to load encoding.properties file {0}"},
				
				{"failed.to.remove.webmodule","SRVE0314E: Failed to remove webmodule {0}: {1}" },

				{"filtering.by.asterisk", "SRVE0308E: Filtering by asterisk is not allowed. "},

				{"host.has.not.been.defined", "SRVE0204E: The host {0} has not been defined"},

				{"host.on.port.has.not.been.defined", "SRVE0205E: The host {0} on port {1} has not been defined. "},

				{"illegal.servlet.mapping", "SRVE0270E: Illegal servlet mapping encountered for servlet {0}."},

				{"init.exception.thrown.by.filter.at.startup", "SRVE0321E: The [{0}] filter did not load during start up."},

				{"instantiate.collaborator.exception","SRVE0140E: Could not instantiate the security collaborator {0}"},

				{"invalid.count", "SRVE0214E: invalid count"},

				{"invalid.query.string", "SRVE0318W: Invalid character in query string."},

				{"jsp.processor.not.defined.skipping","SRVE0272W: JSP Processor not defined. Skipping : {0}"},

				{"loading.web.module", "SRVE0169I: Loading Web Module: {0}."},

				{"log.servlet.error", "SRVE0293E: [Servlet Error]-[{0}]: {1}"},

				{"log.servlet.error.and.message", "SRVE0294E: [Servlet Error]-[{0}]: {1}: {2}"},

				{"log.servlet.message",	"SRVE0292I: Servlet Message - [{0}]:.{1}"},

				{"log.servlet.message.with.throwable", "SRVE0296E: [{0}][{1}][Servlet.LOG]:.{2}:.{3}"},

				{"mapping.already.exists", "SRVE0300E: Mapping already Exists [{0}][{1}]: {2}"},

				{"mapping.for.directorybrowsingservlet.already.exists", "SRVE0277W: Mapping for DirectoryBrowsingServlet already exists"},

				{"module.[{0}].successfully.bound.to.virtualhost.[{1}]", "SRVE0250I: Web Module {0} has been bound to {1}."},

				{"need.to.add.a.new.virtual.host.alias","SRVE0317W: You may need to add a new virtual host alias of *:<your port> to the same virtual host that [{0}] is under."},

				{"no.jsp.extension.handler.found", "SRVE0269W: No Extension Processor found for handling JSPs"},

				{"non-HTTP.request.or.response","SRVE0215E: non-HTTP request or response"},

				{"post.body.contains.less.bytes.than.specified","SRVE0216E: post body contains less bytes than specified by content-length"},

				{"postInvoke.Security.Exception.","SRVE0138E: postInvoke Security Exception"},

				{"preInvoke.Security.Exception.","SRVE0139E: Exception in Security preInvoke {0}"},

				{"property.configuration.change","SRVE0259W: The {0} property is now configurable only at the WebContainer level."},

				{"property.has.changed","SRVE0257W: The semantics for the {0} property on the transport have changed."},

				{"property.not.applicable", "SRVE0258W: The {0} attribute under the transport no longer applies."},

				{"reaper.destroying.servlet.[{0}]","SRVE0246I: Reaper thread destroying servlet: [{0}]."},

				{"reaper.removing.mapping.[{0}].for.servlet.[{1}]","SRVE0245I: Reaper thread removing mapping: [{0}] for servlet: [{1}]."},

				{"reaper.thread.error", "SRVE0247E: Error during reaper thread execution."},

				{"reaper.unloading.servlet.[{0}]", "SRVE0244I: Reaper thread unloading servlet: [{0}]."},

				{"reaper.with.interval.[{0}].limit.[{1}].started","SRVE0243I: Reaper thread interval: [{0}] and inactive limit:[{1}] started."},

				{"request.matches.context.root","SRVE0316W: Request matches the context root [{0}] under the virtual host alias of [{1}]."},

				{"request.processor.already.present.for.mapping", "SRVE0281E: Request Processor already present for mapping: {0}"},

				{"resource.path.has.to.start.with.slash", "SRVE0238E: Resource paths should have a leading slash"},

				{"server.root.is.null", "SRVE0287E: server.root is null"},

				{"servlet.name.for.servlet.mapping.not.found", "SRVE0303E: Servlet name for the servlet mapping {0} could not be found."},

				{"servlet.on.blocked.list.{0}", "SRVE0309E: Servlet on the blocked list: {0}"},

				{"servletrequestwrapper.is.not.an.instance.of.so.wrapped.logic.may.be.bypassed","SRVE0304E: ServletRequestWrapper [{0}] is not an instance of [{1}] so wrapped logic may be bypassed."},

				{"setbuffer.size.called.after.write", "SRVE0157E: setBufferSize() called after first write to Output Stream/Writer"},

				{"sync.tothread.not.set.for.server.[{0}]","SRVE0249W: Application {0} has requested SyncToOSThread, but the server is not enabled for SyncToOSThread"},

				{"threadpool.not.used","SRVE0251W: The threadpool configured under the webcontainer is not being used."},

				{"transport.error", "SRVE0311E: There was an error in the transport: {0}"},

				{"transport.migration.error", "SRVE0313E: Error occured while migrating transport at port {0} to the corresponding chain: {1}"},

				{"transports.detected", "SRVE0252W: Transports and Chains have been detected! The transports have been changed to use a new model. " +
						"Use the migration utilities to migrate the transports to the new model. " +
						"The threadpool configuration under the webcontainer will not be used with these transports."},

				{"unable.to.use.default.temp.directory", "SRVE0291E: Unable to use default temp directory: {0} read:{1} write:{2}"},

				{"unable.to.use.specified.temp.directory","SRVE0290E: Unable to use specified temp directory: {0} read:{1} write:{2}"},

				{"uncaught.init.exception.thrown.by.servlet", "SRVE0271E: Uncaught init() exception created by servlet [{0}] in application [{1}]: {2}"},

				{"unit.ms", "MILLISECOND"},

				{"unit.none", "N/A"},

				{"unsupported.request.encoding.[{0}]", "SRVE0254E: Failed to set request character encoding: [{0}]."},

				{"usertransaction.rollback.exception", "SRVE0160E: Exception while rolling back UserTransaction: {0}"},

				{"waiting.to.destroy.filter.[{0}]","SRVE0248I: Requests are currently being processed. Waiting up to 60 seconds before forcing filter destroy."},

				{"web.container.copyright", "SRVE0161I: IBM WebSphere Application Server - Web Container.  Copyright IBM Corp. 1998-2008"},

				{"web.container.jsp.spec.level", "SRVE0163I: Supported JSP Specification Level: 2.1"},

				{"web.container.servlet.spec.level", "SRVE0162I: Servlet Specification Level: 2.5"},

				{"webAppModule", "Web Applications"},

				{"webAppModule.desc", "The performance data on Web applications, servlets, and JSP files."},

				{"webAppModule.numLoadedServlets", "LoadedServletCount"},

				{"webAppModule.numLoadedServlets.desc", "The number of servlets that are loaded."},

				{"webAppModule.numReloads", "ReloadCount"},

				{"webAppModule.numReloads.desc", "The number of servlets that are reloaded."},

				{"webAppModule.servlets", "Servlets"},

				{"webAppModule.servlets.concurrentRequests", "ConcurrentRequests"},

				{"webAppModule.servlets.concurrentRequests.desc", "The number of requests that are concurrently processed."},

				{"webAppModule.servlets.desc", "A collection containing the performance data per servlet and JSP file."},

				{"webAppModule.servlets.loadedSince", "LoadedSince"},

				{"webAppModule.servlets.numErrors", "ErrorCount"},

				{"webAppModule.servlets.numErrors.desc","The total number of times an error has been received from the servlet or JSP."},

				{"webAppModule.servlets.responseTime", "ServiceTime"},

				{"webAppModule.servlets.responseTime.desc","The average response time,in milliseconds, in which a servlet request is finished."},

				{"webAppModule.servlets.totalRequests","RequestCount"},

				{"webAppModule.servlets.totalRequests.desc","The total number of requests that a servlet processed."},

				{"webAppModule.servlets.urls", "URLs"},

				{"webAppModule.url.concurrentRequests","URIConcurrentRequests"},

				{"webAppModule.url.concurrentRequests.desc","The number of requests processing concurrently for a uri associated with a servlet."},

				{"webAppModule.url.responseTime", "URIServiceTime"},

				{"webAppModule.url.responseTime.desc","The average service response time,in milliseconds, for a uri associated with a servlet."},

				{"webAppModule.url.totalRequests","URIRequestCount"},

				{"webAppModule.url.totalRequests.desc","The total number of requests processed for a uri associated with a servlet."},

				{"webcontainer.not.initialized", "SRVE0256E: WebContainer has not been initialized."},

				{"{0}.is.not.a.valid.class","SRVE0217E: {0} is not a valid class"},
		
	};
}
