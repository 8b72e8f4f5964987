package net.torsavel.witherzilla.world;

/**
 * The void dimension's id, one the game itself does not use.
 */
public class WorldTheVoid {
	/**
	 * Tests build a server world under this id and send the player to it.
	 */
	public static final int DIMID = 2;
}
