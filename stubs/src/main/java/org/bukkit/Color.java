// Stand-in for Bukkit's Color: the constants the plug-in uses. Not the real API.
package org.bukkit;

public final class Color {
	public static final Color BLACK = new Color("BLACK", 0x000000);
	public static final Color GRAY = new Color("GRAY", 0x808080);
	public static final Color GREEN = new Color("GREEN", 0x008000);
	public static final Color LIME = new Color("LIME", 0x00FF00);
	public static final Color MAROON = new Color("MAROON", 0x800000);
	public static final Color ORANGE = new Color("ORANGE", 0xFFA500);
	public static final Color PURPLE = new Color("PURPLE", 0x800080);
	public static final Color SILVER = new Color("SILVER", 0xC0C0C0);
	public static final Color WHITE = new Color("WHITE", 0xFFFFFF);
	public static final Color YELLOW = new Color("YELLOW", 0xFFFF00);

	private final String name;
	private final int rgb;

	private Color(String name, int rgb) {
		this.name = name;
		this.rgb = rgb;
	}

	/**
	 * No range check here, unlike Bukkit, which rejects a value with any bit set above the low 24.
	 */
	public static Color fromRGB(int rgb) {
		return new Color(null, rgb);
	}

	@Override
	public String toString() {
		return name != null ? name : String.format("#%06X", rgb);
	}
}
