// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;

import com.google.common.base.Predicate;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.storage.WorldInfo;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;

/**
 * A world of blocks (air where none was set) and entities. What it plays, shows and sends is kept
 * in plain lists, since nothing draws or plays it.
 */
public abstract class World {
	public final boolean field_72995_K;
	public final List<Entity> field_72996_f = new ArrayList<>();
	public final List<Entity> field_73007_j = new ArrayList<>();
	public final List<EntityPlayer> field_73010_i = new ArrayList<>();
	public Random field_73012_v = new Random();
	public final WorldProvider field_73011_w;
	protected final WorldInfo field_72986_A = new WorldInfo();
	private final GameRules gameRules = new GameRules();
	private final Map<Long, TreeMap<Integer, IBlockState>> columns = new HashMap<>();
	private final Map<Long, Chunk> chunks = new HashMap<>();
	private float rainStrength, thunderStrength;
	/** The sounds played, by name. */
	public final List<String> sounds = new ArrayList<>();
	/** The world events played (2001 is a block broken), by type. */
	public final List<Integer> events = new ArrayList<>();
	public int particles;

	protected World(boolean isRemote, int dimension) {
		this.field_72995_K = isRemote;
		this.field_73011_w = new WorldProvider(dimension);
	}

	public MinecraftServer func_73046_m() { return null; }

	public WorldInfo func_72912_H() { return field_72986_A; }

	public GameRules func_82736_K() { return gameRules; }

	public long func_82737_E() { return field_72986_A.func_82573_f(); }

	public long func_72820_D() { return field_72986_A.func_76073_f(); }

	public DifficultyInstance func_175649_E(BlockPos pos) { return new DifficultyInstance(); }

	public void func_72894_k(float strength) { rainStrength = strength; }

	public void func_147442_i(float strength) { thunderStrength = strength; }

	// ---- blocks ----

	private static long column(int x, int z) { return ((long) x << 32) ^ (z & 0xffffffffL); }

	public IBlockState func_180495_p(BlockPos pos) {
		TreeMap<Integer, IBlockState> column = columns.get(column(pos.func_177958_n(), pos.func_177952_p()));
		IBlockState state = column == null ? null : column.get(pos.func_177956_o());
		return state == null ? Blocks.field_150350_a.func_176223_P() : state;
	}

	/**
	 * Flags are ignored and true is always returned: no neighbour updates or block callbacks run,
	 * and a y outside 0 to 255 is stored, where Minecraft refuses it.
	 */
	public boolean func_180501_a(BlockPos pos, IBlockState state, int flags) {
		long key = column(pos.func_177958_n(), pos.func_177952_p());
		if (state.func_177230_c() == Blocks.field_150350_a) {
			if (columns.containsKey(key)) columns.get(key).remove(pos.func_177956_o());
		} else {
			columns.computeIfAbsent(key, k -> new TreeMap<>()).put(pos.func_177956_o(), state);
			func_175726_f(pos);
		}
		return true;
	}

	public boolean func_175656_a(BlockPos pos, IBlockState state) { return func_180501_a(pos, state, 3); }

	public boolean func_175698_g(BlockPos pos) { return func_175656_a(pos, Blocks.field_150350_a.func_176223_P()); }

	/** Just above the highest block of the column, or y 0 in an empty one. */
	public BlockPos func_175672_r(BlockPos pos) {
		TreeMap<Integer, IBlockState> column = columns.get(column(pos.func_177958_n(), pos.func_177952_p()));
		return new BlockPos(pos.func_177958_n(), column == null || column.isEmpty() ? 0 : column.lastKey() + 1, pos.func_177952_p());
	}

