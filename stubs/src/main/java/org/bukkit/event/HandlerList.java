// Stand-in for Bukkit's HandlerList.
package org.bukkit.event;

import java.util.*;
import org.bukkit.plugin.Plugin;

public final class HandlerList {

    /**
     * One global map here, unlike Bukkit's handler list per event type.
     */
    public static final Map<Listener, Plugin> LISTENERS = new LinkedHashMap<>();

    public static void unregisterAll(Plugin plugin) {
        LISTENERS.values().removeIf(plugin::equals);
    }
}
