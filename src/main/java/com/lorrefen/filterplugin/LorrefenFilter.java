/*
 * Plugin entry point: it loads the config, builds the HTTP filter client and registers one chat
 * listener chosen by server type. Listeners call filter() for each chat message. filter() logs a
 * warning and returns null when the call fails or the service reports an error, so listeners treat
 * null as "cancel and show an error". Any other response is returned, and a blocked message may be
 * logged first.
 */
package com.lorrefen.filterplugin;

import com.lorrefen.filterplugin.api.FilterAPI;
import com.lorrefen.filterplugin.api.model.FilterResponse;
import com.lorrefen.filterplugin.listener.PaperChatListener;
import com.lorrefen.filterplugin.listener.SpigotChatListener;

import io.papermc.lib.PaperLib;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public final class LorrefenFilter extends JavaPlugin {

    private FilterAPI filterAPI;
    private boolean logFilteredMessages;

    @Override
    public void onEnable() {
        // copyDefaults plus saveConfig writes to disk any bundled default keys the saved config
        // lacks.
        getConfig().options().copyDefaults(true);
        saveConfig();

        // FilterAPI reads api, endpoint and auth once in its constructor, so it must be built
        // after the config is loaded.
        this.filterAPI = new FilterAPI(this);

        PluginManager pluginManager = getServer().getPluginManager();

        // Only one listener is registered, so each chat message reaches the filter service once.
        if (PaperLib.isPaper()) {
            pluginManager.registerEvents(new PaperChatListener(this), this);
        } else {
            pluginManager.registerEvents(new SpigotChatListener(this), this);
        }

        // A missing key counts as true.
        this.logFilteredMessages = getConfig().getBoolean("log-filtered-messages", true);
    }

    @Override
    public void onDisable() {
        // Handlers are unregistered before Unirest is shut down.
        HandlerList.unregisterAll(this);
        this.filterAPI.shutdown();
    }

    public FilterResponse filter(Player player, String message) {
        FilterResponse filterResponse = this.filterAPI.filter(player, message);

        if (filterResponse == null) {
            getLogger().warning("Failed to run filter for %s".formatted(player.getName()));
            return null;
        } else if (filterResponse.isError()) {
            // Only the reason "rate-limit" gets its own warning; a null or any other reason gets
            // the generic one.
            if (filterResponse.getErrorReason() != null && "rate-limit".equals(filterResponse.getErrorReason())) {
                getLogger().warning("Rate limit exceeded filtering message for %s".formatted(player.getName()));
            } else {
                getLogger().warning("Failed to filter message for %s".formatted(player.getName()));
            }

            return null;
        }

        // Only blocked messages are logged; allowed ones never are.
        if (this.logFilteredMessages) {
            if (filterResponse.isBlocked()) {
                getLogger().info("%s sent a blocked message: \"%s\" (block reason: \"%s\")".formatted(
                        player.getName(),
                        message,
                        filterResponse.getBlockedReason()));
            }
        }

        return filterResponse;
    }
}
