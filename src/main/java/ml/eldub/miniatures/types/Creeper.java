/*
 * Creates a creeper-styled miniature that follows a player, using an invisible pig as the mover
 * and a small armor stand riding it as the body. Instead of a textured head, the stand wears the
 * stock creeper skull item and lime-dyed leather armor. Both entities are tagged with the player's
 * name, registered in the plugin's miniature map, saved under the key CREEPER and passed to the
 * PetUtils helpers. Only the spawn particle is started, with no creeper-specific particle loop.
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

public class Creeper {

    public static void spawn(Player player){
        Pig pig = (Pig) player.getWorld().spawnEntity(player.getLocation(), EntityType.PIG);
        ArmorStand armorStand = (ArmorStand) player.getWorld().spawnEntity(player.getLocation(), EntityType.ARMOR_STAND);
        pig.setPassenger(armorStand);
        // Invisibility with amplifier 3 keeps the pig hidden for 99999999 ticks, about 58 days, so
        // only the stand shows.
        pig.addPotionEffect(PotionEffectType.INVISIBILITY.createEffect(99999999,3));
        pig.addPotionEffect(PotionEffectType.SPEED.createEffect(9999999,1));
        pig.addPotionEffect(PotionEffectType.FIRE_RESISTANCE.createEffect(9999999,3));
        pig.setCustomName(player.getName() + " cminiature");
        armorStand.setSmall(true);

        // In the pre-1.13 item scheme used here, SKULL_ITEM with damage value 4 is the creeper
        // head.
        ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short)4);

        SkullMeta skullmeta = (SkullMeta)skull.getItemMeta();
        skull.setItemMeta(skullmeta);
        armorStand.setHelmet(skull);
        ItemStack chestplate = new ItemStack(Material.LEATHER_CHESTPLATE);
        ItemStack leggings = new ItemStack(Material.LEATHER_LEGGINGS);
        ItemStack boots = new ItemStack(Material.LEATHER_BOOTS);
        // Each meta is a copy of the item's data; the lime dye is applied to it and then copied
        // back with setItemMeta.
        LeatherArmorMeta chestplatemeta = (LeatherArmorMeta)chestplate.getItemMeta();
        LeatherArmorMeta leggingsmeta = (LeatherArmorMeta)leggings.getItemMeta();
        LeatherArmorMeta bootsmeta = (LeatherArmorMeta)boots.getItemMeta();
        chestplatemeta.setColor(Color.LIME);
        leggingsmeta.setColor(Color.LIME);
        bootsmeta.setColor(Color.LIME);
        chestplate.setItemMeta(chestplatemeta);
        leggings.setItemMeta(leggingsmeta);
        boots.setItemMeta(bootsmeta);
        armorStand.setCustomName(player.getName() + " cminiature");
        armorStand.setCustomNameVisible(false);
        armorStand.setArms(true);
        // new ItemStack(chestplate) hands the stand a separate copy of each dyed piece.
        armorStand.setChestplate(new ItemStack(chestplate));
        armorStand.setLeggings(new ItemStack(leggings));
        armorStand.setBoots(new ItemStack(boots));
        armorStand.setBasePlate(false);

        Main.getInstance().miniature.put(armorStand, armorStand);
        Main.getInstance().miniature.put(pig, pig);
        PlayerUtils.savePlayer(player, "CREEPER");
        ParticleUtils.spawnMiniatureParticle(armorStand);
        PetUtils.runnableLoop(player, armorStand);
        PetUtils.runnableLoop(player, pig);
        PetUtils.runnableTP(player, pig, armorStand);
        PetUtils.runnableTP(player, pig, armorStand);
        PetUtils.followTP(player, pig, 2.5F);
        PetUtils.followPlayer(player, pig, 2.5F);
    }

}
