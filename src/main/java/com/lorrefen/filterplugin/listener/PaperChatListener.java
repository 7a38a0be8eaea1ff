/*
 * Handles Paper's AsyncChatEvent. It flattens the component message to plain text, passes it to
 * the plugin's filter, and cancels the event when the result is null or blocked. For a blocked
 * message it tells the player the reason, using the configurable MiniMessage template when
 * MiniMessage is available and otherwise a fixed component. For a null result it sends a generic
 * error.
 */
package com.lorrefen.filterplugin.listener;

import com.lorrefen.filterplugin.LorrefenFilter;
import com.lorrefen.filterplugin.api.model.FilterResponse;
import com.lorrefen.filterplugin.api.util.FeatureSupport;

import io.papermc.paper.event.player.AsyncChatEvent;

import java.util.function.Function;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;
import net.kyori.adventure.text.format.Style;
import net.kyori.adventure.text.format.TextDecoration;
import net.kyori.adventure.text.minimessage.MiniMessage;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

public class PaperChatListener implements Listener {

    /**
     * The <blocked> placeholder is replaced with the reason text before MiniMessage parses the
     * string.
     */
    private static final String BLOCKED_MESSAGE_FORMAT =
            "<aqua>Lorrefen |</aqua> <yellow>Message was blocked due to the following: \"</yellow><red><bold><blocked></bold></red><yellow>\"</yellow>";

    /**
     * Fallback used when MiniMessage is unavailable; it builds the same colors and layout as the
     * default template.
     */
    private static final Function<String, Component> BLOCKED_MESSAGE = blockedReason ->
            Component.empty()
            .append(Component.text("Lorrefen | ", NamedTextColor.AQUA))
            .append(Component.text("Message was blocked due to the following: \"", NamedTextColor.YELLOW))
            .append(Component.text(blockedReason).style(Style.style().color(NamedTextColor.RED).decoration(TextDecoration.BOLD, true)))
            .append(Component.text("\"", NamedTextColor.YELLOW));

    private static final Component ERROR_MESSAGE = Component.empty()
            .append(Component.text("An error occurred while sending your message. Please try again.", NamedTextColor.RED));

    private final LorrefenFilter plugin;
    private final boolean supportsMiniMessage;
    private final String blockedMessageFormat;

    public PaperChatListener(LorrefenFilter plugin) {
        this.plugin = plugin;
        // Checked once at construction, not per event.
        this.supportsMiniMessage = FeatureSupport.hasMiniMessage();
        // The "blocked-message" config key overrides the default template; a blank value turns off
        // the blocked notice.
        this.blockedMessageFormat = plugin.getConfig().getString("blocked-message", BLOCKED_MESSAGE_FORMAT);
    }

    /**
     * ignoreCancelled skips messages already cancelled by earlier handlers, and HIGH priority runs
     * after LOW and NORMAL handlers.
     */
    @EventHandler(ignoreCancelled = true, priority = EventPriority.HIGH)
    public void onAsyncChat(AsyncChatEvent e) {
        Player player = e.getPlayer();

        // Serializing to plain text drops formatting, so a colored "hi" reaches the service as
        // "hi".
        String message = PlainTextComponentSerializer.plainText().serialize(e.message());

        FilterResponse filterResponse = this.plugin.filter(player, message);

        // Both a failed filter call and a block cancel the message.
        if (filterResponse == null || filterResponse.isBlocked()) {
            e.setCancelled(true);

            if (filterResponse != null && filterResponse.isBlocked()) {
                // With a null or blank template the message is still cancelled, but the player
                // gets no notice.
                if (this.blockedMessageFormat != null && !this.blockedMessageFormat.isBlank()) {
                    if (this.supportsMiniMessage) {
                        Component blockedMessage = MiniMessage.miniMessage().deserialize(
                                this.blockedMessageFormat.replace("<blocked>", filterResponse.getBlockedReason()));
                        player.sendMessage(blockedMessage);
                    } else {
                        player.sendMessage(BLOCKED_MESSAGE.apply(filterResponse.getBlockedReason()));
                    }
                }
            } else if (filterResponse == null) {
                player.sendMessage(ERROR_MESSAGE);
            }
        }
    }
}
