// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Calls each @SubscribeEvent method whose parameter takes the posted event (and, for a generic
 * event, names its type). A registered class brings its static methods, a registered object its
 * instance methods.
 */
public class EventBus {
	private static final class Listener {
		final Object owner;
		final Object target;
		final Method method;
		final Type filter;

		Listener(Object owner, Object target, Method method) {
			this.owner = owner;
			this.target = target;
			this.method = method;
			Type parameter = method.getGenericParameterTypes()[0];
			this.filter = parameter instanceof ParameterizedType ? ((ParameterizedType) parameter).getActualTypeArguments()[0] : null;
		}
	}

	private final List<Listener> listeners = new ArrayList<>();

	public synchronized void register(Object target) {
		boolean isStatic = target instanceof Class;
		Class<?> clazz = isStatic ? (Class<?>) target : target.getClass();
		for (Listener listener : listeners)
			if (listener.owner == target) return;
		for (Method method : clazz.getMethods())
			if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers()) == isStatic
					&& method.getParameterCount() == 1 && Event.class.isAssignableFrom(method.getParameterTypes()[0]))
				listeners.add(new Listener(target, isStatic ? null : target, method));
	}

	public synchronized void unregister(Object target) { listeners.removeIf(listener -> listener.owner == target); }

	/** True when the event was cancelled. */
	public boolean post(Event event) {
		List<Listener> snapshot;
		synchronized (this) {
			snapshot = new ArrayList<>(listeners);
		}
		// Every listener runs, even after a cancel; Forge orders by priority and skips cancelled
		// events for listeners without receiveCanceled.
		for (Listener listener : snapshot) {
			if (!listener.method.getParameterTypes()[0].isInstance(event)) continue;
			if (event instanceof GenericEvent && listener.filter instanceof Class && listener.filter != ((GenericEvent<?>) event).getGenericType()) continue;
			try {
				listener.method.invoke(listener.target, event);
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException(e.getCause() == null ? e : e.getCause());
			}
		}
		return event.isCancelable() && event.isCanceled();
	}
}
