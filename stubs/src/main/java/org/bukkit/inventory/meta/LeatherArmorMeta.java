// Stand-in for Bukkit's LeatherArmorMeta: the dye colour. Not the real API.
package org.bukkit.inventory.meta;

import org.bukkit.Color;

public class LeatherArmorMeta extends ItemMeta {
	/** Undyed leather. */
	private Color color = Color.fromRGB(0xA06540);

	public Color getColor() {
		return color;
	}

	public void setColor(Color color) {
		this.color = color == null ? Color.fromRGB(0xA06540) : color;
	}

	@Override
	public LeatherArmorMeta clone() {
		return (LeatherArmorMeta) super.clone();
	}

	@Override
	public String toString() {
		return " " + color + super.toString();
	}
}
