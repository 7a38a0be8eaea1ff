package com.lorrefen.filterplugin.api.model;

import java.util.UUID;

/**
 * Immutable record holding one chat message with its sender's name, UUID and channel.
 */
public record FilterRequest(String message, String playerName, UUID playerUUID, String channel) {
}
