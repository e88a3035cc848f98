/*
 * Blocks chat messages that contain configured bad words and lets players edit that word list in
 * game. The chat listener reads the Badwords list from the plugin's in-memory config on every
 * message. The add and remove subcommands instead read and rewrite config.yml on disk, then call
 * reloadConfig so the listener sees the change. onEnable must run first so that the default config
 * exists and the listener is registered.
 */
package me.norsalio.antiswear;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

	public void onEnable() {
		
		// Copies the bundled config.yml into the data folder only if none exists there, so edits
		// already on disk survive restarts and onCommand has a file to rewrite.
		saveDefaultConfig();
		// Registering this plugin as its own listener is what routes chat events to
		// onAsyncPlayerChat.
		getServer().getPluginManager().registerEvents(this, this);
		
	}
	
	 @EventHandler
	 public void onAsyncPlayerChat(AsyncPlayerChatEvent event){
		
		 Player player = event.getPlayer();
		 String msg = event.getMessage().toLowerCase();
		 
		 for(String word : getConfig().getStringList("Badwords")){

			 // Both sides are lowercased, so matching is case-insensitive and by substring. With
			 // the entry HELL, the message Hello becomes hello, contains hell and is blocked, and
			 // so would shell.
			 if(msg.contains(word.toLowerCase())){
				 // && binds tighter than ||, so the sender is blocked when Ignore-Ops is false and
				 // they are op, or whenever they lack antiswearsystem.bypass.
				 if(!(getConfig().getBoolean("Ignore-Ops")) && player.isOp() || !(player.hasPermission("antiswearsystem.bypass"))){
					 
					 // Cancelling drops the message for everyone, and only the sender gets the
					 // No-Swear text, with its & colour codes translated.
					 event.setCancelled(true);
					 player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("No-Swear")));
					 
					 for (Player all : Bukkit.getOnlinePlayers()){

						 // Uses the same grouping as above: a player is notified if Notify-Ops is
						 // true and they are op, or if they hold antiswearsystem.notify. %player
						 // and %word become the sender's name and the word as it is stored in the
						 // config.
						 if(getConfig().getBoolean("Notify-Ops") && all.isOp() || all.hasPermission("antiswearsystem.notify")){
							 
							 all.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Notify-Staff").replace("%player", player.getName()).replace("%word", word)));
							
						 }
					 }
					 // Stops after the first matching word, so one message yields at most one
					 // warning and one round of staff notices.
					 break;
				 }
			 }
		 }
	 }

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		
		// Every path returns true, so Bukkit never prints the command's usage text, and an unknown
		// subcommand falls through with no reply.
		if (!(sender instanceof Player)) {
			sender.sendMessage("This command cannot be performed by the console.");
			return true;
		}
		
		Player player = (Player) sender;
		if (cmd.getName().equalsIgnoreCase("antiswearsystem")) {
			if(args.length == 0){
				player.sendMessage(ChatColor.GOLD + "" + ChatColor.BOLD + "* " + ChatColor.RESET + ChatColor.GREEN + "A plugin created by: " + ChatColor.YELLOW + "ExampleDev");
				player.getWorld().playSound(player.getLocation(), Sound.NOTE_PLING, 1, 1);
				return true;
			}else{
				// Edits go straight to the config file on disk
				File configFile = new File(this.getDataFolder(),"config.yml");
				// Each successful save reloads the config that the chat check reads.
				YamlConfiguration config = YamlConfiguration.loadConfiguration(configFile);
				
				 if(args[0].equalsIgnoreCase("add")){
					 	if(player.hasPermission("antiswearsystem.add")){
						 if(args.length == 1){
							 player.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.RED + "Invalid" + ChatColor.DARK_GRAY + "] " + ChatColor.YELLOW + "/antiswearsystem add <word>");
							 player.getWorld().playSound(player.getLocation(), Sound.ANVIL_LAND, 1, 1);
						 }else if(args.length == 2){
							// The duplicate check is exact and case-sensitive, unlike the chat
							// match, so Hell can be added beside hell.
							if(config.getStringList("Badwords").contains(args[1])){
							 player.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.RED + "Error" + ChatColor.DARK_GRAY + "] " + ChatColor.YELLOW + "That word is already in the badwords list.");
							 player.getWorld().playSound(player.getLocation(), Sound.ANVIL_LAND, 1, 1);
							}else{
							
							 List<String> wordlist = config.getStringList("Badwords");
							 wordlist.add(args[1]);
							 config.set("Badwords", wordlist);
							 try {
								config.save(configFile);
								// Reloading after the save copies the new list into the config the
								// chat listener reads. On IOException neither step happens and the
								// player gets no reply.
								reloadConfig();
							} catch (IOException e) {
								e.printStackTrace();
								return true;
						}
							 player.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.GOLD + "Anti-Swear-System" + ChatColor.DARK_GRAY + "] " + ChatColor.GREEN + "You have added the word " + ChatColor.YELLOW + args[1] + ChatColor.GREEN + " to the badwords list.");
							 player.getWorld().playSound(player.getLocation(), Sound.LEVEL_UP, 1, 1);
						 }
						 }else{
						 // Three or more arguments land here, so a phrase containing spaces cannot
						 // be stored as one entry.
						 player.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.RED + "Invalid" + ChatColor.DARK_GRAY + "] " + ChatColor.YELLOW + "/antiswearsystem add <word>");
						 player.getWorld().playSound(player.getLocation(), Sound.ANVIL_LAND, 1, 1);
						 }
					 }else{
					 player.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.RED + "Error" + ChatColor.DARK_GRAY + "] " + ChatColor.YELLOW + "You don't have permission to perform that command.");
					 player.getWorld().playSound(player.getLocation(), Sound.ANVIL_LAND, 1, 1);
					 }
				 }
				 
			   if(args[0].equalsIgnoreCase("remove")){
				   if(player.hasPermission("antiswearsystem.remove")){
					 if(args.length == 1){
						 player.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.RED + "Invalid" + ChatColor.DARK_GRAY + "] " + ChatColor.YELLOW + "/antiswearsystem remove <word>");
						 player.getWorld().playSound(player.getLocation(), Sound.ANVIL_LAND, 1, 1);
					 }else if(args.length == 2){
						 if(!(config.getStringList("Badwords").contains(args[1]))){
							 player.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.RED + "Error" + ChatColor.DARK_GRAY + "] " + ChatColor.YELLOW + "That word wasn't found in the badwords list.");
							 player.getWorld().playSound(player.getLocation(), Sound.ANVIL_LAND, 1, 1);
						 }else{
							 
							 List<String> wordlist = config.getStringList("Badwords");
							 // List.remove(Object) drops only the first exact, case-sensitive
							 // occurrence, so a word stored twice needs two removes.
							 wordlist.remove(args[1]);
							 config.set("Badwords", wordlist);
							 try {
								config.save(configFile);
								reloadConfig();
							} catch (IOException e) {
								e.printStackTrace();
								return true;
						}
							 player.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.GOLD + "Anti-Swear-System" + ChatColor.DARK_GRAY + "] " + ChatColor.GREEN + "You have removed the word " + ChatColor.YELLOW + args[1] + ChatColor.GREEN + " from the badwords list.");
							 player.getWorld().playSound(player.getLocation(), Sound.LEVEL_UP, 1, 1);
						 }
					 }else{
						 player.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.RED + "Invalid" + ChatColor.DARK_GRAY + "] " + ChatColor.YELLOW + "/antiswearsystem remove <word>");
						 player.getWorld().playSound(player.getLocation(), Sound.ANVIL_LAND, 1, 1);
					 }
				   }else{
					 player.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.RED + "Error" + ChatColor.DARK_GRAY + "] " + ChatColor.YELLOW + "You don't have permission to perform that command.");
					 player.getWorld().playSound(player.getLocation(), Sound.ANVIL_LAND, 1, 1);
				 }
			 }
		}
	 }
	return true;
  }
}
