/*
 * Handles the /ai command by turning the arguments into one problem string and passing it to the
 * plugin's AI connection. Console senders, empty arguments and a disabled AI each get a message
 * and stop early, before anything is sent. The answer comes back through a result callback, and
 * that callback posts it to the player as a gold-tagged chat line.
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

public class AI implements CommandExecutor {

    private final StartupExecution plugin;

    public AI(StartupExecution plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command cmd, @NotNull String label, @NotNull String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.GOLD + "Only players can use AI math!");
            return true;
        }

        Player player = (Player) sender;

        if (args.length == 0) {
            player.sendMessage(ChatColor.GOLD + "Usage: " + ChatColor.YELLOW + "/ai <problem>");
            return true;
        }

        if (!plugin.isAiEnabled()) {
            player.sendMessage(ChatColor.DARK_GRAY + "AI is currently disabled in the config.");
            return true;
        }

        // Arguments are joined with single spaces, so "/ai 2 + 2" becomes the problem "2 + 2".
        String problem = String.join(" ", args);
        player.sendMessage(ChatColor.DARK_GRAY + "Thinking...");

        // Calling solve() on the connection object
        plugin.getAiConnection().solve(problem).thenAccept(answer -> {
            // Bukkit API calls belong on the main server thread, so the callback schedules the
            // chat message there instead of sending it directly.
            Bukkit.getScheduler().runTask(plugin, () -> {
                // Any '&' color codes in the answer are turned into real chat colors.
                player.sendMessage(ChatColor.GOLD + "[" + ChatColor.YELLOW + "MineQuest AI" + ChatColor.GOLD + "] " + ChatColor.translateAlternateColorCodes('&', answer));
            });
        });

        return true;
    }
}
