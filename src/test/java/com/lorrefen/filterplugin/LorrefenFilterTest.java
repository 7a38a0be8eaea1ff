package com.lorrefen.filterplugin;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import java.util.logging.*;
import org.junit.Test;
import stubs.*;

public class LorrefenFilterTest {

    private static final Path CONFIG = Path.of("target/plugins/LorrefenFilter/config.yml");
    private static final Logger LOGGER = Logger.getLogger("LorrefenFilter");

    /**
     * JUnit builds a new instance for each test method, so each test logs into its own buffer;
     * handlers from earlier tests stay on the shared logger but write elsewhere.
     */
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private final StreamHandler logHandler = new StreamHandler(log, new SimpleFormatter());

    {
        LOGGER.addHandler(logHandler);
    }

    private String chat(String platform, String config, String lines) throws Exception {
        // Port 0 picks a free port; the API accepts the token key, allows one message per player
        // per minute, and blocks any text containing darn in any letter case.
        var api = FilterApiStandIn.start("0", "key", "1", "darn");
        Files.createDirectories(CONFIG.getParent());
        // The api line comes first so that an api key in config overrides it, since SnakeYAML
        // keeps the last duplicate key; the failure test relies on this to point at port 1.
        Files.writeString(CONFIG, "api: http://localhost:" + api.getAddress().getPort() + "\n" + config);
        var chat = new ByteArrayOutputStream();
        var out = System.out;
        System.setOut(new PrintStream(chat, true, "UTF-8"));
        System.setIn(new ByteArrayInputStream(lines.getBytes()));
        StandInServer.main(new String[] {platform, "target/plugins"});
        // Flushed so buffered log records reach the byte buffer before the assertions read it.
        logHandler.flush();
        System.setOut(out);
        api.stop(0);
        return chat.toString("UTF-8");
    }

    @Test
    public void paperPassesCleanChatAndBlocksWithConfiguredMessage() throws Exception {
        assertEquals("<Steve> hi\n[to Alex] \u00a7cblocked word: darn\n",
                chat("paper", "auth: key\nblocked-message: <red><blocked>", "Steve hi\nAlex DARN it"));
        assertTrue(log.toString().contains("Alex sent a blocked message: \"DARN it\" (block reason: \"blocked word: darn\")"));
        // The written config held no endpoint key, so finding one shows the plugin saved the
        // defaults back to the file.
        assertTrue(Files.readString(CONFIG).contains("endpoint: /v1/game/filter"));
    }

    @Test
    public void spigotPassesCleanChatAndBlocksWithColourCodes() throws Exception {
        assertEquals("<Steve> hi\n[to Alex] \u00a7bLorrefen | \u00a7eMessage was blocked due to the following: \"\u00a7c\u00a7lblocked word: darn\u00a7r\u00a7e\"\n",
                chat("spigot", "auth: key\nlog-filtered-messages: false", "Steve hi\nAlex darn"));
        assertEquals("", log.toString());
    }

    @Test
    public void failuresCancelTheMessageAndTellThePlayer() throws Exception {
        String error = "[to Steve] \u00a7cAn error occurred while sending your message. Please try again.\n";
        assertEquals(error, chat("paper", "auth: wrong", "Steve hi"));
        // With a limit of one per minute, the second identical line is refused.
        assertEquals("<Steve> hi\n" + error, chat("paper", "auth: key", "Steve hi\nSteve hi"));
        assertEquals(error, chat("paper", "api: http://localhost:1", "Steve hi"));
        assertTrue(log.toString().matches("(?s).*Failed to filter.*Rate limit exceeded.*Failed to run filter.*"));
    }
}
