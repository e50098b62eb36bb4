/*
 * Supplies the application classes that the test faces-config documents name, so
 * FacesConfigParserTest can find them in the configured runtime. They are listeners, a converter
 * that cannot be constructed, and decorators that take the runtime's default handler or state
 * manager through a one-argument constructor. Resolvers answer one fixed name and pass everything
 * else back to what they were given, and a managed bean's setters receive the configured values.
 * Decorators forward only to the instance they were given, so the test can check what the runtime
 * handed in.
 */
package com.ibm.ws.jsf.configuration;

import com.sun.faces.el.DummyPropertyResolverImpl;

import java.beans.FeatureDescriptor;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.el.ELContext;
import javax.el.ELResolver;
import javax.faces.application.NavigationHandler;
import javax.faces.application.StateManager;
import javax.faces.application.StateManagerWrapper;
import javax.faces.application.ViewHandler;
import javax.faces.application.ViewHandlerWrapper;
import javax.faces.context.FacesContext;
import javax.faces.convert.NumberConverter;
import javax.faces.el.PropertyResolver;
import javax.faces.el.VariableResolver;
import javax.faces.event.ActionEvent;
import javax.faces.event.ActionListener;
import javax.faces.event.PhaseEvent;
import javax.faces.event.PhaseId;
import javax.faces.event.PhaseListener;

/**
 * The application classes that the test faces-config documents name.
 */
public class Fixtures {

    public static class TestActionListener implements ActionListener {
        public void processAction(ActionEvent event) {
        }
    }

    public static class TestPhaseListener implements PhaseListener {
        public void afterPhase(PhaseEvent event) {
        }

        public void beforePhase(PhaseEvent event) {
        }

        public PhaseId getPhaseId() {
            // ANY_PHASE makes the lifecycle call this listener around every phase.
            return PhaseId.ANY_PHASE;
        }
    }

    /** A converter that cannot be made: it has no no-argument constructor. */
    public static class UnmakeableConverter extends NumberConverter {
        /**
         * With only this constructor the class has no no-argument one, so making it by reflection
         * fails, which is what trips verifyObjects.
         */
        public UnmakeableConverter(String pattern) {
            this.setPattern(pattern);
        }
    }

    /** Decorates the ViewHandler it is given. */
    public static class DecoratingViewHandler extends ViewHandlerWrapper {
        /**
         * Kept as handed over at construction, so getWrapped lets the test check which instance
         * the runtime passed in.
         */
        private final ViewHandler wrapped;

        public DecoratingViewHandler(ViewHandler wrapped) {
            this.wrapped = wrapped;
        }

        @Override
        protected ViewHandler getWrapped() {
            return this.wrapped;
        }
    }

    /** Decorates the NavigationHandler it is given. */
    public static class DecoratingNavigationHandler extends NavigationHandler {
        /**
         * Extends NavigationHandler directly, so its one abstract method forwards by hand and
         * there is no getWrapped to inspect.
         */
        private final NavigationHandler wrapped;

        public DecoratingNavigationHandler(NavigationHandler wrapped) {
            this.wrapped = wrapped;
        }

        @Override
        public void handleNavigation(FacesContext context, String fromAction, String outcome) {
            this.wrapped.handleNavigation(context, fromAction, outcome);
        }
    }

    /** Decorates the StateManager it is given. */
    public static class DecoratingStateManager extends StateManagerWrapper {
        private final StateManager wrapped;

        public DecoratingStateManager(StateManager wrapped) {
            // StateManagerWrapper forwards each call to getWrapped, which returns this instance.
            this.wrapped = wrapped;
        }

        @Override
        protected StateManager getWrapped() {
            return this.wrapped;
        }
    }

    /** Resolves the property fromPropertyResolver of any object, and hands every other one to the previous resolver. */
    public static class NamedPropertyResolver extends DummyPropertyResolverImpl {
        private final PropertyResolver previous;

        public NamedPropertyResolver(PropertyResolver previous) {
            this.previous = previous;
        }

        @Override
        public Object getValue(Object base, Object property) {
            // Only the exact property name matches; every other base and property, null included,
            // goes to the previous resolver.
            return "fromPropertyResolver".equals(property) ? "property-resolved" : this.previous.getValue(base, property);
        }
    }

    /** Resolves fromVariableResolver, and hands every other name to the previous resolver. */
    public static class NamedVariableResolver extends VariableResolver {
        private final VariableResolver previous;

        public NamedVariableResolver(VariableResolver previous) {
            this.previous = previous;
        }

        @Override
        public Object resolveVariable(FacesContext context, String name) {
            // Only the exact name matches; any other name, null included, goes to the previous
            // resolver.
            return "fromVariableResolver".equals(name) ? "variable-resolved" : this.previous.resolveVariable(context, name);
        }
    }

    /** Resolves fromElResolver. */
    public static class NamedELResolver extends ELResolver {
        @Override
        public Object getValue(ELContext context, Object base, Object property) {
            // Answers only a top-level name, with a null base. setPropertyResolved(true) tells the
            // composite EL resolver to stop and use this value. For anything else the flag is left
            // unset, so the next resolver in the chain gets its turn.
            if (base == null && "fromElResolver".equals(property)) {
                context.setPropertyResolved(true);
                return "el-resolved";
            }
            return null;
        }

        @Override
        public Class<?> getType(ELContext context, Object base, Object property) {
            // Returns null without marking the property resolved, so type lookups pass on to the
            // next resolver.
            return null;
        }

        @Override
        public void setValue(ELContext context, Object base, Object property, Object value) {
        }

        @Override
        public boolean isReadOnly(ELContext context, Object base, Object property) {
            // Reports every property as read-only, matching a setValue that does nothing.
            return true;
        }

        @Override
        public Iterator<FeatureDescriptor> getFeatureDescriptors(ELContext context, Object base) {
            // Contributes no feature descriptors and no common property type.
            return null;
        }

        @Override
        public Class<?> getCommonPropertyType(ELContext context, Object base) {
            return null;
        }
    }

    /** A managed bean. */
    public static class Bean {
        private String name;
        private int count;
        /**
         * Starts non-null, so reading null back proves a configured null-value was applied.
         */
        private Object nothing = "set";
        /**
         * Both collections stay null until configuration sets them, and the getters return them as
         * they were set.
         */
        private List<Object> items;
        private Map<Object, Object> scores;

        public String getName() {
            return this.name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getCount() {
            return this.count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public Object getNothing() {
            return this.nothing;
        }

        public void setNothing(Object nothing) {
            this.nothing = nothing;
        }

        public List<Object> getItems() {
            return this.items;
        }

        public void setItems(List<Object> items) {
            this.items = items;
        }

        public Map<Object, Object> getScores() {
            return this.scores;
        }

        public void setScores(Map<Object, Object> scores) {
            this.scores = scores;
        }
    }
}
