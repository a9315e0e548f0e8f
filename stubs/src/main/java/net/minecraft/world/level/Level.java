// Stand-in for Minecraft 1.19.4 / Forge 45 (host, not rebuilt): plain behaviour for this mod.
package net.minecraft.world.level;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;

/** A world: block states, water, block entities, entities, time, difficulty, biomes and a record of sounds and particles. */
public class Level implements LevelAccessor {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.create("overworld");

    public record Sound(SoundEvent sound, double x, double y, double z) {}

    public record Particle(ParticleOptions type, double x, double y, double z, int count) {}

    public record ScheduledTick(BlockPos pos, Fluid fluid, int delay) {}

    private record BlockEvent(BlockPos pos, Block block, int id, int param) {}

    public final boolean f_46443_;
    private final ResourceKey<Level> dimension;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Set<BlockPos> water = new HashSet<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final Map<ChunkPos, ResourceKey<Biome>> biomes = new HashMap<>();
    private final Queue<BlockEvent> blockEvents = new ArrayDeque<>();
    protected final List<Entity> entities = new ArrayList<>();
    public final List<Sound> sounds = new ArrayList<>();
    public final List<Particle> particles = new ArrayList<>();
    public final List<ScheduledTick> scheduledTicks = new ArrayList<>();
    public RandomSource random = RandomSource.create(0L);
    public long gameTime;
    public long dayTime;
    public Difficulty difficulty = Difficulty.NORMAL;
    private final DamageSources damageSources = new DamageSources();

    public Level(boolean clientSide, ResourceKey<Level> dimension) {
        this.f_46443_ = clientSide;
        this.dimension = dimension;
    }

    public boolean m_5776_() { return f_46443_; }

    public ResourceKey<Level> m_46472_() { return dimension; }

    public RandomSource m_213780_() { return random; }

    public long m_46467_() { return gameTime; }

    /**
     * Decided from dayTime alone (day for 0 to 12999 of each 24000); the real level uses its sky
     * darkening and dimension instead.
     */
    public boolean m_46461_() { return dayTime % 24000 < 13000; }

    public Difficulty m_46791_() { return difficulty; }

    public DifficultyInstance m_6436_(BlockPos pos) { return new DifficultyInstance(difficulty); }

    public DamageSources m_269111_() { return damageSources; }

    /**
     * Overworld limits, whatever the dimension.
     */
    public int m_151558_() { return 320; }

    public int m_141937_() { return -64; }

