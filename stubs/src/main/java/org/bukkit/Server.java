// Stand-in for the Bukkit server, with a start.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import net.milkbowl.vault.permission.Permission;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final List<Listener> listeners = new ArrayList<>();
    private Permission permission;
    private boolean enabled;

    public Server getPluginManager() {
        return this;
    }

    public Server getServicesManager() {
        return this;
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.add(listener);
    }

    public void disablePlugin(JavaPlugin plugin) {
        if (enabled) {
            enabled = false;
            plugin.onDisable();
        }
    }

    public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
        return permission == null ? null : new RegisteredServiceProvider<>(service.cast(permission));
    }

    /**
     * Bukkit has no such entry point: this loads the class that plugin.yml names from args[0],
     * treats every argument as a grant and sends each stdin line "player command" as one event.
     */
    public static void main(String[] args) throws Exception {
        File jar = new File(args[0]).getAbsoluteFile();
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader());
        Map<String, String> description = new Yaml().load(loader.findResource("plugin.yml").openStream());
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.get("main")).newInstance();
        Server server = new Server();
        plugin.init(server, new File(jar.getParentFile(), description.get("name")));
        List<String> grants = Arrays.asList(args);
        if (!grants.contains("--no-vault")) {
            server.permission = new Permission(grants);
        }
        server.enabled = true;
        plugin.onEnable();
        for (Scanner in = new Scanner(System.in); in.hasNextLine();) {
            String line = in.nextLine();
            String[] words = line.split(" ", 2);
            PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(
                    new Player(words[0], grants.contains(words[0] + "=op")), words[1]);
            for (Listener listener : server.listeners) {
                // Unlike Bukkit, each @EventHandler method gets every event, whatever its
                // parameter type or priority.
                for (Method method : listener.getClass().getDeclaredMethods()) {
                    if (method.isAnnotationPresent(EventHandler.class)) {
                        method.setAccessible(true);
                        method.invoke(listener, event);
                    }
                }
            }
            System.out.println(line + (event.isCancelled() ? ": cancelled" : ": ran"));
        }
        server.disablePlugin(plugin);
    }
}
