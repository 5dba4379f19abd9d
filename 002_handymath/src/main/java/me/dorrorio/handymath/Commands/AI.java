/*
 * Answers the /ai command by joining all arguments into one problem string and passing it to the
 * plugin's AI connection, which replies later. Three checks run first, in order: the sender must
 * be a player, there must be arguments, and AI must be enabled. Each failed check ends the command
 * with a message. The answer is sent to the player from a task scheduled on the main thread.
 */
package me.dorrorio.handymath.Commands;

import me.dorrorio.handymath.StartupExecution;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class AI implements CommandExecutor{

    private final StartupExecution plugin;

    public AI(StartupExecution plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command cmd, @NotNull String label, @NotNull String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.DARK_GREEN + "Only players can use AI math!");
            return true;
        }

        Player player = (Player) sender;

        if (args.length == 0) {
            player.sendMessage(ChatColor.DARK_GREEN + "Usage: " + ChatColor.GREEN + "/ai <problem>");
            return true;
        }

        // The connection exists only when this flag is true, so this check must stay ahead of the
        // getAiConnection call below.
        if (!plugin.isAiEnabled()) {
            player.sendMessage(ChatColor.DARK_GRAY + "AI is currently disabled in the config.");
            return true;
        }

        // For example, "/ai 2 plus 2" becomes the problem "2 plus 2".
        String problem = String.join(" ", args);
        player.sendMessage(ChatColor.DARK_GRAY + "Thinking...");

        // The answer arrives asynchronously; send it back on the main server thread
        plugin.getAiConnection().solve(problem).thenAccept(answer -> {
            Bukkit.getScheduler().runTask(plugin, () -> {
                player.sendMessage(ChatColor.DARK_GREEN + "[" + ChatColor.GREEN + "HandyMath AI" + ChatColor.DARK_GREEN + "] " + ChatColor.WHITE + answer);
            });
        });

        return true;
    }
}