	/** Whether any block that is not air lies in the box. */
	public boolean func_184143_b(AxisAlignedBB box) {
		// Any stored block counts as a full cube here; Minecraft tests each block's collision box,
		// so tall grass or a flower would not count.
		for (int x = MathHelper.func_76128_c(box.field_72340_a); x < Math.ceil(box.field_72336_d); x++)
			for (int z = MathHelper.func_76128_c(box.field_72339_c); z < Math.ceil(box.field_72334_f); z++) {
				TreeMap<Integer, IBlockState> column = columns.get(column(x, z));
				if (column != null && !column.subMap(MathHelper.func_76128_c(box.field_72338_b), (int) Math.ceil(box.field_72337_e)).isEmpty()) return true;
			}
		return false;
	}

	/** The first block that is not air on the segment, sampled every eighth of a block. */
	public RayTraceResult func_72933_a(Vec3d start, Vec3d end) {
		// Sampling may step past a block the segment only clips, and liquids count as hits;
		// Minecraft walks each block crossed, tests its box and skips liquids in this form.
		double length = start.func_72438_d(end);
		int steps = Math.max(1, (int) Math.ceil(length * 8));
		for (int i = 0; i <= steps; i++) {
			double t = (double) i / steps;
			Vec3d at = new Vec3d(start.field_72450_a + (end.field_72450_a - start.field_72450_a) * t, start.field_72448_b + (end.field_72448_b - start.field_72448_b) * t,
					start.field_72449_c + (end.field_72449_c - start.field_72449_c) * t);
			BlockPos pos = new BlockPos(at.field_72450_a, at.field_72448_b, at.field_72449_c);
			if (func_180495_p(pos).func_177230_c() != Blocks.field_150350_a) return new RayTraceResult(RayTraceResult.Type.BLOCK, at, pos);
		}
		return null;
	}

	// ---- chunks ----

	public Chunk func_72964_e(int x, int z) { return chunks.computeIfAbsent(column(x, z), k -> new Chunk(this, x, z)); }

	public Chunk func_175726_f(BlockPos pos) { return func_72964_e(pos.func_177958_n() >> 4, pos.func_177952_p() >> 4); }

	public boolean func_175667_e(BlockPos pos) { return chunks.containsKey(column(pos.func_177958_n() >> 4, pos.func_177952_p() >> 4)); }

	// ---- entities ----

