/*
 * Rewrites a ComponentRegistrar's components so that creating any named component runs inside a
 * trace section labelled with that name. processRegistrar copies the list in its original order.
 * Each named component is swapped for a copy whose factory delegates to createTracedComponent.
 * Components with a null name are passed through unchanged.
 */
package app.tracing;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;

import java.util.ArrayList;
import java.util.List;

public class TracingComponentProcessor implements ComponentRegistrarProcessor {
    private static Object createTracedComponent(String name, Component component, ComponentContainer container) {
        try {
            TraceSection.beginSection(name);
            return component.getFactory().create(container);
        } finally {
            TraceSection.endSection();
        }
    }

    @Override
    public List<Component<?>> processRegistrar(ComponentRegistrar componentRegistrar) {
        ArrayList components = new ArrayList();
        for (final Component component : componentRegistrar.getComponents()) {
            String name = component.getName();
            Component wrapped = component;
            if (name != null) {
                // Named components get their creation wrapped in a trace section.
                wrapped = component.withFactory(container -> createTracedComponent(name, component, container));
            }
            components.add(wrapped);
        }
        return components;
    }
}
