// Stand-in for the Bukkit API (no registry serves it): only what SmartEssentials and the host call.
package org.bukkit.command;

import java.util.List;

public class PluginCommand extends Command {
    private final CommandExecutor owner;
    private CommandExecutor executor;

    public PluginCommand(String name, String usageMessage, List<String> aliases, CommandExecutor owner) {
        super(name, usageMessage, aliases);
        this.owner = owner;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /**
     * Runs the executor, or the owning plugin where none is set; when it returns false the sender
     * also gets the usage text, with {@code <command>} replaced by the label typed.
     */
    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        boolean success = (executor != null ? executor : owner).onCommand(sender, this, commandLabel, args);
        if (!success && getUsage().length() > 0) {
            for (String line : getUsage().replace("<command>", commandLabel).split("\n")) {
                sender.sendMessage(line);
            }
        }
        return success;
    }
}
