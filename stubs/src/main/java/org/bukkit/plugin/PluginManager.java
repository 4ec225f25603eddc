// Stand-in for Bukkit's PluginManager: enables and disables plug-ins and calls their event handlers.
// A plain class where the real API has an interface. Not the real server.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

import com.comphenix.protocol.ProtocolLibrary;

public class PluginManager {
	private static final Logger LOG = Logger.getLogger("Minecraft");
	private final Server server;
	private final boolean protocolLib;
	private final Map<String, JavaPlugin> plugins = new LinkedHashMap<String, JavaPlugin>();
	private final List<Handler> handlers = new ArrayList<Handler>();

	private static final class Handler {
		final Plugin plugin;
		final Listener listener;
		final Method method;

		Handler(Plugin plugin, Listener listener, Method method) {
			this.plugin = plugin;
			this.listener = listener;
			this.method = method;
		}
	}

	public PluginManager(Server server, boolean protocolLib) {
		this.server = server;
		this.protocolLib = protocolLib;
	}

	/** True for a loaded plug-in that is enabled, and for ProtocolLib when the host runs with it. */
	public boolean isPluginEnabled(String name) {
		// ProtocolLib is answered from the host's flag alone, whether or not such a plug-in was
		// loaded, while Bukkit looks every name up among the loaded plug-ins.
		if (name.equals("ProtocolLib")) {
			return protocolLib;
		}
		JavaPlugin plugin = plugins.get(name);
		return plugin != null && plugin.isEnabled();
	}

	public JavaPlugin getPlugin(String name) {
		return plugins.get(name);
	}

	public void addPlugin(JavaPlugin plugin) {
		plugins.put(plugin.getName(), plugin);
	}

	public List<JavaPlugin> getPlugins() {
		return new ArrayList<JavaPlugin>(plugins.values());
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		if (!plugin.isEnabled()) {
			throw new IllegalPluginAccessException("Plugin attempted to register " + listener + " while not enabled");
		}
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1
					&& Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
				// Handlers run in the order they were registered; Bukkit also sorts them by the
				// annotation's priority and skips cancelled events for ignoreCancelled handlers.
				handlers.add(new Handler(plugin, listener, method));
			}
		}
	}

	/** Calls every handler whose parameter fits the event; one that throws is reported. */
	public void callEvent(Event event) {
		for (Handler handler : new ArrayList<Handler>(handlers)) {
			if (handler.method.getParameterTypes()[0].isInstance(event)) {
				try {
					handler.method.invoke(handler.listener, event);
				} catch (InvocationTargetException e) {
					LOG.log(Level.SEVERE, "Could not pass event " + event.getClass().getSimpleName() + " to "
							+ handler.plugin.getName(), e.getCause());
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}

	public void enablePlugin(Plugin plugin) {
		if (plugin.isEnabled()) {
			return;
		}
		JavaPlugin javaPlugin = (JavaPlugin) plugin;
		LOG.info("[" + plugin.getName() + "] Enabling " + plugin.getName());
		javaPlugin.setEnabled(true);
		try {
			javaPlugin.onEnable();
		} catch (Throwable e) {
			LOG.log(Level.SEVERE, "Error occurred while enabling " + plugin.getName() + " (Is it up to date?)", e);
			disablePlugin(plugin);
		}
	}

	/** Ends the plug-in's listeners, tasks and packet listeners, and marks it disabled. */
	public void disablePlugin(Plugin plugin) {
		if (!plugin.isEnabled()) {
			return;
		}
		LOG.info("[" + plugin.getName() + "] Disabling " + plugin.getName());
		((JavaPlugin) plugin).setEnabled(false);
		for (Iterator<Handler> it = handlers.iterator(); it.hasNext();) {
			if (it.next().plugin == plugin) {
				it.remove();
			}
		}
		server.getScheduler().cancelTasks(plugin);
		ProtocolLibrary.getProtocolManager().removePacketListeners(plugin);
	}
}