    // ---- blocks ----

    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_()); }

    public boolean m_46859_(BlockPos pos) { return m_8055_(pos).isAir(); }

    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }

    public FluidState m_6425_(BlockPos pos) {
        FluidState own = m_8055_(pos).m_60734_().m_5888_(m_8055_(pos));
        if (!own.isEmpty()) return own;
        return water.contains(pos) ? Fluids.f_76193_.m_76068_(false) : Fluids.EMPTY.defaultFluidState();
    }

    /** Host: water stands at pos until a block is set there. */
    public void setWater(BlockPos pos) { water.add(pos); }

    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockState old = m_8055_(pos);
        if (old == state) return false;
        if (state.isAir()) blocks.remove(pos); else blocks.put(pos, state);
        water.remove(pos);
        old.m_60734_().m_6810_(old, this, pos, state, false);
        BlockEntity oldEntity = blockEntities.get(pos);
        if (oldEntity != null && old.m_60734_() != state.m_60734_()) {
            oldEntity.setRemoved();
            blockEntities.remove(pos);
        } else if (oldEntity != null) {
            oldEntity.setBlockState(state);
        }
        if (state.m_60734_() instanceof EntityBlock entityBlock && !blockEntities.containsKey(pos)) {
            BlockEntity be = entityBlock.m_142194_(pos, state);
            if (be != null) {
                be.setLevel(this);
                blockEntities.put(pos, be);
            }
        }
        state.m_60734_().m_6807_(state, this, pos, old, false);
        // Flag 2 here updates the six neighbours' shapes, one layer deep because the recursive
        // call clears it; the real level gates that on flag 16, and this stub never sends flag-1
        // neighbour changes.
        if ((flags & 2) != 0) {
            for (Direction d : Direction.values()) {
                BlockPos n = pos.m_121945_(d);
                BlockState ns = m_8055_(n);
                if (ns.isAir()) continue;
                BlockState updated = ns.m_60734_().m_7417_(ns, d.m_122424_(), state, this, n, pos);
                if (updated != ns) m_7731_(n, updated, flags & ~2);
            }
        }
        return true;
    }

    /**
     * Always leaves air, dropping any water, and ignores moving; the real one puts back the
     * position's fluid.
     */
    public boolean m_7471_(BlockPos pos, boolean moving) { return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3); }

    public void m_186469_(BlockPos pos, Fluid fluid, int delay) { scheduledTicks.add(new ScheduledTick(pos, fluid, delay)); }

    public void m_7696_(BlockPos pos, Block block, int id, int param) { blockEvents.add(new BlockEvent(pos, block, id, param)); }

    /** 15 where nothing but air stands above pos up to the build height, else 0. */
    public int m_45524_(BlockPos pos, int skyDarken) {
        for (BlockPos p = pos.m_7494_(); p.m_123342_() < m_151558_(); p = p.m_7494_()) {
            if (!m_46859_(p)) return 0;
        }
        return 15;
    }

    public boolean m_45772_(AABB box) {
        // The 1e-7 keeps a box that ends on a block edge out of the next block (maxY 1 covers y 0
        // only); unlike the real check, entities are ignored.
        for (BlockPos p : BlockPos.m_121940_(BlockPos.containing(box.minX, box.minY, box.minZ), BlockPos.containing(box.maxX - 1e-7, box.maxY - 1e-7, box.maxZ - 1e-7))) {
            if (m_8055_(p).hasCollision()) return false;
        }
        return true;
    }

    public boolean m_45786_(Entity entity) { return m_45772_(entity.m_20191_()); }

    public Holder<Biome> m_204166_(BlockPos pos) {
        ResourceKey<Biome> biome = biomes.getOrDefault(new ChunkPos(pos), Biomes.PLAINS);
        return key -> key == biome;
    }

    /** Host: the biome of a chunk column. */
    public void setBiome(ChunkPos chunk, ResourceKey<Biome> biome) { biomes.put(chunk, biome); }

    // ---- entities ----

    public boolean m_7967_(Entity entity) {
        if (!entities.contains(entity)) entities.add(entity);
        return true;
    }

    public List<Entity> getEntities() { return List.copyOf(entities); }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return m_6249_(null, box, type::isInstance).stream().map(type::cast).toList();
    }

    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) {
        List<Entity> found = new ArrayList<>();
        for (Entity e : entities) {
            if (e != except && !e.m_213877_() && e.m_20191_().intersects(box) && filter.test(e)) found.add(e);
        }
        return found;
    }

    public List<? extends Player> m_6907_() {
        List<Player> players = new ArrayList<>();
        for (Entity e : entities) if (e instanceof Player p && !e.m_213877_()) players.add(p);
        return players;
    }

    public Player m_46003_(UUID uuid) {
        for (Player p : m_6907_()) if (p.m_20148_().equals(uuid)) return p;
        return null;
    }

    /**
     * With creativeOnly the real level skips creative and spectator players; this stub instead
     * keeps only players whose f_35937_ is set, and never skips spectators.
     */
    public Player m_45924_(double x, double y, double z, double distance, boolean creativeOnly) {
        Player nearest = null;
        double best = -1;
        for (Player p : m_6907_()) {
            if (creativeOnly && !p.m_150110_().f_35937_) continue;
            double dx = p.m_20185_() - x, dy = p.m_20186_() - y, dz = p.m_20189_() - z;
            double d = dx * dx + dy * dy + dz * dz;
            if ((distance < 0 || d < distance * distance) && (best < 0 || d < best)) {
                best = d;
                nearest = p;
            }
        }
        return nearest;
    }

    public void m_7605_(Entity entity, byte event) {
    }

    // ---- sounds and particles (recorded) ----

    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new Sound(sound, x, y, z));
    }

    public void m_7106_(ParticleOptions type, double x, double y, double z, double dx, double dy, double dz) {
        particles.add(new Particle(type, x, y, z, 1));
    }

    public void m_6493_(ParticleOptions type, boolean always, double x, double y, double z, double dx, double dy, double dz) {
        particles.add(new Particle(type, x, y, z, 1));
    }

    // ---- ticking ----

    /** One tick: entities, block entity tickers, queued block events; discarded entities leave. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tick() {
        for (Entity e : List.copyOf(entities)) {
            if (!e.m_213877_()) e.m_8119_();
        }
        for (BlockEntity be : List.copyOf(blockEntities.values())) {
            if (be.isRemoved()) continue;
            BlockState state = be.m_58900_();
            if (state.m_60734_() instanceof EntityBlock eb) {
                BlockEntityTicker ticker = eb.m_142354_(this, state, be.m_58903_());
                if (ticker != null) ticker.tick(this, be.m_58899_(), state, be);
            }
        }
        // Only events queued before this loop run and later ones wait a tick, whereas the real
        // server drains its queue until empty.
        for (int n = blockEvents.size(); n > 0; n--) {
            BlockEvent event = blockEvents.poll();
            BlockEntity be = m_7702_(event.pos());
            if (m_8055_(event.pos()).m_60713_(event.block()) && be != null) be.m_7531_(event.id(), event.param());
        }
        entities.removeIf(Entity::m_213877_);
    }

    /** Client side: each block within reach of pos gets its display tick. */
    public void animateTick(BlockPos center, int radius) {
        for (BlockPos p : BlockPos.m_121940_(center.m_7918_(-radius, -radius, -radius), center.m_7918_(radius, radius, radius))) {
            BlockState state = m_8055_(p);
            if (!state.isAir()) state.m_60734_().m_214162_(state, this, p, random);
        }
    }
}
