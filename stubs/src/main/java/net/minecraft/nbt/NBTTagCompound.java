// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

/** Keeps each value as a plain Java object; the type id follows the value's class. */
public class NBTTagCompound extends NBTBase {
	private final Map<String, Object> values = new LinkedHashMap<>();

	@Override
	public byte func_74732_a() { return 10; }

	@Override
	public NBTTagCompound func_74737_b() {
		NBTTagCompound copy = new NBTTagCompound();
		values.forEach((k, v) -> copy.values.put(k, v instanceof NBTBase ? ((NBTBase) v).func_74737_b() : v));
		return copy;
	}

	public boolean func_74764_b(String key) { return values.containsKey(key); }

	public byte func_150299_b(String key) {
		Object v = values.get(key);
		if (v instanceof Boolean || v instanceof Byte) return 1;
		if (v instanceof Integer) return 3;
		if (v instanceof Long) return 4;
		if (v instanceof Float) return 5;
		if (v instanceof Double) return 6;
		if (v instanceof String) return 8;
		return v instanceof NBTBase ? ((NBTBase) v).func_74732_a() : 0;
	}

	public boolean func_150297_b(String key, int type) { return func_150299_b(key) == type; }

	public void func_82580_o(String key) { values.remove(key); }

	public void func_74782_a(String key, NBTBase value) { values.put(key, value); }

	public void func_74757_a(String key, boolean value) { values.put(key, value); }

	public void func_74768_a(String key, int value) { values.put(key, value); }

	public void func_74776_a(String key, float value) { values.put(key, value); }

	public void func_74780_a(String key, double value) { values.put(key, value); }

	public void func_74778_a(String key, String value) { values.put(key, value); }

	public boolean func_74767_n(String key) {
		Object v = values.get(key);
		return v instanceof Boolean ? (Boolean) v : v instanceof Number && ((Number) v).intValue() != 0;
	}

	public int func_74762_e(String key) { return number(key).intValue(); }

	public float func_74760_g(String key) { return number(key).floatValue(); }

	public double func_74769_h(String key) { return number(key).doubleValue(); }

	public String func_74779_i(String key) {
		Object v = values.get(key);
		return v instanceof String ? (String) v : "";
	}

	public NBTTagCompound func_74775_l(String key) {
		Object v = values.get(key);
		return v instanceof NBTTagCompound ? (NBTTagCompound) v : new NBTTagCompound();
	}

	/**
	 * A key set with func_74757_a holds a Boolean, which is not a Number, so it reads 0 here;
	 * Minecraft keeps booleans as byte tags, so true reads 1.
	 */
	private Number number(String key) {
		Object v = values.get(key);
		return v instanceof Number ? (Number) v : 0;
	}

	/**
	 * Prints Java's map form, such as {a=1}, where Minecraft gives NBT text, such as {a:1}.
	 */
	@Override
	public String toString() { return values.toString(); }
}
