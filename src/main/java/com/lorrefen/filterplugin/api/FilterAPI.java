/*
 * Posts one chat message as JSON to a configured HTTP filter service and maps the JSON reply into
 * a FilterResponse through Unirest's object mapping, blocking until the reply arrives.
 */
package com.lorrefen.filterplugin.api;

import com.lorrefen.filterplugin.api.model.FilterRequest;
import com.lorrefen.filterplugin.api.model.FilterResponse;

import kong.unirest.GenericType;
import kong.unirest.Unirest;
import kong.unirest.UnirestException;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public final class FilterAPI {

    private final String api;
    private final String endpoint;
    private final String auth;

    public FilterAPI(Plugin plugin) {
        this.api = plugin.getConfig().getString("api", "http://127.0.0.1:25576");
        this.endpoint = plugin.getConfig().getString("endpoint", "/v1/game/filter");
        this.auth = plugin.getConfig().getString("auth", "");
    }

    /**
     * This runs synchronously on the caller's thread; both listeners call it from async chat
     * events.
     */
    public FilterResponse filter(Player player, String message) {
        try {
            return Unirest.post("%s%s".formatted(api, endpoint))
                    .header("Authorization", auth)
                    .header("Content-Type", "application/json")
                    .body(new FilterRequest(message, player.getName(), player.getUniqueId(), ""))
                    .asObject(new GenericType<FilterResponse>() {
                    }).getBody();
        } catch (UnirestException e) {
            // A transport failure becomes null, which LorrefenFilter logs as "Failed to run
            // filter".
            return null;
        }
    }

    public void shutdown() {
        // Unirest.shutDown acts on Unirest's shared static instance.
        Unirest.shutDown();
    }
}
