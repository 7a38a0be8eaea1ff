// Stand-in for the Paper/Spigot server; args: paper|spigot, plugins folder; input lines: <player> <message>.
package stubs;

import io.papermc.paper.event.player.AsyncChatEvent;
import java.io.File;
import java.util.*;
import net.kyori.adventure.text.Component;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class StandInServer {

    public static void main(String[] args) throws Exception {
        System.setProperty("stubs.platform", args[0]);
        Map<String, String> description = new Yaml().load(StandInServer.class.getResourceAsStream("/plugin.yml"));
        Server server = new Server();
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.get("main")).getConstructor().newInstance();
        plugin.init(server, new File(args[1], description.get("name")));
        plugin.onEnable();
        Scanner input = new Scanner(System.in);
        while (input.hasNextLine()) {
            String[] line = input.nextLine().split(" ", 2);
            PlayerEvent event = args[0].equals("paper")
                    ? new AsyncChatEvent(new Player(line[0]), Component.text(line[1]))
                    : new AsyncPlayerChatEvent(new Player(line[0]), line[1]);
            // Events run on the calling thread here, whereas Paper and Spigot fire these chat
            // events asynchronously.
            server.getPluginManager().callEvent(event);
            if (!event.isCancelled()) {
                System.out.println("<" + line[0] + "> " + line[1]);
            }
        }
        plugin.onDisable();
    }
}
