// Stand-in for Bukkit's PluginManager.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import org.bukkit.event.*;

public class PluginManager {

    public void registerEvents(Listener listener, Plugin plugin) {
        HandlerList.LISTENERS.put(listener, plugin);
    }

    /**
     * Calls matching handlers in registration order, ignoring priority and ignoreCancelled, which
     * Bukkit honours.
     */
    public void callEvent(Object event) {
        for (Listener listener : HandlerList.LISTENERS.keySet()) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(listener, event);
                    } catch (ReflectiveOperationException e) {
                        System.err.println(e.getCause());
                    }
                }
            }
        }
    }
}
