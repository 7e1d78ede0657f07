// Stand-in Minecraft server (not Bukkit's own code): loads one plugin, keeps the online players of
// one world, and reads console lines (see the README). Every message a sender receives is printed
// as [NAME] TEXT, and kept for tests in lines().
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class StandinServer implements Server, PluginManager {
    private record Handle(Listener listener, Method method) {
    }

    private final File root;
    private final PrintStream out;
    private final List<String> lines = new ArrayList<>();
    private final Logger logger = Logger.getAnonymousLogger();
    private final Map<String, StandinPlayer> online = new LinkedHashMap<>();
    private final Set<String> played = new HashSet<>();
    private final Map<String, Set<String>> permissions = new HashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<Handle> handlers = new ArrayList<>();
    private final CommandSender console = new Console();
    private final World world = new StandinWorld();
    private JavaPlugin plugin;

    /** root: the working folder, under which the plugin's data folder is plugins/NAME. */
    public StandinServer(File root, PrintStream out) {
        this.root = root;
        this.out = out;
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                print("[" + record.getLevel() + "] " + record.getMessage());
                if (record.getThrown() != null) {
                    StringWriter trace = new StringWriter();
                    record.getThrown().printStackTrace(new PrintWriter(trace));
                    print(trace.toString().stripTrailing());
                }
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        Bukkit.setServer(this);
    }

    /** Usage: java -jar server.jar PLUGIN.jar, then console lines on standard input. */
    public static void main(String[] args) throws Exception {
        PrintStream out = new PrintStream(System.out, true, StandardCharsets.UTF_8);
        StandinServer server = new StandinServer(new File("."), out);
        server.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, StandinServer.class.getClassLoader()));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && server.line(line)) {
        }
        if (line == null) {
            server.line("stop");
        }
    }

    /** Reads plugin.yml from the class loader, creates its main class, registers its commands and enables it. */
    public void load(ClassLoader loader) throws Exception {
        PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
        plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(this, description, new File(root, "plugins/" + description.getName()), loader);
        for (String name : description.getCommands().keySet()) {
            PluginCommand command = plugin.getCommand(name);
            commands.put(name.toLowerCase(), command);
            command.getAliases().forEach(alias -> commands.putIfAbsent(alias.toLowerCase(), command));
        }
        logger.info("Enabling " + description.getName() + " v" + description.getVersion());
        plugin.onEnable();
    }

    /** Runs one console line; false once the server has stopped. */
    public boolean line(String line) {
        String[] w = line.trim().split(" +");
        try {
            switch (w[0]) {
                case "" -> {
                }
                case "join" -> join(w[1]);
                case "quit" -> {
                    disconnect(player(w[1]));
                    logger.info(w[1] + " left the game");
                }
                case "op" -> permissions(w[1]).add("*");
                case "perm" -> permissions(w[1]).add(w[2]);
                case "move" -> player(w[1]).teleport(new Location(player(w[1]).getWorld(),
                        Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4])));
                case "hold" -> {
                    ItemStack item = new ItemStack(Material.valueOf(w[2].toUpperCase()));
                    item.setDurability(w.length > 3 ? Short.parseShort(w[3]) : 0);
                    player(w[1]).getInventory().setItemInHand(item);
                }
                case "damage" -> {
                    StandinPlayer player = player(w[1]);
                    EntityDamageEvent event = new EntityDamageEvent(player, Double.parseDouble(w[2]));
                    callEvent(event);
                    if (!event.isCancelled()) {
                        player.setHealth(Math.max(0, player.getHealth() - event.getDamage()));
                    }
                }
                case "hunger" -> player(w[1]).setFoodLevel(Integer.parseInt(w[2]));
                case "info" -> print(player(w[1]).info());
                case "stop" -> {
                    plugin.onDisable();
                    logger.info("Server stopped");
                    return false;
                }
                default -> {
                    if (w[0].endsWith(":")) {
                        player(w[0].substring(0, w[0].length() - 1)).chat(line.trim().substring(w[0].length()).trim());
                    } else {
                        dispatchCommand(console, line.trim());
                    }
                }
            }
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            print("Bad line '" + line + "': " + e.getMessage());
        }
        return true;
    }

    /** Every line printed so far. */
    public List<String> lines() {
        return lines;
    }

    void print(String line) {
        lines.add(line);
        out.println(line);
    }

    Set<String> permissions(String name) {
        return permissions.computeIfAbsent(name.toLowerCase(), n -> new HashSet<>());
    }

    private void join(String name) {
        if (online.containsKey(name.toLowerCase())) {
            throw new IllegalArgumentException(name + " is already online");
        }
        // Played-before is true only for a name already seen in this run, because the played set
        // lives in memory, whereas a real server remembers it across restarts.
        StandinPlayer player = new StandinPlayer(this, name, !played.add(name.toLowerCase()), 50000 + played.size(),
                world.getSpawnLocation());
        online.put(name.toLowerCase(), player);
        logger.info(name + " joined the game");
        callEvent(new PlayerJoinEvent(player));
    }

    void disconnect(Player player) {
        online.remove(player.getName().toLowerCase());
    }

    private StandinPlayer player(String name) {
        StandinPlayer player = online.get(name.toLowerCase());
        if (player == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }

    /** Runs "LABEL ARGS" as sender; an exception in the command is logged and the sender told. */
    void dispatchCommand(CommandSender sender, String commandLine) {
        String[] parts = commandLine.split(" ");
        PluginCommand command = commands.get(parts[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return;
        }
        try {
            command.execute(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
        } catch (RuntimeException e) {
            logger.log(Level.SEVERE, "Unhandled exception executing command '" + parts[0] + "'", e);
            sender.sendMessage("An internal error occurred while attempting to perform this command");
        }
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods are found, because getMethods skips non-public ones, whereas Bukkit
        // also registers the listener class's declared non-public handlers.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                handlers.add(new Handle(listener, method));
            }
        }
    }

    @Override
    public void callEvent(Event event) {
        // Every handler whose parameter type accepts the event runs, in registration order,
        // whereas Bukkit orders handlers by priority, which this EventHandler does not have.
        for (Handle handle : handlers) {
            if (handle.method().getParameterTypes()[0].isInstance(event)) {
                try {
                    handle.method().invoke(handle.listener(), event);
                } catch (InvocationTargetException | IllegalAccessException e) {
                    logger.log(Level.SEVERE, "Could not pass event " + event.getClass().getSimpleName(),
                            e.getCause() != null ? e.getCause() : e);
                }
            }
        }
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        // This returns a snapshot copy, whereas Bukkit returns an unmodifiable view of the live
        // player list.
        return new ArrayList<>(online.values());
    }

    @Override
    public Player getPlayer(String name) {
        // This matches the exact name only, ignoring case, whereas Bukkit's getPlayer also falls
        // back to an online player whose name starts with the given text.
        return online.get(name.toLowerCase());
    }

    @Override
    public World getWorld(String name) {
        // The name is compared case-sensitively here, whereas Bukkit looks up worlds ignoring
        // case.
        return world.getName().equals(name) ? world : null;
    }

    @Override
    public int broadcastMessage(String message) {
        getOnlinePlayers().forEach(player -> player.sendMessage(message));
        console.sendMessage(message);
        return online.size();
    }

    /** The console: named CONSOLE, holds every permission. */
    private class Console implements CommandSender {
        @Override
        public void sendMessage(String message) {
            print("[CONSOLE] " + message);
        }

        @Override
        public String getName() {
            return "CONSOLE";
        }

        @Override
        public boolean hasPermission(String name) {
            return true;
        }

        @Override
        public boolean isOp() {
            return true;
        }

        @Override
        public void setOp(boolean value) {
        }
    }

    /** The one world, "world", with its spawn at 0 64 0. */
    private static class StandinWorld implements World {
        @Override
        public String getName() {
            return "world";
        }

        @Override
        public Location getSpawnLocation() {
            return new Location(this, 0, 64, 0);
        }
    }
}
