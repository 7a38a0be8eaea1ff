// Stand-in for Bukkit's ChatColor.
package org.bukkit;

public final class ChatColor {

    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        // Unlike Bukkit, the code letter keeps its case and x is not matched.
        return textToTranslate.replaceAll(altColorChar + "([0-9A-Fa-fK-Ok-oRr])", "\u00a7$1");
    }
}
