/*
 * Plugin entry point that, on enable, writes the default config.yml if it is missing, requires a
 * Vault permission service, reads the LogCommands flag, registers the command listener and builds
 * the blocked-command list. The list is built by reading config.yml as plain text. Static fields
 * give the listener the permission service, the log flag and the logger, and the instance field
 * Disabled is the list it searches. Without a permission provider the plugin disables itself
 * before any of the later setup happens.
 */
package dorrevik;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Logger;

import net.milkbowl.vault.permission.Permission;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.Listener;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class DorreVik extends JavaPlugin implements Listener {

    public static DorreVik instancia = null;
    public static final Logger log = Logger.getLogger("Minecraft");

    /**
     * Lowercase command names without the slash, sorted so CommandListener can binary-search them.
     */
    public List<String> Disabled;

    public File configFile;

    public FileConfiguration config;

    public static Permission permission = null;

    public static boolean canlog;

    public void onEnable() {
        configFile = new File(getDataFolder(), "config.yml");
        try {
            loadconfig();
        } catch (Exception e) {
            log.info("[DorreVik] Config.yml loaded!");
        }

        // If no provider is registered, the plugin disables itself and returns, so no listener is
        // registered and the list is never built.
        if (!setupPermissions()) {
            System.out.println("[DorreVik] Plugin Vault not found!");
            getServer().getPluginManager().disablePlugin(this);
            return;
        }

        canlog = getConfig().getBoolean("LogCommands");
        getServer().getPluginManager().registerEvents(new CommandListener(this), this);

        try {

            Disabled = new ArrayList<String>();
            if (!configFile.exists()) {
                log.info("No commands to disable");
            } else {
                BufferedReader rdr = new BufferedReader(new FileReader(configFile));
                String line;
                // Lines are read as plain text rather than through the YAML parser, so the key
                // lines and comment lines must be skipped by hand.
                while ((line = rdr.readLine()) != null) {
                    line = line.trim();
                    // Each remaining non-blank line is one command name. A YAML list item's
                    // leading "-" is dropped, so "- pl" is stored as "pl" and matches "/pl".
                    if (line.length() >= 1 && !line.startsWith("BlockedCommands") && !line.startsWith("LogCommands:")
                            && !line.startsWith("#")) {
                        Disabled.add(line.replaceFirst("^-\\s*", "").toLowerCase());
                    }
                }
                rdr.close();

                // The binary search in CommandListener needs this sort; any duplicate entries are
                // kept and do no harm.
                Collections.sort(Disabled);
                log.info("Disabled " + Disabled.size() + " commands");
            }
        } catch (Exception e) {
            log.info("Unexpected error: " + e.getMessage());
        }
    }

    public void onDisable() {
        log.info("[DorreVik] Plugin unloaded successfully");
    }

    /**
     * Função que cria o config.yml
     * 
     * @throws Exception
     */
    private void loadconfig() throws Exception {
        if (!configFile.exists()) {
            saveDefaultConfig();
            configFile.getParentFile().mkdirs();
            log.info("Config.yml created!");

        }
    }

    private boolean setupPermissions() {
        RegisteredServiceProvider<Permission> permissionProvider = getServer().getServicesManager()
                .getRegistration(Permission.class);
        if (permissionProvider != null) {
            permission = permissionProvider.getProvider();
        }
        // True only when Vault has a registered Permission provider whose service is non-null.
        return (permission != null);
    }

}
