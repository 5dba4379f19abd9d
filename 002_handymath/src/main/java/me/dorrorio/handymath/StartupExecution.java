/*
 * Plugin entry point. On enable it writes the default config if there is none, then reads the API
 * key. It builds the AI connection and sets the enabled flag only when the key is present and not
 * the placeholder, then registers both command executors. The executors read the connection and
 * the flag through the getters, so they see the state set here.
 */
package me.dorrorio.handymath;

import me.dorrorio.handymath.API.AI_Connection;
import me.dorrorio.handymath.Commands.AI;
import me.dorrorio.handymath.Commands.Global;

import org.bukkit.plugin.java.JavaPlugin;

public final class StartupExecution extends JavaPlugin {

    /**
     * Stays null when no usable key is configured, so callers must check isAiEnabled before using
     * it.
     */
    private AI_Connection aiConnection;
    private boolean aiEnabled = false;

    @Override
    public void onEnable() {
        getLogger().info("HandyMath 1.2.1 | Enabling");

        // Config initialization and validation
        saveDefaultConfig();
        String apiKey = getConfig().getString("groq-api-key");

        // A null key, an empty key and the shipped placeholder all count as no key. AI stays off,
        // but the math commands below are still registered.
        if (apiKey == null || apiKey.isEmpty() || apiKey.equals("YOUR_KEY_HERE")) {
            getLogger().warning("****************************************************");
            getLogger().warning("Groq API key is missing in config.yml!");
            getLogger().warning("HandyMaths AI features will be DISABLED.");
            getLogger().warning("Get a free key at: https://console.groq.com/");
            getLogger().warning("****************************************************");
            aiEnabled = false;
        } else {
            aiConnection = new AI_Connection(apiKey);
            aiEnabled = true;
            getLogger().info("AI Connection successfully initialized via Groq!");
        }

        // These names must be declared as commands in the plugin description, because getCommand
        // returns null for unknown names.
        getCommand("ai").setExecutor(new AI(this));
        getCommand("hm").setExecutor(new Global(this));
    }

    public AI_Connection getAiConnection() {
        return aiConnection;
    }

    public boolean isAiEnabled() {
        return aiEnabled;
    }

    @Override
    public void onDisable() {
        getLogger().info("HandyMaths 1.2 | Disabling");
    }
}
