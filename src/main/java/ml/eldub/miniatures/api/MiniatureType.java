/*
 * Names every kind of miniature that can be spawned or saved.
 */
package ml.eldub.miniatures.api;

public enum MiniatureType {
	PIKACHU,
	ALIEN,
	DEVIL,
	KOALA,
	PANDA,
	ENDERMAN,
	SHEEP,
	GHOST,
	ZOMBIE,
	DRAGON,
	PENGUIN,
	CREEPER,
	ASTRONAUT,
	JAKETHEDOG,
	TEDDYBEAR
}
