/*
 * Does arithmetic for the /hm command: the first argument picks the operation and the rest are
 * parsed as doubles, and the result goes back to the sender. Any sender type may use it, and every
 * path returns true, so Bukkit treats the command as handled.
 */
package me.dorrorio.handymath.Commands;

import me.dorrorio.handymath.StartupExecution;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Global implements CommandExecutor {

    private final StartupExecution plugin;

    public Global(StartupExecution plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] arguments) {

        // With no subcommand nothing is sent, and returning true keeps Bukkit from printing the
        // usage text.
        if (arguments.length == 0) {
            return true;
        }

        // Each branch matches both the operation name and the exact argument count, so "add 1" or
        // an unknown name matches no branch and the command ends without a reply. A number that
        // fails to parse, as in "add 1 x", throws NumberFormatException and lands in the catch.
        if (arguments[0].equals("add") && arguments.length==3){
            try {
                Double num1 = Double.parseDouble(arguments[1]);
                Double num2 = Double.parseDouble(arguments[2]);
                // Both operands are doubles, so "add 2 3" sends "5.0", not "5".
                Double result = num1+num2;
                sender.sendMessage(ChatColor.GREEN + "Result: " + ChatColor.DARK_GREEN + result);
            } catch (Exception e) {
            sender.sendMessage(ChatColor.GREEN+"Wrong execution of the command, usage:"+ChatColor.DARK_GREEN+" /add x y"+ChatColor.GREEN+".");
            }
        } else if (arguments[0].equals("subtract") && arguments.length==3) {
            try {
                Double num1 = Double.parseDouble(arguments[1]);
                Double num2 = Double.parseDouble(arguments[2]);
                Double result = num1-num2;
                sender.sendMessage(ChatColor.GREEN + "Result: " + ChatColor.DARK_GREEN + result);
            } catch (Exception e) {
                sender.sendMessage(ChatColor.GREEN+"Wrong execution of the command, usage:" + ChatColor.DARK_GREEN +" /add x y"+ChatColor.GREEN+".");
            }
        } else if (arguments[0].equals("multiply") && arguments.length==3) {
            try {
                Double num1 = Double.parseDouble(arguments[1]);
                Double num2 = Double.parseDouble(arguments[2]);
                Double result = num1*num2;
                sender.sendMessage(ChatColor.GREEN + "Result: " + ChatColor.DARK_GREEN + result);
            } catch (Exception e) {
                sender.sendMessage(ChatColor.GREEN+"Wrong execution of the command, usage:" + ChatColor.DARK_GREEN +" /add x y"+ChatColor.GREEN+".");
            }
        } else if (arguments[0].equals("divide") && arguments.length==3) {
            try {
                Double num1 = Double.parseDouble(arguments[1]);
                Double num2 = Double.parseDouble(arguments[2]);
                // Double division does not throw on zero: "divide 1 0" sends Infinity and "divide
                // 0 0" sends NaN.
                Double result = num1/num2;
                sender.sendMessage(ChatColor.GREEN + "Result: " + ChatColor.DARK_GREEN + result);
            } catch (Exception e) {
                sender.sendMessage(ChatColor.GREEN+"Wrong execution of the command, usage:" + ChatColor.DARK_GREEN +" /add x y"+ChatColor.GREEN+".");
            }
        } else if (arguments[0].equals("powers") && arguments.length==3) {
            try {
                Double num1 = Double.parseDouble(arguments[1]);
                Double num2 = Double.parseDouble(arguments[2]);
                // The first argument is the base and the second the exponent, so "powers 2 10"
                // sends 1024.0.
                Double result = Math.pow(num1, num2);
                sender.sendMessage(ChatColor.GREEN + "Result: " + ChatColor.DARK_GREEN + result);
            } catch (Exception e) {
                sender.sendMessage(ChatColor.GREEN+"Wrong execution of the command, usage:" + ChatColor.DARK_GREEN +" /add x y"+ChatColor.GREEN+".");
            }
        } else if (arguments[0].equals("sqrt") && arguments.length==2) {
            try {
                Double num1 = Double.parseDouble(arguments[1]);
                // A negative input gives NaN instead of throwing, so the catch is reached only on
                // a parse failure.
                Double result = Math.sqrt(num1);
                sender.sendMessage(ChatColor.GREEN + "Result: " + ChatColor.DARK_GREEN + result);
            } catch (Exception e) {
                sender.sendMessage(ChatColor.GREEN+"Wrong execution of the command, usage:" +ChatColor.DARK_GREEN +" /add x y"+ChatColor.GREEN+".");
            }
        }


        return true;
    }
}
