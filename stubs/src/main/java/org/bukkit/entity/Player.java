// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.UUID;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

public record Player(String name) {

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(name.getBytes());
    }

    /**
     * Prints to stdout here instead of reaching a player's client.
     */
    public void sendMessage(String message) {
        System.out.println("[to " + name + "] " + message);
    }

    public void sendMessage(Component message) {
        sendMessage(LegacyComponentSerializer.legacySection().serialize(message));
    }
}
