// Stand-in for a Minecraft server: loads one plug-in, then runs a console where "/..." is typed
// by the player Steve and other lines by the console. Start: java -jar stubs-1.0.jar <plug-in jar>
package standin;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public final class Server implements BukkitScheduler {

    private final BlockingQueue<Runnable> tasks = new LinkedBlockingQueue<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final CommandSender console;
    private final Player player;
    private final JavaPlugin plugin;
    private boolean running = true;

    public Server(File pluginsFolder, ClassLoader loader, Consumer<String> out) throws Exception {
        Bukkit.setScheduler(this);
        console = message -> out.accept("CONSOLE: " + message);
        player = message -> out.accept("Steve: " + message);
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        Map<?, ?> declared = (Map<?, ?>) description.getOrDefault("commands", Map.of());
        declared.keySet().forEach(name -> commands.put(name.toString(), new PluginCommand()));
        String name = description.get("name").toString();
        plugin = (JavaPlugin) loader.loadClass(description.get("main").toString()).getDeclaredConstructor().newInstance();
        plugin.init(name, new File(pluginsFolder, name), commands);
        plugin.onEnable();
    }

    public void dispatch(String line) {
        CommandSender sender = line.startsWith("/") ? player : console;
        String[] words = line.substring(line.startsWith("/") ? 1 : 0).split(" ");
        // The first word is looked up exactly as typed, unlike Bukkit, which lower-cases it and
        // also accepts aliases and a plugin:command prefix.
        PluginCommand command = commands.get(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
        } else {
            // The executor's result is dropped, whereas Bukkit sends the usage text from
            // plugin.yml when the executor returns false.
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    @Override
    public void runTask(Plugin plugin, Runnable task) {
        // The plugin argument is ignored, and the task waits in the queue until runNextTask takes
        // it. Bukkit runs a task on the next server tick and refuses one from a disabled plug-in.
        tasks.add(task);
    }

    /** Runs the next task on this, the main thread, waiting up to ten seconds for it. */
    public void runNextTask() throws InterruptedException {
        Runnable task = tasks.poll(10, TimeUnit.SECONDS);
        if (task != null) {
            task.run();
        }
    }

    /** Reads lines on another thread and runs them, and all tasks, on this one until "stop". */
    public void run(InputStream in) throws InterruptedException {
        new Thread(() -> {
            Scanner scanner = new Scanner(in);
            for (String line; scanner.hasNextLine() && !(line = scanner.nextLine()).equals("stop"); ) {
                String typed = line;
                runTask(plugin, () -> dispatch(typed));
            }
            runTask(plugin, () -> running = false);
        }).start();
        while (running) {
            runNextTask();
        }
        plugin.onDisable();
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %4$s: %5$s%n");
        URLClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()});
        new Server(new File("plugins"), loader, System.out::println).run(System.in);
        System.exit(0);
    }
}
