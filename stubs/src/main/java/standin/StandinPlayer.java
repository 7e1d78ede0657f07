// Stand-in Minecraft server (not Bukkit's own code): a connected player.
package standin;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class StandinPlayer implements Player {
    private final StandinServer server;
    private final String name;
    private final boolean playedBefore;
    private final InetSocketAddress address;
    private final StandinInventory inventory = new StandinInventory();
    private String displayName;
    private Location location;
    private double health = 20;
    private int foodLevel = 20;
    private boolean allowFlight;
    private GameMode gameMode = GameMode.SURVIVAL;
    private float walkSpeed = 0.2f;
    private float flySpeed = 0.1f;

    StandinPlayer(StandinServer server, String name, boolean playedBefore, int port, Location location) {
        this.server = server;
        this.name = name;
        this.displayName = name;
        this.playedBefore = playedBefore;
        this.address = new InetSocketAddress(InetAddress.getLoopbackAddress(), port);
        this.location = location;
    }

    @Override
    public void sendMessage(String message) {
        server.print("[" + name + "] " + message);
    }

    @Override
    public String getName() {
        return name;
    }

    /** An operator holds every permission; others hold what 'perm' gave them. */
    @Override
    public boolean hasPermission(String node) {
        return isOp() || server.permissions(name).contains(node);
    }

    @Override
    public boolean isOp() {
        return server.permissions(name).contains("*");
    }

    @Override
    public void setOp(boolean value) {
        if (value) {
            server.permissions(name).add("*");
        } else {
            server.permissions(name).remove("*");
        }
    }

    @Override
    public Location getLocation() {
        return location;
    }

    @Override
    public World getWorld() {
        return location.getWorld();
    }

    @Override
    public boolean teleport(Location to) {
        // Teleporting always succeeds here and fires no event, unlike Bukkit, which fires a
        // teleport event that can be cancelled and then returns false.
        location = to;
        return true;
    }

    @Override
    public boolean teleport(Entity destination) {
        return teleport(destination.getLocation());
    }

    @Override
    public double getHealth() {
        return health;
    }

    @Override
    public void setHealth(double health) {
        // Any value is stored here, whereas Bukkit throws IllegalArgumentException for health
        // below 0 or above the maximum.
        this.health = health;
    }

    @Override
    public StandinInventory getInventory() {
        return inventory;
    }

    @Override
    public GameMode getGameMode() {
        return gameMode;
    }

    @Override
    public void setGameMode(GameMode mode) {
        gameMode = mode;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public void setDisplayName(String name) {
        displayName = name;
    }

    @Override
    public boolean getAllowFlight() {
        return allowFlight;
    }

    @Override
    public void setAllowFlight(boolean flight) {
        allowFlight = flight;
    }

    @Override
    public void setFoodLevel(int value) {
        foodLevel = value;
    }

    @Override
    public void setWalkSpeed(float value) {
        // Walk speed here, and fly speed below, are stored unchecked, whereas Bukkit rejects
        // speeds outside -1 to 1 with IllegalArgumentException.
        walkSpeed = value;
    }

    @Override
    public void setFlySpeed(float value) {
        flySpeed = value;
    }

    @Override
    public InetSocketAddress getAddress() {
        return address;
    }

    @Override
    public void kickPlayer(String message) {
        // Kicking here only removes the player from the online map and prints the reason, and no
        // kick or quit event fires, unlike Bukkit.
        server.disconnect(this);
        server.print(name + " was kicked: " + message);
    }

    @Override
    public boolean hasPlayedBefore() {
        return playedBefore;
    }

    @Override
    public void chat(String msg) {
        if (msg.startsWith("/")) {
            server.dispatchCommand(this, msg.substring(1));
            return;
        }
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(this, msg);
        server.callEvent(event);
        if (!event.isCancelled()) {
            server.broadcastMessage("<" + displayName + "> " + event.getMessage());
        }
    }

    /** The line that the console's 'info NAME' prints. */
    String info() {
        Location at = location;
        return name + ": health " + health + ", food " + foodLevel + ", allow-flight " + allowFlight
                + ", gamemode " + gameMode + ", walk speed " + walkSpeed + ", fly speed " + flySpeed + ", op " + isOp()
                + ", world " + (at.getWorld() == null ? "none" : at.getWorld().getName())
                + " at " + at.getX() + " " + at.getY() + " " + at.getZ()
                + ", hand " + inventory.getItemInHand().getType() + " wear " + inventory.getItemInHand().getDurability()
                + ", helmet " + (inventory.getHelmet() == null ? "none" : inventory.getHelmet().getType())
                + ", inventory " + inventory.others();
    }
}
