// Stand-in of the game (Minecraft 1.12.2 with Forge), written from the mod's calls; no registry serves the real one.
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

public abstract class Entity {
	public World field_70170_p;
	public double field_70165_t, field_70163_u, field_70161_v;
	public double field_70169_q, field_70167_r, field_70166_s;
	public double field_70159_w, field_70181_x, field_70179_y;
	public float field_70177_z, field_70125_A, field_70126_B, field_70127_C;
	public boolean field_70128_L;
	public float field_70130_N = 0.6F;
	public float field_70131_O = 1.8F;
	public Random field_70146_Z = new Random();
	public int field_70173_aa;
	public int field_70176_ah, field_70162_ai, field_70164_aj;
	public boolean field_70175_ag;
	public int field_71093_bK;
	public boolean field_70122_E, field_70124_G, field_70123_F, field_70133_I, field_70145_X, field_70178_ae, field_70156_m,
			field_98038_p, field_70160_al;
	public float field_70143_R;
	public int field_70172_ad;
	protected EntityDataManager field_70180_af;
	/** Forge: set by code that wants the entity left out of updates. */
	public boolean updateBlocked;
	private AxisAlignedBB boundingBox = new AxisAlignedBB(0, 0, 0, 0, 0, 0);
	protected UUID uuid = UUID.randomUUID();
	private NBTTagCompound customEntityData;
	private final List<Entity> passengers = new ArrayList<>();
	private Entity ridingEntity;
	private boolean invisible, silent, invulnerable, noGravity, sneaking, alwaysRenderNameTag, isAddedToWorld;

	public Entity(World world) {
		this.field_70170_p = world;
		if (world != null)
			this.field_71093_bK = world.field_73011_w.getDimension();
		this.field_70180_af = new EntityDataManager(this);
		func_70107_b(0, 0, 0);
		func_70088_a();
	}

	protected abstract void func_70088_a();

	protected abstract void func_70037_a(NBTTagCompound compound);

	protected abstract void func_70014_b(NBTTagCompound compound);

	// ---- position and size ----

	public void func_70107_b(double x, double y, double z) {
		field_70165_t = x;
		field_70163_u = y;
		field_70161_v = z;
		float w = field_70130_N / 2.0F;
		boundingBox = new AxisAlignedBB(x - w, y, z - w, x + w, y + field_70131_O, z + w);
	}

	/**
	 * The game keeps the box's lowest corner when resizing; this stub re-centres the box on the
	 * entity's position instead.
	 */
	public void func_70105_a(float width, float height) {
		field_70130_N = width;
		field_70131_O = height;
		func_70107_b(field_70165_t, field_70163_u, field_70161_v);
	}

	public void func_70012_b(double x, double y, double z, float yaw, float pitch) {
		field_70169_q = x;
		field_70167_r = y;
		field_70166_s = z;
		field_70177_z = field_70126_B = yaw;
		field_70125_A = field_70127_C = pitch;
		func_70107_b(x, y, z);
	}

	public void func_70634_a(double x, double y, double z) { func_70012_b(x, y, z, field_70177_z, field_70125_A); }

	public void func_70101_b(float yaw, float pitch) {
		field_70177_z = yaw % 360.0F;
		field_70125_A = pitch % 360.0F;
	}

	public AxisAlignedBB func_174813_aQ() { return boundingBox; }

	public void func_174826_a(AxisAlignedBB box) { boundingBox = box; }

	public BlockPos func_180425_c() { return new BlockPos(this); }

	public float func_70047_e() { return field_70131_O * 0.85F; }

	public double func_70068_e(Entity other) {
		double dx = field_70165_t - other.field_70165_t, dy = field_70163_u - other.field_70163_u, dz = field_70161_v - other.field_70161_v;
		return dx * dx + dy * dy + dz * dz;
	}

	/**
	 * partialTicks is ignored here and in the look below; the game blends the previous and current
	 * values when it is not 1.
	 */
	public Vec3d func_174824_e(float partialTicks) { return new Vec3d(field_70165_t, field_70163_u + func_70047_e(), field_70161_v); }

	public Vec3d func_70676_i(float partialTicks) {
		float yaw = field_70177_z * 0.017453292F, pitch = field_70125_A * 0.017453292F;
		float cosPitch = MathHelper.func_76134_b(pitch);
		return new Vec3d(-MathHelper.func_76126_a(yaw) * cosPitch, -MathHelper.func_76126_a(pitch), MathHelper.func_76134_b(yaw) * cosPitch);
	}

	public Vec3d func_70040_Z() { return func_70676_i(1.0F); }

	/** The first block along the look within the given reach. */
	public RayTraceResult func_174822_a(double reach, float partialTicks) {
		Vec3d eyes = func_174824_e(partialTicks);
		Vec3d look = func_70676_i(partialTicks);
		return field_70170_p.func_72933_a(eyes, eyes.func_72441_c(look.field_72450_a * reach, look.field_72448_b * reach, look.field_72449_c * reach));
	}

