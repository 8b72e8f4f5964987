// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraft.util;

public class ActionResult<T> {
	private final EnumActionResult type;
	/**
	 * Not readable here; the game's class also returns it.
	 */
	private final T result;

	public ActionResult(EnumActionResult type, T result) {
		this.type = type;
		this.result = result;
	}

	public EnumActionResult func_188397_a() { return type; }
}
