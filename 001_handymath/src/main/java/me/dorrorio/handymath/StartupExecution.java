/*
 * Plugin entry point that reads the API key and optional pre-info text from config.yml when
 * enabled. It builds an AI connection only if the key is usable. It also records that result in a
 * flag. The /ai executor gets this plugin instance and reads the connection and flag through the
 * two getters, so both are set before the command is registered.
 */
package me.dorrorio.handymath;

import me.dorrorio.handymath.API.AI_Connection;
import me.dorrorio.handymath.Commands.AI;

import org.bukkit.plugin.java.JavaPlugin;

public final class StartupExecution extends JavaPlugin {

    private AI_Connection learn_info;
    private AI_Connection aiConnection;
    /**
     * Stays false unless a usable key is found; the command checks it before calling
     * getAiConnection, which is otherwise null.
     */
    private boolean aiEnabled = false;

    @Override
    public void onEnable() {
        getLogger().info("HandyAI 1.01 | Enabling");
        // Writes the bundled config.yml only when none exists, so existing settings are kept.
        saveDefaultConfig();

        final String apiKey = getConfig().getString("groq-api-key");
        final String preInfo = getConfig().getString("pre-info");

        if (preInfo == null) {
            getLogger().warning("********************************");
            getLogger().warning("OPTIONALLY ADD INFO ABOUT SERVER");
            getLogger().warning("********************************");
        } else {
            learn_info = new AI_Connection(apiKey, preInfo);
        }

        // The key must be non-null, non-empty and not the placeholder; leaving "YOUR_KEY_HERE" in
        // place disables AI.
        if (apiKey != null && !apiKey.isEmpty() && !apiKey.equals("YOUR_KEY_HERE")) {
            // Without pre-info the connection falls back to a generic assistant prompt.
            this.aiConnection = new AI_Connection(apiKey, preInfo != null ? preInfo : "You are a helpful Minecraft assistant.");
            this.aiEnabled = true;
            getLogger().info("AI Connection successfully initialized via Groq!");
        } else {
            getLogger().warning("****************************************************");
            getLogger().warning("Groq API key is missing in config.yml!");
            getLogger().warning("HandyMaths AI features will be DISABLED.");
            getLogger().warning("Get a free key at: https://console.groq.com/");
            getLogger().warning("****************************************************");
            this.aiEnabled = false;
        }

        // Registered whether or not AI is enabled, so players still get the disabled message
        // rather than an unknown command.
        getCommand("ai").setExecutor(new AI(this));
    }

    public AI_Connection getAiConnection() { return aiConnection; }
    public boolean isAiEnabled() { return aiEnabled; }

    @Override
    public void onDisable() {
        getLogger().info("HandyAI 1.01 | Disabling");
    }
}
