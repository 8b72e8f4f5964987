// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraft.client.gui;

import net.minecraft.util.text.ITextComponent;

public class GuiGameOver extends GuiScreen {
	private final ITextComponent causeOfDeath;

	public GuiGameOver(ITextComponent causeOfDeath) { this.causeOfDeath = causeOfDeath; }

	public ITextComponent getCauseOfDeath() { return causeOfDeath; }
}
