// Stand-in for the Minecraft server, and the example host. Arguments: the players online, as NAME,
// NAME=op or NAME=perm1,perm2. Input lines: "NAME chat", "NAME /command args", "console /command args".
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	final Map<String, Player> players = new LinkedHashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
	private final JavaPlugin plugin;

	public Server(File folder, String... players) throws ReflectiveOperationException {
		Bukkit.server = this;
		for (String player : players) {
			String[] parts = (player + "=").split("=", -1);
			this.players.put(parts[0], new Player(parts[0], Arrays.asList(parts[1].split(","))));
		}
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.init(this, new File(folder, "plugins/" + description.get("name")));
		plugin.onEnable();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public void handle(String line) throws ReflectiveOperationException {
		String[] words = (line + " ").split(" ", 2);
		CommandSender sender = words[0].equals("console") ? System.out::println : players.get(words[0]);
		if (words[1].startsWith("/")) {
			String[] args = words[1].substring(1).split(" ");
			if (((Map<?, ?>) description.get("commands")).containsKey(args[0])) {
				// The value onCommand returns is ignored here; Bukkit sends the command's usage
				// message when it returns false.
				plugin.onCommand(sender, new Command(args[0]), args[0], Arrays.copyOfRange(args, 1, args.length));
			}
		} else {
			AsyncPlayerChatEvent event = new AsyncPlayerChatEvent((Player) sender, words[1].trim());
			// Listeners run at once on the calling thread, whereas Bukkit fires this event for
			// player chat off the main server thread.
			pluginManager.callEvent(event);
			if (!event.isCancelled()) {
				for (Player player : players.values()) {
					player.sendMessage("<" + words[0] + "> " + event.getMessage());
				}
			}
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), args);
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			server.handle(in.nextLine());
		}
	}
}
