/*
 * Cancels a player's command before it runs when the command name is in the plugin's blocked list,
 * logging the attempt if logging is on. Operators and holders of the DorreVik.use permission are
 * not checked.
 */
package dorrevik;

import java.util.Collections;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

class CommandListener implements Listener {
    private DorreVik plugin;

    public CommandListener(DorreVik instancia) {
        plugin = instancia;
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void comando(PlayerCommandPreprocessEvent ev) {

        if (ev.getPlayer().isOp() || DorreVik.permission.has(ev.getPlayer(), "DorreVik.use")) {
            return;
        }

        String[] split = ev.getMessage().split(" ");

        if (split.length < 1) {
            return;
        }

        // For "/PL args" the first word "/PL" becomes "pl", the same lowercase, slash-free form
        // stored in Disabled.
        String cmd = split[0].trim().substring(1).toLowerCase();

        // binarySearch only gives correct results because onEnable sorts Disabled after reading
        // it.
        if (Collections.binarySearch(plugin.Disabled, cmd) >= 0) {
            ev.setCancelled(true);
            if (DorreVik.canlog) {
                DorreVik.log.info(ev.getPlayer().getName() + " try use the blocked command: "
                        + ev.getMessage());
            }
        }

    }
}