	/** Adds the entity, unless the join event is cancelled. */
	public boolean func_72838_d(Entity entity) {
		// The event comes first and a cancel refuses even a player; Minecraft always spawns
		// players and refuses other entities in an unloaded chunk, which here is made instead.
		if (MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(entity, this))) return false;
		if (entity instanceof EntityPlayer) field_73010_i.add((EntityPlayer) entity);
		func_175726_f(new BlockPos(entity)).func_76612_a(entity);
		field_72996_f.add(entity);
		func_72923_a(entity);
		return true;
	}

	public boolean func_72942_c(Entity entity) {
		field_73007_j.add(entity);
		return true;
	}

	protected void func_72923_a(Entity entity) { entity.onAddedToWorld(); }

	public void func_72847_b(Entity entity) { entity.onRemovedFromWorld(); }

	public void func_72900_e(Entity entity) {
		for (Entity passenger : new ArrayList<>(entity.func_184188_bt())) passenger.func_184210_p();
		entity.func_184210_p();
		entity.func_70106_y();
		if (entity instanceof EntityPlayer) field_73010_i.remove(entity);
	}

	public void func_72973_f(Entity entity) {
		entity.func_70106_y();
		if (entity instanceof EntityPlayer) field_73010_i.remove(entity);
		if (entity.field_70175_ag) func_72964_e(entity.field_70176_ah, entity.field_70164_aj).func_76622_b(entity);
		field_72996_f.remove(entity);
		func_72847_b(entity);
	}

	public EntityPlayer func_152378_a(UUID uuid) {
		for (EntityPlayer player : field_73010_i)
			if (player.func_110124_au().equals(uuid)) return player;
		return null;
	}

	public <T extends Entity> List<T> func_175647_a(Class<? extends T> clazz, AxisAlignedBB box, Predicate<? super T> filter) {
		List<T> found = new ArrayList<>();
		for (Entity entity : field_72996_f)
			if (clazz.isInstance(entity) && entity.func_174813_aQ().func_72326_a(box) && (filter == null || filter.apply(clazz.cast(entity))))
				found.add(clazz.cast(entity));
		return found;
	}

	/**
	 * No filter is passed here or in the next method, so spectators are found; Minecraft's forms
	 * pass a filter that drops them.
	 */
	public <T extends Entity> List<T> func_72872_a(Class<? extends T> clazz, AxisAlignedBB box) { return func_175647_a(clazz, box, null); }

	public List<Entity> func_72839_b(Entity except, AxisAlignedBB box) { return func_175647_a(Entity.class, box, entity -> entity != except); }

	public <T extends Entity> List<T> func_175644_a(Class<? extends T> clazz, Predicate<? super T> filter) {
		List<T> found = new ArrayList<>();
		for (Entity entity : field_72996_f)
			if (clazz.isInstance(entity) && filter.apply(clazz.cast(entity))) found.add(clazz.cast(entity));
		return found;
	}

	public void func_72870_g(Entity entity) { func_72866_a(entity, true); }

	/**
	 * Ticks the entity when forced (a rider as a rider), keeps its chunk up to date (one in no
	 * chunk joins the loaded one it stands in), then ticks its riders.
	 */
	public void func_72866_a(Entity entity, boolean forceUpdate) {
		// No loaded-area check: Minecraft skips a forced tick when the chunks near the entity are
		// not loaded.
		if (forceUpdate && entity.field_70175_ag && !entity.updateBlocked) {
			entity.field_70173_aa++;
			if (entity.func_184187_bx() != null) entity.func_70098_U();
			else entity.func_70071_h_();
		}
		int cx = MathHelper.func_76128_c(entity.field_70165_t) >> 4, cz = MathHelper.func_76128_c(entity.field_70161_v) >> 4;
		if (!entity.field_70175_ag || cx != entity.field_70176_ah || cz != entity.field_70164_aj) {
			if (entity.field_70175_ag) func_72964_e(entity.field_70176_ah, entity.field_70164_aj).func_76622_b(entity);
			if (chunks.containsKey(column(cx, cz))) func_72964_e(cx, cz).func_76612_a(entity);
			else entity.field_70175_ag = false;
		}
		for (Entity passenger : new ArrayList<>(entity.func_184188_bt()))
			if (!passenger.field_70128_L && passenger.func_184187_bx() == entity) func_72866_a(passenger, forceUpdate);
			else passenger.func_184210_p();
	}

	/** One tick of the weather effects and the loaded entities; the dead ones leave the world. */
	public void func_72939_s() {
		for (Entity effect : new ArrayList<>(field_73007_j)) {
			effect.field_70173_aa++;
			effect.func_70071_h_();
		}
		field_73007_j.removeIf(effect -> effect.field_70128_L);
		// A rider is never ticked here on its own; Minecraft dismounts one whose mount is dead or
		// no longer carries it and then ticks it.
		for (Entity entity : new ArrayList<>(field_72996_f))
			if (!entity.field_70128_L && entity.func_184187_bx() == null && entity.field_70170_p == this) func_72866_a(entity, true);
		for (Entity entity : new ArrayList<>(field_72996_f))
			if (entity.field_70128_L && entity.field_70170_p == this) func_72973_f(entity);
	}

	// ---- what the players would see and hear ----

	public void func_184148_a(EntityPlayer player, double x, double y, double z, SoundEvent sound, SoundCategory category, float volume, float pitch) {
		sounds.add(String.valueOf(sound));
	}

	public void func_175688_a(EnumParticleTypes type, double x, double y, double z, double dx, double dy, double dz, int... parameters) { particles++; }

	public void func_175718_b(int type, BlockPos pos, int data) { events.add(type); }

	public void func_180498_a(EntityPlayer player, int type, BlockPos pos, int data) { events.add(type); }

	public void func_72960_a(Entity entity, byte state) {
	}
}