	// ---- movement ----

	public void func_70024_g(double x, double y, double z) {
		field_70159_w += x;
		field_70181_x += y;
		field_70179_y += z;
		field_70160_al = true;
	}

	/** Moves by the offset one axis at a time, stopping at blocks that are not air unless noClip is set. */
	public void func_70091_d(MoverType type, double x, double y, double z) {
		if (field_70145_X) {
			func_70107_b(field_70165_t + x, field_70163_u + y, field_70161_v + z);
			return;
		}
		double wantX = x, wantY = y, wantZ = z;
		// An axis that would collide is dropped whole in this stub; the game moves up to the block
		// face and can step up.
		if (blockedBy(x, 0, 0)) x = 0;
		if (blockedBy(x, y, 0)) y = 0;
		if (blockedBy(x, y, z)) z = 0;
		func_70107_b(field_70165_t + x, field_70163_u + y, field_70161_v + z);
		field_70123_F = wantX != x || wantZ != z;
		field_70124_G = field_70123_F || wantY != y;
		field_70122_E = wantY != y && wantY < 0;
		if (wantX != x) field_70159_w = 0;
		if (wantY != y) field_70181_x = 0;
		if (wantZ != z) field_70179_y = 0;
		if (field_70122_E) field_70143_R = 0;
		else if (y < 0) field_70143_R -= (float) y;
	}

	private boolean blockedBy(double x, double y, double z) {
		AxisAlignedBB box = boundingBox;
		return field_70170_p.func_184143_b(new AxisAlignedBB(box.field_72340_a + x + 1.0E-4, box.field_72338_b + y + 1.0E-4, box.field_72339_c + z + 1.0E-4,
				box.field_72336_d + x - 1.0E-4, box.field_72337_e + y - 1.0E-4, box.field_72334_f + z - 1.0E-4));
	}

	// ---- update ----

	public void func_70071_h_() { func_70030_z(); }

	public void func_70030_z() {
		field_70169_q = field_70165_t;
		field_70167_r = field_70163_u;
		field_70166_s = field_70161_v;
		field_70126_B = field_70177_z;
		field_70127_C = field_70125_A;
		if (field_70172_ad > 0) field_70172_ad--;
		if (field_70163_u < -64.0D) func_70076_C();
	}

	protected void func_70076_C() { func_70106_y(); }

	public void func_70106_y() { field_70128_L = true; }

	public boolean func_70089_S() { return !field_70128_L; }

	public void func_174812_G() { func_70106_y(); }

	/**
	 * The game's base entity returns false in both cases; this stub returns true when the entity
	 * is not invulnerable.
	 */
	public boolean func_70097_a(DamageSource source, float amount) { return !func_180431_b(source); }

	public boolean func_180431_b(DamageSource source) {
		return invulnerable && source != DamageSource.field_76380_i && !(source.func_76346_g() instanceof EntityPlayer && ((EntityPlayer) source.func_76346_g()).func_184812_l_());
	}

	public boolean func_70067_L() { return false; }

	public boolean func_70104_M() { return false; }

	protected void func_184231_a(double y, boolean onGround, IBlockState state, BlockPos pos) {
	}

	public void func_70066_B() {
	}

	public boolean func_70045_F() { return field_70178_ae; }

	// ---- flags ----

	public UUID func_110124_au() { return uuid; }

	public String func_70005_c_() {
		// The game prefers a custom name and translates the entity's key; this stub gives the raw
		// string.
		String name = EntityList.func_75621_b(this);
		return name == null ? "generic" : name;
	}

	public void func_145747_a(ITextComponent component) {
	}

	public void func_82142_c(boolean invisible) { this.invisible = invisible; }

	public void func_174810_b(boolean silent) { this.silent = silent; }

	public void func_184224_h(boolean invulnerable) { this.invulnerable = invulnerable; }

	public void func_189654_d(boolean noGravity) { this.noGravity = noGravity; }

	public boolean func_189652_ae() { return noGravity; }

	public void func_174805_g(boolean alwaysRenderNameTag) { this.alwaysRenderNameTag = alwaysRenderNameTag; }

	public void func_70095_a(boolean sneaking) { this.sneaking = sneaking; }

	public boolean func_70093_af() { return sneaking; }

	public SoundCategory func_184176_by() { return SoundCategory.NEUTRAL; }

	public boolean func_184222_aU() { return true; }

	public boolean func_104002_bU() { return false; }

	public boolean func_90999_ad() { return true; }

	/**
	 * Always in range in this stub; the game compares the distance to a limit from the box size
	 * and render distance.
	 */
	public boolean func_70112_a(double distance) { return true; }

	public int func_70070_b() { return 0; }

	public float func_70013_c() { return 1.0F; }

	public MinecraftServer func_184102_h() { return field_70170_p.func_73046_m(); }

	/** Forge: the entity's own persistent data. */
	public NBTTagCompound getEntityData() {
		if (customEntityData == null) customEntityData = new NBTTagCompound();
		return customEntityData;
	}

