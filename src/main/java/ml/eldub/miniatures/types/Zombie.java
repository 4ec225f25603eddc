/*
 * Spawns a zombie miniature: an invisible pig carries a small armour stand wearing a plain skull
 * item and green leather armour. The rest follows the other miniature types: the same name on both
 * entities, registration in the miniature map, the type "ZOMBIE" saved for the player, a one-off
 * spawn particle and the PetUtils tasks.
 */
package ml.eldub.miniatures.types;

import ml.eldub.miniatures.Main;
import ml.eldub.miniatures.utils.ParticleUtils;
import ml.eldub.miniatures.utils.PetUtils;
import ml.eldub.miniatures.utils.PlayerUtils;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Pig;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.potion.PotionEffectType;

public class Zombie {
	
	@SuppressWarnings("deprecation")
	public static void spawn(Player player) {
		
		
		Pig pig = (Pig) player.getWorld().spawnEntity(player.getLocation(), EntityType.PIG);
		ArmorStand as = (ArmorStand) player.getWorld().spawnEntity(player.getLocation(), EntityType.ARMOR_STAND);
		pig.setPassenger(as);
		// The effect durations are fixed tick counts, and this method does not renew them.
		pig.addPotionEffect(PotionEffectType.INVISIBILITY.createEffect(99999999, 3));
		pig.addPotionEffect(PotionEffectType.SPEED.createEffect(9999999, 1));
        pig.addPotionEffect(PotionEffectType.FIRE_RESISTANCE.createEffect(9999999, 3));
        pig.setCustomName(player.getName() + " cminiature");
        as.setSmall(true);
        // Unlike the textured heads, this helmet is a plain skull item whose variant comes from
        // data value 2, so no Skull.getSkull lookup is made.
        ItemStack helmet = new ItemStack(Material.SKULL_ITEM, 1, (short) 2);
	    SkullMeta helmetMeta = (SkullMeta) helmet.getItemMeta();
        helmet.setItemMeta(helmetMeta);
        as.setHelmet(helmet);
		ItemStack chestplate = new ItemStack(Material.LEATHER_CHESTPLATE);
		ItemStack leggings = new ItemStack(Material.LEATHER_LEGGINGS);
		ItemStack boots = new ItemStack(Material.LEATHER_BOOTS);

		LeatherArmorMeta metachestplate = (LeatherArmorMeta) chestplate.getItemMeta();
		LeatherArmorMeta metaleggings = (LeatherArmorMeta) leggings.getItemMeta();
		LeatherArmorMeta metaboots = (LeatherArmorMeta) boots.getItemMeta();

		// Colour
		metachestplate.setColor(Color.GREEN);
		metaleggings.setColor(Color.GREEN);
		metaboots.setColor(Color.GREEN);
		chestplate.setItemMeta(metachestplate);
		leggings.setItemMeta(metaleggings);
		boots.setItemMeta(metaboots);
		as.setCustomName(player.getName() + " cminiature");
		as.setCustomNameVisible(false);
		as.setArms(true);
		// new ItemStack(chestplate) gives the stand its own copy, so the local stacks are not the
		// ones it wears.
		as.setChestplate(new ItemStack(chestplate));
		as.setLeggings(new ItemStack(leggings));
		as.setBoots(new ItemStack(boots));
		as.setBasePlate(false);
		
		
		// Both entities are in the map before any PetUtils call receives them.
		Main.getInstance().miniature.put(as, as);
		Main.getInstance().miniature.put(pig, pig);

		
		PlayerUtils.savePlayer(player, "ZOMBIE");
		

		ParticleUtils.spawnMiniatureParticle(as);
		PetUtils.runnableLoop(player, as);
		PetUtils.runnableLoop(player, pig);
		PetUtils.runnableTP(player, pig, as);
		PetUtils.runnableTP(player, pig, as);
		PetUtils.followTP(player, pig, 2.5F);
		PetUtils.followPlayer(player, pig, 2.5F);
		
		
		
	}
}
