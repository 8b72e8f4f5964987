// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraft.world;

import net.minecraft.util.text.ITextComponent;

public abstract class BossInfo {
	public enum Color { PINK, BLUE, RED, GREEN, YELLOW, PURPLE, WHITE }

	public enum Overlay { PROGRESS, NOTCHED_6, NOTCHED_10, NOTCHED_12, NOTCHED_20 }

	protected ITextComponent field_186750_b;
	protected float field_186751_c = 1.0F;
	protected Color field_186752_d;
	protected Overlay field_186753_e;

	public BossInfo(ITextComponent name, Color color, Overlay overlay) {
		this.field_186750_b = name;
		this.field_186752_d = color;
		this.field_186753_e = overlay;
	}

	public ITextComponent func_186744_e() { return field_186750_b; }

	public void func_186739_a(ITextComponent name) { field_186750_b = name; }

	public float func_186738_f() { return field_186751_c; }

	public void func_186735_a(float percent) { field_186751_c = percent; }
}