	public final boolean isAddedToWorld() { return isAddedToWorld; }

	public void onAddedToWorld() { isAddedToWorld = true; }

	public void onRemovedFromWorld() { isAddedToWorld = false; }

	public boolean canRiderInteract() { return false; }

	public void func_184178_b(EntityPlayerMP player) {
	}

	public void func_184203_c(EntityPlayerMP player) {
	}

	// ---- riding ----

	public boolean func_184220_m(Entity vehicle) {
		// The game dismounts a rider from its old vehicle instead of refusing, and asks both sides
		// whether riding is allowed.
		if (ridingEntity != null || vehicle == this) return false;
		ridingEntity = vehicle;
		vehicle.func_184200_o(this);
		return true;
	}

	public void func_184210_p() {
		if (ridingEntity != null) {
			ridingEntity.passengers.remove(this);
			ridingEntity = null;
		}
	}

	protected void func_184200_o(Entity passenger) { func_184225_p(passenger); }

	protected void func_184225_p(Entity passenger) {
		if (!passengers.contains(passenger)) passengers.add(passenger);
	}

	public List<Entity> func_184188_bt() { return passengers; }

	public Entity func_184179_bs() { return passengers.isEmpty() ? null : passengers.get(0); }

	public boolean func_184207_aI() { return !passengers.isEmpty(); }

	public Entity func_184187_bx() { return ridingEntity; }

	public Entity func_184208_bv() {
		Entity lowest = this;
		while (lowest.ridingEntity != null) lowest = lowest.ridingEntity;
		return lowest;
	}

	/** A rider's tick: it stands still, updates, and is set back on its vehicle. */
	public void func_70098_U() {
		field_70159_w = field_70181_x = field_70179_y = 0;
		func_70071_h_();
		// The game seats riders at three quarters of the vehicle's height plus their own offset;
		// this stub uses the full height.
		if (ridingEntity != null) ridingEntity.func_184232_k(this);
	}

	/** Moves each passenger onto the vehicle's top. */
	public void func_184232_k(Entity passenger) { passenger.func_70107_b(field_70165_t, field_70163_u + field_70131_O, field_70161_v); }

	public boolean func_184230_a(EntityPlayer player, EnumHand hand) { return false; }

	public boolean func_82171_bF() { return false; }

	// ---- dimension ----

	/** Moves the entity to the server's world for the given dimension. */
	public Entity func_184204_a(int dimension) {
		// The game copies the entity into a new one in the target world and kills the old; this
		// stub moves the same instance.
		MinecraftServer server = func_184102_h();
		WorldServer to = server == null ? null : server.func_71218_a(dimension);
		if (to == null || to == field_70170_p) return null;
		field_70170_p.func_72973_f(this);
		field_70128_L = false;
		field_70170_p = to;
		field_71093_bK = dimension;
		to.func_72838_d(this);
		return this;
	}

	// ---- NBT ----

	public NBTTagCompound func_189511_e(NBTTagCompound compound) {
		// Saved under keys of its own in this stub; the game stores position, motion and rotation
		// as lists and the UUID as two longs.
		compound.func_74780_a("PosX", field_70165_t);
		compound.func_74780_a("PosY", field_70163_u);
		compound.func_74780_a("PosZ", field_70161_v);
		compound.func_74780_a("MotionX", field_70159_w);
		compound.func_74780_a("MotionY", field_70181_x);
		compound.func_74780_a("MotionZ", field_70179_y);
		compound.func_74776_a("Yaw", field_70177_z);
		compound.func_74776_a("Pitch", field_70125_A);
		compound.func_74768_a("Dimension", field_71093_bK);
		compound.func_74757_a("Invulnerable", invulnerable);
		compound.func_74757_a("NoGravity", noGravity);
		compound.func_74778_a("UUID", uuid.toString());
		if (customEntityData != null) compound.func_74782_a("ForgeData", customEntityData.func_74737_b());
		func_70014_b(compound);
		return compound;
	}

	public void func_70020_e(NBTTagCompound compound) {
		func_70012_b(compound.func_74769_h("PosX"), compound.func_74769_h("PosY"), compound.func_74769_h("PosZ"), compound.func_74760_g("Yaw"),
				compound.func_74760_g("Pitch"));
		field_70159_w = compound.func_74769_h("MotionX");
		field_70181_x = compound.func_74769_h("MotionY");
		field_70179_y = compound.func_74769_h("MotionZ");
		field_71093_bK = compound.func_74762_e("Dimension");
		invulnerable = compound.func_74767_n("Invulnerable");
		noGravity = compound.func_74767_n("NoGravity");
		if (!compound.func_74779_i("UUID").isEmpty()) uuid = UUID.fromString(compound.func_74779_i("UUID"));
		if (compound.func_74764_b("ForgeData")) customEntityData = compound.func_74775_l("ForgeData");
		func_70037_a(compound);
	}
}
