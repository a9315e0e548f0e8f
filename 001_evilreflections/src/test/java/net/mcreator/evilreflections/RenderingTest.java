/*
 * Renders the mod's entities and block entities through the dispatchers into one recording buffer
 * source, then checks what each renderer drew: part names and angles, pose matrices, and the block
 * state or item stack drawn. Drawings pile up for the whole test, so lookups take the most recent
 * match and must follow the render they inspect. Time-based cases use real sleeps and bound the
 * result from both sides instead of expecting an exact value. Several tests also require the
 * shared pose stack to be back at identity afterwards, so the code under test must pop whatever it
 * pushes.
 */
package net.mcreator.evilreflections;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.evilreflections.block.DarkChestBlockEntity;
import net.mcreator.evilreflections.block.DarkFragmentOreBlockEntity;
import net.mcreator.evilreflections.entity.BlockDarkFragmentEntity;
import net.mcreator.evilreflections.entity.DarkFragmentEntity;
import net.mcreator.evilreflections.entity.EvilReflectionEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.ModelBlockRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class RenderingTest extends ModTest {
    /**
     * Recreated for each test under JUnit's default per-method instance, but every render within a
     * test appends to it, which is why part reads the last match.
     */
    private final MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
    /**
     * Shared by every render in a test; the checks that its top ends as identity catch a renderer
     * or event pair that pushes without popping.
     */
    private final PoseStack poseStack = new PoseStack();
    /**
     * Paths in the evil_reflections namespace; part builds the render type to look up from them.
     */
    private static final String CHEST = "textures/item/dark_chest.png", BOSS = "textures/entities/dark_boss.png", REFLECTION = "textures/entities/evil_reflection.png";

    private void render(Entity entity, float partialTicks) {
        EntityRenderDispatcher.render(entity, partialTicks, poseStack, buffers);
    }

    private void render(BlockEntity blockEntity) {
        BlockEntityRenderDispatcher.render(blockEntity, 1.0F, poseStack, buffers);
    }

    /** The last drawing of the named part under the mod's texture at path. */
    private VertexConsumer.Drawn part(String path, String name) {
        // Only drawings recorded under the render type made from this texture are searched, so a
        // part drawn under another texture is not found here.
        List<VertexConsumer.Drawn> drawn = buffers.buffers.get(RenderType.m_110452_(new ResourceLocation("evil_reflections", path))).drawn;
        // reduce keeps the later of each pair, giving the last match; orElseThrow fails the test
        // when the part was never drawn, which the attack test uses as a presence check.
        return drawn.stream().filter(d -> d.name().equals(name)).reduce((a, b) -> b).orElseThrow();
    }

    private <T extends Entity> T spawn(EntityType<T> type, double x, double z) {
        T entity = type.m_20615_(level);
        entity.m_6034_(x, 64, z);
        level.m_7967_(entity);
        return entity;
    }

    /** pose takes (x, y, z) to where. */
    private static void assertMoves(Matrix4f pose, float x, float y, float z, Vector3f where) {
        // Passes when the transformed point lands within 1e-4 of where; the pose is printed on
        // failure.
        assertTrue(where.distance(pose.transformPosition(new Vector3f(x, y, z))) < 1e-4, pose.toString());
    }

    private static void assertSame(Matrix4f expected, Matrix4f actual) {
        assertTrue(expected.equals(actual, 1e-5F), actual.toString());
    }

    @Test
    void chestLidAndLockFollowTheEasedOpenness() {
        BlockPos pos = new BlockPos(2, 64, 0);
        set(pos, EvilReflectionsMod.DARK_CHEST.get());
        // Five ticks after opening is what leaves openness at 0.5.
        player.openContainer(pos);
        server.tick(5);
        render(level.m_7702_(pos));
        // Openness 0.5 eases to 1 - 0.5^3 = 0.875 of a right angle.
        float angle = -0.875F * (float) Math.PI / 2;
        assertEquals(angle, part(CHEST, "lid").xRot(), 1e-5);
        assertEquals(angle, part(CHEST, "lock").xRot(), 1e-5);
        assertEquals(0, part(CHEST, "bottom").xRot(), 1e-6);
    }

    private Matrix4f chestFacing(Direction facing, BlockPos pos) {
        // Replaces whatever is at pos with a chest turned the given way, renders it and returns
        // the bottom part's pose, which carries the turn.
        level.m_7731_(pos, EvilReflectionsMod.DARK_CHEST.get().m_49966_().m_61124_(ChestBlock.f_51478_, facing), 3);
        render(level.m_7702_(pos));
        return part(CHEST, "bottom").pose();
    }

    @Test
    void chestIsTurnedAboutItsCentreToTheWayItFaces() {
        Matrix4f south = chestFacing(Direction.SOUTH, new BlockPos(2, 64, 0));
        // East is a quarter turn from south.
        Matrix4f turned = new Matrix4f().translate(0.5F, 0.5F, 0.5F).rotateY((float) Math.PI / 2).translate(-0.5F, -0.5F, -0.5F).mul(south);
        assertSame(turned, chestFacing(Direction.EAST, new BlockPos(2, 64, 3)));
    }

    @Test
    void chestWithNoLevelDrawsFromItsOwnLidClosed() {
        // Built directly and never placed in the level; lid and lock must then both be drawn at
        // angle 0.
        render(new DarkChestBlockEntity(BlockPos.f_121853_, EvilReflectionsMod.DARK_CHEST.get().m_49966_()));
        assertEquals(0, part(CHEST, "lid").xRot(), 1e-6);
        assertEquals(0, part(CHEST, "lock").xRot(), 1e-6);
    }

    private BlockEntity ore(Block block, int x) {
        set(new BlockPos(x, 64, 0), block);
        return level.m_7702_(new BlockPos(x, 64, 0));
    }

    private static float rotation(BlockEntity ore) {
        // The angle is read back through the saved tag, so the tests check the stored value.
        return ore.saveWithoutMetadata().m_128457_("Rotation");
    }

    private static Matrix4f turned(float degrees) {
        float r = (float) Math.toRadians(degrees);
        // The same angle on X, then Y, then Z, about the block centre; turned(0) is the identity.
        return new Matrix4f().translate(0.5F, 0.5F, 0.5F).rotateX(r).rotateY(r).rotateZ(r).translate(-0.5F, -0.5F, -0.5F);
    }

    @Test
    void oresTurn180DegreesASecondWhileAPlayerIsNearAndKeepTheirAngleWhilePaused() throws InterruptedException {
        List<ModelBlockRenderer.Drawn> drawn = BlockEntityRenderDispatcher.BLOCK_RENDERER.m_110937_().drawn;
        for (Block block : List.of(EvilReflectionsMod.DARK_FRAGMENT_ORE.get(), EvilReflectionsMod.DEEPSLATE_DARK_FRAGMENT_ORE.get())) {
            BlockEntity ore = ore(block, 2);
            long start = System.currentTimeMillis();
            render(ore);
            // Worked bound: 180 degrees a second is 0.18 per millisecond, so a 100 ms sleep gives
            // about 18; the floor of 17 allows timer slack and elapsed times 0.18 caps it, e.g.
            // 105 ms caps it at 18.9.
            Thread.sleep(100);
            render(ore);
            long elapsed = System.currentTimeMillis() - start;
            float angle = rotation(ore);
            assertTrue(angle >= 17 && angle <= elapsed * 0.18F, angle + " after " + elapsed + " ms");
            assertEquals(block.m_49966_(), drawn.get(drawn.size() - 1).state());
            assertSame(turned(angle), drawn.get(drawn.size() - 1).pose());

            // The pause must stop the angle advancing; the flag is cleared before asserting so a
            // failure does not leave the shared client paused for later tests.
            Minecraft.m_91087_().paused = true;
            Thread.sleep(50);
            render(ore);
            Minecraft.m_91087_().paused = false;
            assertEquals(angle, rotation(ore));
        }
    }

    @Test
    void oreStaysStillWithNoPlayerNearOrNoLevelAndWrapsPast360() throws InterruptedException {
        BlockEntity far = ore(EvilReflectionsMod.DARK_FRAGMENT_ORE.get(), 5);
        BlockEntity loose = new DarkFragmentOreBlockEntity(BlockPos.f_121853_, EvilReflectionsMod.DARK_FRAGMENT_ORE.get().m_49966_());
        BlockEntity near = ore(EvilReflectionsMod.DARK_FRAGMENT_ORE.get(), -2);
        CompoundTag tag = near.saveWithoutMetadata();
        // Loading a tag with Rotation 359 puts near one degree short of a full turn.
        tag.m_128350_("Rotation", 359.0F);
        near.m_142466_(tag);
        // Two rounds 50 ms apart add about 9 degrees to near, taking 359 past 360, so its angle
        // must wrap to a small value, checked as between 0 and 90.
        for (int i = 0; i < 2; i++) {
            render(far);
            render(loose);
            render(near);
            Thread.sleep(50);
        }
        assertEquals(0, rotation(far));
        assertEquals(0, rotation(loose));
        List<ModelBlockRenderer.Drawn> drawn = BlockEntityRenderDispatcher.BLOCK_RENDERER.m_110937_().drawn;
        // Each round renders far, loose and near in that order, so size - 3 is far's drawing from
        // the second round, which must be the identity.
        assertSame(new Matrix4f(), drawn.get(drawn.size() - 3).pose());
        assertTrue(rotation(near) > 0 && rotation(near) < 90, String.valueOf(rotation(near)));
    }

    @Test
    void fragmentsDrawTheirItemSmallerAndTurnedWithTheTextureOfTheirType() {
        hold(EvilReflectionsMod.DARK_FRAGMENT.get(), 3);
        // Using one of three held fragments throws a fragment entity; placing the shadow
        // prismarine then spawns the orbiting kind.
        player.f_8941_.useItem(InteractionHand.MAIN_HAND);
        hold(EvilReflectionsMod.SHADOW_PRISMARINE_ITEM.get(), 1);
        place(new BlockPos(3, 63, 0));
        List<ItemRenderer.Drawn> drawn = EntityRenderDispatcher.get().itemRenderer.drawn;
        int before = drawn.size();
        DarkFragmentEntity thrown = all(DarkFragmentEntity.class).get(0);
        BlockDarkFragmentEntity orbiting = all(BlockDarkFragmentEntity.class).get(0);
        render(thrown, 0);
        render(orbiting, 0);

        assertEquals(before + 2, drawn.size());
        for (ItemRenderer.Drawn item : drawn.subList(before, before + 2)) {
            assertEquals(EvilReflectionsMod.DARK_FRAGMENT.get(), item.stack().m_41720_());
            assertEquals(ItemDisplayContext.GROUND, item.context());
            // Both kinds draw the dark fragment item scaled by 0.7 and then turned half a
            // revolution about Y, yet each renderer reports its own texture.
            assertSame(new Matrix4f().scale(0.7F).rotateY((float) Math.PI), item.pose());
        }
        assertEquals("evil_reflections:textures/item/dark_fragment.png", EntityRenderDispatcher.get().getRenderer(thrown).m_5478_(thrown).toString());
        assertEquals("evil_reflections:textures/item/block_dark_fragment.png", EntityRenderDispatcher.get().getRenderer(orbiting).m_5478_(orbiting).toString());
    }

    @Test
    void bossSwingsOppositeLimbsWhileWalking() {
        Entity boss = spawn(EvilReflectionsMod.DARK_BOSS.get(), 40.5, 40.5);
        boss.m_20256_(new Vec3(0.2, 0, 0));
        server.tick(1);
        render(boss, 0);
        // The test adds 0.5236 to the right arm's angle and 0.48 to the left arm's before
        // comparing, so the remaining swings can be matched against each other.
        float rightLeg = part(BOSS, "right_leg").xRot(), rightArm = part(BOSS, "right_arm").xRot() + 0.5236F;
        assertTrue(rightLeg != 0 && rightArm != 0);
        assertEquals(-rightLeg, part(BOSS, "left_leg").xRot(), 1e-5);
        assertEquals(-rightArm, part(BOSS, "left_arm").xRot() + 0.48F, 1e-5);
        // The left arm must swing the same way as the right leg.
        assertEquals(Math.signum(rightLeg), Math.signum(part(BOSS, "left_arm").xRot() + 0.48F));
    }

    @Test
    void boltSpinsAndHangsUpsideDownFromAbove() {
        Entity bolt = spawn(EvilReflectionsMod.DARK_LIGHTNING_BOLT.get(), 0.5, 0.5);
        render(bolt, 2.0F);
        VertexConsumer.Drawn drawn = part("textures/entities/dark_lightning_bolt.png", "bolt");
        assertEquals(0.2F, drawn.yRot(), 1e-6);
        // Lifted 1.5 and flipped, the part's pivot at -129/16 ends up above the bolt, turned 1 + 0.2 rad.
        assertMoves(drawn.pose(), 0, 0, 0, new Vector3f(0, 1.5F + 129 / 16F, 0));
        // Worked case: the point one unit along X turns 1.2 rad about Y to about (0.362, 9.5625,
        // -0.932), the height being 1.5 + 8.0625.
        assertMoves(drawn.pose(), 1, 0, 0, new Vector3f((float) Math.cos(1.2), 1.5F + 129 / 16F, (float) -Math.sin(1.2)));
    }

    private EvilReflectionEntity reflection(double x) {
        level.dayTime = 13000;
        return spawn(EvilReflectionsMod.EVIL_REFLECTION.get(), x, 0.5);
    }

    @Test
    void evilReflectionRaisesItsRightArmWhenItAttacks() {
        EvilReflectionEntity reflection = reflection(1.5);
        // After m_7327_ on the player, its health must be below 20 and the render right after must
        // draw the right arm at -1.5.
        reflection.m_7327_(player);
        render(reflection, 0);
        assertTrue(player.m_21223_() < 20);
        assertEquals(-1.5F, part(REFLECTION, "right_arm").xRot());
        // part throws if any of these five was not drawn, so the loop checks all were.
        for (String name : List.of("head", "body", "left_arm", "left_leg", "right_leg")) part(REFLECTION, name);
    }

    @Test
    void evilReflectionSwingEndsAfterTenTicksAndIsNotSharedWithAnother() {
        EvilReflectionEntity attacker = reflection(1.5), idle = reflection(-1.5);
        attacker.m_7327_(player);
        // Halfway through a ten-tick swing the arm's X angle is back to 0 but its Z angle is 0.1;
        // the idle reflection must not pick up this swing.
        server.tick(5);
        render(attacker, 0);
        VertexConsumer.Drawn arm = part(REFLECTION, "right_arm");
        assertEquals(0, arm.xRot(), 1e-6);
        assertEquals(0.1F, arm.zRot(), 1e-6);

        render(idle, 0);
        assertEquals(0, part(REFLECTION, "right_arm").zRot(), 1e-6);

        // Five more ticks make ten, after which both angles must be 0.
        server.tick(5);
        render(attacker, 0);
        arm = part(REFLECTION, "right_arm");
        assertEquals(0, arm.xRot(), 1e-6);
        assertEquals(0, arm.zRot(), 1e-6);
    }

    private Matrix4f renderedPlayerPose(Entity rendered) {
        render(rendered, 0);
        // The player texture has no namespace, so it falls in the default one, unlike the mod's.
        List<VertexConsumer.Drawn> drawn = buffers.buffers.get(RenderType.m_110452_(new ResourceLocation("textures/entity/player.png"))).drawn;
        return drawn.get(drawn.size() - 1).pose();
    }

    /** The player floats for two ticks millis apart, so its turn has grown. */
    private void floatFor(long millis) throws InterruptedException {
        // Effect for 400 ticks at amplifier 0; the sleep between the two ticks lets the time-based
        // turn grow past zero.
        player.m_7292_(new MobEffectInstance(EvilReflectionsMod.ANOMALOUS_FLOAT.get(), 400, 0));
        server.tick(1);
        Thread.sleep(millis);
        server.tick(1);
    }

    @Test
    void anomalousFloatTurnsTheRenderedPlayerAboutItsMiddleBetweenPreAndPost() throws InterruptedException {
        floatFor(100);
        Matrix4f pose = renderedPlayerPose(player.client);
        assertTrue(!new Matrix4f().equals(pose, 1e-4F), pose.toString());
        // The point at height 1.5 on the axis stays put, so the turn pivots there; after Post the
        // stack top must be identity again.
        assertMoves(pose, 0, 1.5F, 0, new Vector3f(0, 1.5F, 0));
        assertSame(new Matrix4f(), poseStack.m_85850_().pose());
    }

    @Test
    void floatEndingOnTheServerBetweenPreAndPostStillRestoresThePose() throws InterruptedException {
        floatFor(50);
        // Pre and Post are posted by hand with the effect removed between them: Post must still
        // undo what Pre did although the effect is gone.
        MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(player.client, poseStack));
        player.removeEffect(EvilReflectionsMod.ANOMALOUS_FLOAT.get());
        MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Post(player.client, poseStack));
        assertSame(new Matrix4f(), poseStack.m_85850_().pose());
    }

    @Test
    void playersWithoutAnActiveFloatAreNotTurned() throws InterruptedException {
        floatFor(50);
        // A second player with no effect must render unturned while the first still floats, and
        // the first must too once its effect is removed.
        assertSame(new Matrix4f(), renderedPlayerPose(server.addPlayer("Bystander")));
        player.removeEffect(EvilReflectionsMod.ANOMALOUS_FLOAT.get());
        assertSame(new Matrix4f(), renderedPlayerPose(player));
        assertSame(new Matrix4f(), poseStack.m_85850_().pose());
    }

    @Test
    void shieldIsBlockingOnlyWhileInUseBelowFullHealth() {
        ResourceLocation blocking = new ResourceLocation("blocking");
        hold(EvilReflectionsMod.DARK_SHIELD.get(), 1);
        player.m_21153_(10);
        ItemStack shield = player.m_21205_();
        // At health 10 the shield reads 0 until used and 1 while in use; a fresh stack not in use
        // reads 0, and at health 20 the same stack reads 0 even though its use was never stopped.
        assertEquals(0, ItemProperties.getValue(shield, blocking, player));
        player.f_8941_.useItem(InteractionHand.MAIN_HAND);
        assertEquals(1, ItemProperties.getValue(shield, blocking, player));
        assertEquals(0, ItemProperties.getValue(new ItemStack(EvilReflectionsMod.DARK_SHIELD.get()), blocking, player));
        player.m_21153_(20);
        assertEquals(0, ItemProperties.getValue(shield, blocking, player));
    }
}
