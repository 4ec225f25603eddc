/*
 * Spawns a penguin-styled miniature pet for a player: an invisible pig does the walking and a
 * small armor stand in a custom head and black and white leather armor rides on it. Both entities
 * are spawned at the player, named after the player, and registered in the plugin's shared
 * miniature collection. The player's choice is saved under PENGUIN, and the particle and PetUtils
 * helpers are then started, with the pig given as the entity that follows the player.
 */
package ml.eldub.miniatures.types;

import ml.eldub.miniatures.Main;
import ml.eldub.miniatures.textures.Skull;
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
import org.bukkit.potion.PotionEffectType;

public class Penguin {
    public static void spawn(Player p) {
        Pig pig = (Pig)p.getWorld().spawnEntity(p.getLocation(), EntityType.PIG);
        ArmorStand miniature = (ArmorStand)p.getWorld().spawnEntity(p.getLocation(), EntityType.ARMOR_STAND);
        // Mounting the stand on the pig lets the pig do all the moving while only the stand is
        // seen.
        pig.setPassenger(miniature);
        // Durations are in ticks at 20 per second: 99999999 ticks is about 57.9 days, while the
        // speed and fire-resistance effects last 9999999 ticks, about 5.8 days.
        pig.addPotionEffect(PotionEffectType.INVISIBILITY.createEffect(99999999, 3));
        pig.addPotionEffect(PotionEffectType.SPEED.createEffect(9999999, 1));
        pig.addPotionEffect(PotionEffectType.FIRE_RESISTANCE.createEffect(9999999, 3));
        // The pig and the stand both carry this same name, built from the player's name.
        pig.setCustomName(p.getName() + " cminiature");
        miniature.setSmall(true);
        ItemStack phead = Skull.getSkull("http://textures.minecraft.net/texture/b1a84e4c185d639ab640d9cea882af619a8f592b3a83ac292486b4ccff831b");
        miniature.setHelmet(phead);
        ItemStack chestplate = new ItemStack(Material.LEATHER_CHESTPLATE);
        ItemStack leggings = new ItemStack(Material.LEATHER_LEGGINGS);
        ItemStack boots = new ItemStack(Material.LEATHER_BOOTS);
        // getItemMeta returns a copy, so each meta must be written back with setItemMeta for the
        // color to take effect.
        LeatherArmorMeta chestplatemeta = (LeatherArmorMeta)chestplate.getItemMeta();
        LeatherArmorMeta leggingsmeta = (LeatherArmorMeta)leggings.getItemMeta();
        LeatherArmorMeta bootsmeta = (LeatherArmorMeta)boots.getItemMeta();
        // The chestplate and boots are black and the leggings are white.
        chestplatemeta.setColor(Color.BLACK);
        leggingsmeta.setColor(Color.WHITE);
        bootsmeta.setColor(Color.BLACK);
        chestplate.setItemMeta(chestplatemeta);
        leggings.setItemMeta(leggingsmeta);
        boots.setItemMeta(bootsmeta);
        miniature.setCustomName(p.getName() + " cminiature");
        miniature.setCustomNameVisible(false);
        miniature.setArms(true);
        // Copies are made after setItemMeta, so each equipped piece carries its color.
        miniature.setChestplate(new ItemStack(chestplate));
        miniature.setLeggings(new ItemStack(leggings));
        miniature.setBoots(new ItemStack(boots));
        miniature.setBasePlate(false);
        // Each entity is stored as both its own key and value in the plugin instance's shared
        // miniature collection.
        Main.getInstance().miniature.put(miniature, miniature);
        Main.getInstance().miniature.put(pig, pig);
        PlayerUtils.savePlayer(p, "PENGUIN");
        ParticleUtils.spawnMiniatureParticle(miniature);
        PetUtils.runnableLoop(p, miniature);
        PetUtils.runnableLoop(p, pig);
        PetUtils.runnableTP(p, pig, miniature);
        PetUtils.runnableTP(p, pig, miniature);
        // Both follow helpers get the pig, because the pig carries the stand; each receives 2.5f.
        PetUtils.followTP(p, pig, 2.5f);
        PetUtils.followPlayer(p, pig, 2.5f);
    }
}
