// Stand-in for the Bukkit API.
package org.bukkit.entity;

public class Player {
    private final String name;
    private final boolean op;

    public Player(String name, boolean op) {
        this.name = name;
        this.op = op;
    }

    public String getName() {
        return name;
    }

    /**
     * Fixed at construction; Bukkit's Player can change it through setOp.
     */
    public boolean isOp() {
        return op;
    }
}
