// Stand-in for Bukkit's Server.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public class Server {

    /**
     * A new manager per call, unlike Bukkit's single one; listeners live in HandlerList.
     */
    public PluginManager getPluginManager() {
        return new PluginManager();
    }
}
