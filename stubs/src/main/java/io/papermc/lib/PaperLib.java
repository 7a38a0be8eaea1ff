// Stand-in for PaperLib.
package io.papermc.lib;

public final class PaperLib {

    public static boolean isPaper() {
        // Reads the stubs.platform property here; PaperLib detects Paper from the server's
        // classes.
        return "paper".equals(System.getProperty("stubs.platform"));
    }
}
