// Stand-in for Bukkit's scheduler: repeating tasks that run as the host advances ticks. A plain class
// where the real API has an interface. Not the real server.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.plugin.IllegalPluginAccessException;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private final List<Task> tasks = new ArrayList<Task>();
	private int nextId = 1;
	private long currentTick;

	private static final class Task {
		final int id;
		final Plugin plugin;
		final Runnable runnable;
		final long period;
		long nextRun;

		Task(int id, Plugin plugin, Runnable runnable, long nextRun, long period) {
			this.id = id;
			this.plugin = plugin;
			this.runnable = runnable;
			this.nextRun = nextRun;
			this.period = period;
		}
	}

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		if (!plugin.isEnabled()) {
			throw new IllegalPluginAccessException("Plugin attempted to register task while disabled");
		}
		// Bukkit runs a task with a negative period only once; here it repeats every tick.
		Task scheduled = new Task(nextId++, plugin, task, currentTick + Math.max(1, delay), Math.max(1, period));
		tasks.add(scheduled);
		return scheduled.id;
	}

	public void cancelTask(int taskId) {
		for (Iterator<Task> it = tasks.iterator(); it.hasNext();) {
			if (it.next().id == taskId) {
				it.remove();
			}
		}
	}

	public void cancelTasks(Plugin plugin) {
		for (Iterator<Task> it = tasks.iterator(); it.hasNext();) {
			if (it.next().plugin == plugin) {
				it.remove();
			}
		}
	}

	/** How many tasks are scheduled. */
	public int pendingTasks() {
		return tasks.size();
	}

	/** One tick: every task that is due runs once, and a task that throws is reported. */
	public void tick() {
		currentTick++;
		for (Task task : new ArrayList<Task>(tasks)) {
			if (task.nextRun <= currentTick && tasks.contains(task)) {
				task.nextRun = currentTick + task.period;
				try {
					task.runnable.run();
				} catch (RuntimeException e) {
					Logger.getLogger("Minecraft").log(Level.WARNING, "Task #" + task.id + " generated an exception", e);
				}
			}
		}
	}
}
