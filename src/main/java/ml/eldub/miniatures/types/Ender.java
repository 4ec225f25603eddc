/*
 * Creates an enderman-style miniature that stays with a player, made of an invisible pig and a
 * small armor stand riding it. The stand wears a textured head from Skull and black leather armor,
 * and it may also hold an ender pearl depending on the plugin config. Both entities carry the
 * player's name with a fixed suffix and are stored in the plugin's miniature map. The type is
 * saved under the key ENDERMAN rather than the class name, and then the ender particles and
 * PetUtils loops start.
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

public class Ender{

    public static void spawn(Player player){
        Pig pig = (Pig) player.getWorld().spawnEntity(player.getLocation(), EntityType.PIG);
        ArmorStand armorStand = (ArmorStand) player.getWorld().spawnEntity(player.getLocation(), EntityType.ARMOR_STAND);
        // The stand is set as the pig's passenger so the costume moves with the pig.
        pig.setPassenger(armorStand);
        pig.addPotionEffect(PotionEffectType.INVISIBILITY.createEffect(99999999,3));
        pig.addPotionEffect(PotionEffectType.SPEED.createEffect(9999999,1));
        pig.addPotionEffect(PotionEffectType.FIRE_RESISTANCE.createEffect(9999999,3));
        pig.setCustomName(player.getName() + " cminiature");

        armorStand.setSmall(true);
        ItemStack skull = Skull.getSkull("http://textures.minecraft.net/texture/9a4f6a9f9277305f7c99d81496282c764f9aa574c3786ce6dd466970532b7f");

        armorStand.setHelmet(skull);
        ItemStack chestplate = new ItemStack(Material.LEATHER_CHESTPLATE);
        ItemStack leggings = new ItemStack(Material.LEATHER_LEGGINGS);
        ItemStack boots = new ItemStack(Material.LEATHER_BOOTS);
        // The pearl is made up front but only equipped when the config option below allows it.
        ItemStack pearl = new ItemStack(Material.ENDER_PEARL);

        LeatherArmorMeta chestplatemeta = (LeatherArmorMeta)chestplate.getItemMeta();
        LeatherArmorMeta leggingsmeta = (LeatherArmorMeta)leggings.getItemMeta();
        LeatherArmorMeta bootsmeta = (LeatherArmorMeta)boots.getItemMeta();
        // Black dye goes onto meta copies, which are written back with setItemMeta below.
        chestplatemeta.setColor(Color.BLACK);
        leggingsmeta.setColor(Color.BLACK);
        bootsmeta.setColor(Color.BLACK);

        chestplate.setItemMeta(chestplatemeta);
        leggings.setItemMeta(leggingsmeta);
        boots.setItemMeta(bootsmeta);
        armorStand.setCustomName(player.getName() + " cminiature");
        armorStand.setCustomNameVisible(false);
        armorStand.setArms(true);
        armorStand.setChestplate(new ItemStack(chestplate));
        armorStand.setLeggings(new ItemStack(leggings));
        armorStand.setBoots(new ItemStack(boots));
        // Bukkit's getBoolean gives false when item_hand.ender is missing, so the pearl is shown
        // only if that key is set to true.
        if(Main.getInstance().getConfig().getBoolean("item_hand.ender")) {
            armorStand.getEquipment().setItemInHand(pearl);
        }
        armorStand.setBasePlate(false);
        Main.getInstance().miniature.put(armorStand, armorStand);
        Main.getInstance().miniature.put(pig, pig);
        PlayerUtils.savePlayer(player, "ENDERMAN");
        ParticleUtils.spawnMiniatureParticle(armorStand);
        ParticleUtils.enderParticles(armorStand);
        PetUtils.runnableLoop(player, armorStand);
        PetUtils.runnableLoop(player, pig);
        PetUtils.runnableTP(player, pig, armorStand);
        PetUtils.runnableTP(player, pig, armorStand);
        PetUtils.followTP(player, pig, 2.5F);
        PetUtils.followPlayer(player, pig, 2.5F);
    }
}
