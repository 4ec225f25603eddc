/*
 * Stops players' miniatures from being hurt or edited. A miniature is recognised only by its
 * entity name, which must equal an online player's name followed by " cminiature". Both handlers
 * compare the entity against every online player.
 */
package ml.eldub.miniatures.events;

import ml.eldub.miniatures.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerArmorStandManipulateEvent;

public class PetEvents implements Listener {
	
	private final Main plugin;

	public PetEvents(Main plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onDamageMiniature(EntityDamageEvent e) {
		Entity en = e.getEntity();
		// Only armor stands and pigs are checked, so other entities are never protected even if
		// they carry the miniature name.
		if(en.getType().equals(EntityType.ARMOR_STAND) || en.getType().equals(EntityType.PIG)) {
			for(Player all : Bukkit.getServer().getOnlinePlayers()) {
				// For a player named Steve the entity must be named exactly "Steve cminiature". A
				// miniature whose owner is offline matches no one and is not protected.
				if(en.getName().equals(all.getName() + " cminiature")) {
					e.setCancelled(true);
				}
			}
			return;
		}
	}
	
	@EventHandler
	public void onManipulateMiniature(PlayerArmorStandManipulateEvent e) {
		for(Player all : Bukkit.getServer().getOnlinePlayers()) {
			// Uses the same naming rule to block players from taking items from, or placing items
			// on, a miniature's armor stand.
			if(e.getRightClicked().getName().equals(all.getName() + " cminiature")) {
				e.setCancelled(true);
			}
		}
	}

}
