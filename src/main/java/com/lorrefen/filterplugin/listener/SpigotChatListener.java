/*
 * Handles Spigot's AsyncPlayerChatEvent the same way as the Paper listener, but filters the raw
 * string message. It replies with fixed &-code formats translated to Bukkit color codes: a blocked
 * notice carrying the reason, or a generic error when the filter returned null.
 */
package com.lorrefen.filterplugin.listener;

import com.lorrefen.filterplugin.LorrefenFilter;
import com.lorrefen.filterplugin.api.model.FilterResponse;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class SpigotChatListener implements Listener {

    /**
     * &b, &e, &c, &l and &r are translated into color and format codes, and <blocked> is later
     * replaced with the reason.
     */
    private static final String BLOCKED_MESSAGE_FORMAT = "&bLorrefen | &eMessage was blocked due to the following: \"&c&l<blocked>&r&e\"";
    private static final String ERROR_MESSAGE_FORMAT = "&cAn error occurred while sending your message. Please try again.";

    private final LorrefenFilter plugin;

    public SpigotChatListener(LorrefenFilter plugin) {
        this.plugin = plugin;
    }

    /**
     * Same priority and ignoreCancelled semantics as the Paper listener.
     */
    @EventHandler(ignoreCancelled = true, priority = EventPriority.HIGH)
    public void onAsyncChat(AsyncPlayerChatEvent e) {
        Player player = e.getPlayer();

        String message = e.getMessage();

        FilterResponse filterResponse = this.plugin.filter(player, message);

        if (filterResponse == null || filterResponse.isBlocked()) {
            e.setCancelled(true);

            if (filterResponse != null && filterResponse.isBlocked()) {
                // Color codes are translated before the reason is inserted, so an '&' inside the
                // reason stays literal text.
                String blockedMessage = ChatColor
                        .translateAlternateColorCodes('&', BLOCKED_MESSAGE_FORMAT)
                        .replace("<blocked>", filterResponse.getBlockedReason());
                player.sendMessage(blockedMessage);
            } else if (filterResponse == null) {
                String errorMessage = ChatColor.translateAlternateColorCodes('&', ERROR_MESSAGE_FORMAT);
                player.sendMessage(errorMessage);
            }
        }
    }
}
