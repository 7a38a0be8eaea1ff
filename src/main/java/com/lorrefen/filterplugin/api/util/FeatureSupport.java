/*
 * Checks at runtime whether the MiniMessage class can be loaded, returning false rather than
 * throwing when it is absent.
 */
package com.lorrefen.filterplugin.api.util;

public final class FeatureSupport {

    public static boolean hasMiniMessage() {
        try {
            Class.forName("net.kyori.adventure.text.minimessage.MiniMessage");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
