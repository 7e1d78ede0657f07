// Stand-in for the Bukkit API (no registry serves it): only what SmartEssentials and the host call.
package org.bukkit.command;

import java.util.List;

public abstract class Command {
    private final String name;
    private final String usageMessage;
    private final List<String> aliases;

    protected Command(String name, String usageMessage, List<String> aliases) {
        this.name = name;
        this.usageMessage = usageMessage == null ? "/" + name : usageMessage;
        this.aliases = aliases;
    }

    public String getName() {
        return name;
    }

    public String getUsage() {
        return usageMessage;
    }

    public List<String> getAliases() {
        return aliases;
    }
}
