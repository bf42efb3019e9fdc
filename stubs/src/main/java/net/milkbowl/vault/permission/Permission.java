// Stand-in for Vault's API.
package net.milkbowl.vault.permission;

import java.util.Collection;

import org.bukkit.entity.Player;

public class Permission {
    private final Collection<String> grants;

    /**
     * Vault's Permission is abstract; this stub grants only exact "name=node" entries.
     */
    public Permission(Collection<String> grants) {
        this.grants = grants;
    }

    public boolean has(Player player, String node) {
        return grants.contains(player.getName() + "=" + node);
    }
}
