/*
 * Spins and lifts players who carry this harmful effect, keeping per-player angle state in one
 * UUID-keyed map that the server-side hooks and the client render handlers share. Where the
 * level's f_46443_ flag is false, m_6385_ resets a player's entry and broadcasts an active packet.
 * Each END-phase player tick then advances the angle by elapsed wall-clock time and broadcasts it,
 * while m_6386_, death, respawn and logout broadcast an inactive packet and drop the entry.
 * updatePlayerStateFromPacket writes received values into the same map, and the client handlers
 * ease the shown angle toward the target and wrap the player's pose in a push, rotate and pop pair
 * tracked through pushedPlayers. m_6742_ separately steers vertical velocity toward a height above
 * the ground found under the player.
 */
package net.mcreator.evilreflections.effect;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.mcreator.evilreflections.EvilReflectionsMod;
import net.mcreator.evilreflections.network.AnomalousFloatSyncPacket;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.server.ServerLifecycleHooks;

@Mod.EventBusSubscriber(modid = "evil_reflections")
public class MobEffectAnomalousFloat extends MobEffect {

	private static final ResourceLocation EFFECT_ICON = new ResourceLocation("evil_reflectionstextures/mob_effect/anomalous_float.png");

	// Компактный класс для хранения минимальных данных
	private static class PlayerRotationData {
		/**
		 * Accumulated angle in degrees; lastTime is the millisecond stamp of the last tick update
		 * and is set when the entry is built.
		 */
		float rotation = 0;
		long lastTime = System.currentTimeMillis();
		float targetRotation = 0; // Для плавности
		float displayRotation = 0; // Для отображения
		/**
		 * Only setActive writes this, so a player is drawn rotated only after a received packet
		 * has marked them active.
		 */
		boolean isActive = false;

		// Синхронизированные методы для многопоточной безопасности
		synchronized void updateRotation(float deltaTime) {
			// Wall-clock step: a 50 ms gap gives 0.05 s × 90 = 4.5 degrees.
			rotation += ROTATION_SPEED_DEGREES_PER_SECOND * deltaTime;
			// Wraps once per call, so a single step above 360 degrees (a gap of more than four
			// seconds) can leave the value above 360.
			if (rotation > 360) rotation -= 360;
			targetRotation = rotation;
		}

		synchronized void updateDisplayRotation() {
			// lerp goes the short way around: display 350 and target 10 give diff −340, wrapped to
			// 20, so the step is 0.15 × 20 = 3 and display becomes 353.
			displayRotation = lerp(displayRotation, targetRotation, SMOOTH_FACTOR);
			// Нормализуем угол для отображения
			if (displayRotation > 360) displayRotation -= 360;
			if (displayRotation < 0) displayRotation += 360;
		}

		/**
		 * Deactivation zeroes all three angles, so a later activation starts its spin from 0.
		 */
		synchronized void setActive(boolean active) {
			this.isActive = active;
			if (!active) {
				// При деактивации сбрасываем
				forceReset();
			}
		}

		synchronized void forceReset() {
			this.rotation = 0;
			this.targetRotation = 0;
			this.displayRotation = 0;
		}
	}

	// Все данные игрока хранятся в одном контейнере
	private static final Map<UUID, PlayerRotationData> playerDataMap = new ConcurrentHashMap<>();
	/**
	 * Players whose render Pre pushed the pose stack. Post pops for these alone, even when the
	 * server thread removed the map entry in between.
	 */
	private static final Set<UUID> pushedPlayers = ConcurrentHashMap.newKeySet();
	private static final float ROTATION_SPEED_DEGREES_PER_SECOND = 90.0f;
	private static final float SMOOTH_FACTOR = 0.15f;
	/**
	 * All three multipliers are 1, so the X, Y and Z rotations in onRenderPlayer use the same
	 * angle.
	 */
	private static final float ROTATION_AXIS_X = 1.0f;
	private static final float ROTATION_AXIS_Y = 1.0f;
	private static final float ROTATION_AXIS_Z = 1.0f;
	private static final float ROTATION_CENTER_X = 0.0f;
	/**
	 * The pivot sits 1.5 units above the player's origin, so the spin happens about that point.
	 */
	private static final float ROTATION_CENTER_Y = 1.5f;
	private static final float ROTATION_CENTER_Z = 0.0f;
	/**
	 * Target height above the ground level that findGroundPosition returns.
	 */
	private static final float FLOAT_HEIGHT = 2.0f;

	public MobEffectAnomalousFloat() {
		super(MobEffectCategory.HARMFUL, 10027263);
	}

	@Override
	public void m_6385_(LivingEntity entity, AttributeMap attributeMap, int amplifier) {
		super.m_6385_(entity, attributeMap, amplifier);
		
		if (entity instanceof Player && !entity.f_19853_.f_46443_) {
			Player player = (Player) entity;
			UUID playerId = player.m_20148_();
			
			// Создаём/получаем данные о повороте
			PlayerRotationData data = playerDataMap.computeIfAbsent(playerId, 
				k -> new PlayerRotationData());
			
			// Client render handlers lock the same entry object, so resets and reads of its fields
			// do not interleave.
			synchronized (data) {
				data.forceReset(); // Начинаем с нуля
				data.lastTime = System.currentTimeMillis();
			}
			
			// Отправляем пакет всем клиентам
			syncPlayerState(playerId, true, 0);
		}
	}

	@Override
	public void m_6386_(LivingEntity entity, AttributeMap attributeMap, int amplifier) {
		if (entity instanceof Player && !entity.f_19853_.f_46443_) {
			Player player = (Player) entity;
			UUID playerId = player.m_20148_();
			
			// Отправляем пакет об окончании всем клиентам
			syncPlayerState(playerId, false, 0);
			
			// Удаляем данные из Map
			playerDataMap.remove(playerId);
		}
		
		super.m_6386_(entity, attributeMap, amplifier);
	}

	// Отправка пакета синхронизации
	private static void syncPlayerState(UUID playerId, boolean active, float rotation) {
		if (ServerLifecycleHooks.getCurrentServer() != null) {
			try {
				// Отправляем всем клиентам на сервере
				EvilReflectionsMod.getNetwork().send(
					PacketDistributor.ALL.noArg(),
					new AnomalousFloatSyncPacket(playerId, active, rotation)
				);
			} catch (Exception e) {
				// Если по какой-то причине пакет не отправляется, игнорируем
			}
		}
	}

	// При смерти игрока сбрасываем данные
	@SubscribeEvent
	public static void onPlayerDeath(LivingDeathEvent event) {
		if (event.getEntity() instanceof Player && !event.getEntity().f_19853_.f_46443_) {
			Player player = (Player) event.getEntity();
			
			// Отправляем деактивацию
			syncPlayerState(player.m_20148_(), false, 0);
			
			playerDataMap.remove(player.m_20148_());
		}
	}

	// При респавне сбрасываем данные
	@SubscribeEvent
	public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
		// PlayerEvent already yields a Player, so unlike onPlayerDeath this needs no instanceof
		// test.
		if (!event.getEntity().f_19853_.f_46443_) {
			Player player = event.getEntity();
			
			// Отправляем деактивацию
			syncPlayerState(player.m_20148_(), false, 0);
			
			playerDataMap.remove(player.m_20148_());
		}
	}

	// При выходе игрока сбрасываем данные
	@SubscribeEvent
	public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
		if (!event.getEntity().f_19853_.f_46443_) {
			Player player = event.getEntity();
			
			// Отправляем деактивацию
			syncPlayerState(player.m_20148_(), false, 0);
			
			playerDataMap.remove(player.m_20148_());
		}
	}

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase != TickEvent.Phase.END) return;
		if (event.player.f_19853_.f_46443_) return;
		
		Player player = event.player;
		
		// Быстрая проверка эффекта
		if (!player.m_21023_(EvilReflectionsMod.ANOMALOUS_FLOAT.get())) {
			return;
		}
		
		UUID playerId = player.m_20148_();
		long currentTime = System.currentTimeMillis();
		
		// Получаем или создаём данные
		PlayerRotationData data = playerDataMap.computeIfAbsent(playerId, 
			k -> new PlayerRotationData());
		
		synchronized (data) {
			// The delta comes from milliseconds, not ticks: 1050 ms since the last update gives
			// 1.05 s.
			float deltaTime = (currentTime - data.lastTime) / 1000.0f;
			
			// Обновляем поворот
			data.updateRotation(deltaTime);
			data.lastTime = currentTime;
			
			// Отправляем обновлённые данные всем клиентам
			syncPlayerState(playerId, true, data.targetRotation);
		}
	}

	/**
	 * Registered only for the client distribution; it reads the map that
	 * updatePlayerStateFromPacket fills.
	 */
	@Mod.EventBusSubscriber(modid = "evil_reflections", value = Dist.CLIENT)
	public static class ClientEvents {
		
		@SubscribeEvent
		public static void onRenderPlayer(RenderPlayerEvent.Pre event) {
			Player player = event.getEntity();
			UUID playerId = player.m_20148_();
			
			PlayerRotationData data = playerDataMap.get(playerId);
			// No entry or an inactive entry returns before anything is pushed, so the Post handler
			// finds no record and does not pop.
			if (data == null) {
				return;
			}
			
			synchronized (data) {
				if (!data.isActive) {
					return;
				}
				
				// Обновляем плавный поворот
				data.updateDisplayRotation();
				
				PoseStack poseStack = event.getPoseStack();
				// The push and the record go together; the Post handler pops only when it can
				// remove this record, which keeps pushes and pops paired.
				poseStack.m_85836_();
				pushedPlayers.add(playerId);
				
				// Перемещаем точку вращения
				poseStack.m_252880_(ROTATION_CENTER_X, ROTATION_CENTER_Y, ROTATION_CENTER_Z);
				
				// Вращаем вокруг всех осей
				poseStack.m_252781_(Axis.f_252529_.m_252977_(data.displayRotation * ROTATION_AXIS_X));
				poseStack.m_252781_(Axis.f_252436_.m_252977_(data.displayRotation * ROTATION_AXIS_Y));
				poseStack.m_252781_(Axis.f_252403_.m_252977_(data.displayRotation * ROTATION_AXIS_Z));
				
				// Возвращаем на место
				poseStack.m_252880_(-ROTATION_CENTER_X, -ROTATION_CENTER_Y, -ROTATION_CENTER_Z);
			}
		}
		
		// Обработчик Post для восстановления матрицы
		@SubscribeEvent
		public static void onRenderPlayerPost(RenderPlayerEvent.Post event) {
			Player player = event.getEntity();
			UUID playerId = player.m_20148_();
			
			// m_85849_ runs only for frames where onRenderPlayer ran m_85836_.
			if (!pushedPlayers.remove(playerId)) {
				return;
			}
			
			// Восстанавливаем матрицу - это критично!
			event.getPoseStack().m_85849_();
		}
	}

	// Добавляем эффекты парения
	@Override
	public void m_6742_(LivingEntity entity, int amplifier) {
		if (entity instanceof Player) {
			Player player = (Player) entity;
			Level level = entity.f_19853_;

			try {
				double currentY = player.m_20186_();
				double groundY = findGroundPosition(player);
				double targetY = groundY + FLOAT_HEIGHT;

				Vec3 movement = player.m_20184_();

				if (currentY < targetY - 0.1) {
					double distance = targetY - currentY;
					double speed = Math.min(0.1, distance * 0.05);
					player.m_20334_(movement.f_82479_, speed, movement.f_82481_);
				} else if (currentY > targetY + 0.1) {
					double distance = currentY - targetY;
					double speed = Math.min(0.1, distance * 0.05);
					player.m_20334_(movement.f_82479_, -speed, movement.f_82481_);
				} else {
					player.m_20334_(movement.f_82479_, movement.f_82480_ * 0.8, movement.f_82481_);
				}

				player.f_19789_ = 0.0F;
				// Horizontal velocity loses 2% per call, while the vertical part is left as set
				// above.
				player.m_20256_(player.m_20184_().m_82542_(0.98, 1.0, 0.98));
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Tests ten positions from m_6625_(i) with i from 0 to 9 and returns the y above the first one
	 * whose material check passes. If none passes, or an exception occurs, it returns the player's
	 * own y, so the target becomes current y + 2 and the player rises at 0.1.
	 */
	private double findGroundPosition(Player player) {
		try {
			for (int i = 0; i < 10; i++) {
				BlockPos checkPos = player.m_20183_().m_6625_(i);
				if (player.f_19853_.m_8055_(checkPos).m_60767_().m_76333_()) {
					return checkPos.m_123342_() + 1;
				}
			}
		} catch (Exception e) {
		}
		return player.m_20186_();
	}

	/**
	 * Clamps factor to 0 to 1 and wraps the difference into −180 to 180. The result can leave 0 to
	 * 360, which updateDisplayRotation corrects.
	 */
	private static float lerp(float start, float end, float factor) {
		factor = Math.max(0.0f, Math.min(1.0f, factor));
		float diff = end - start;

		while (diff > 180.0f) diff -= 360.0f;
		while (diff < -180.0f) diff += 360.0f;

		return start + diff * factor;
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		// Returns true for every duration and amplifier.
		return true;
	}

	@Override
	public String m_19481_() {
		return "effect.evilreflections.anomalous_float";
	}

	// Обновление состояния игрока из пакета
	public static void updatePlayerStateFromPacket(UUID playerId, boolean active, float rotation) {
		// A null id is ignored, so no map entry is created for it.
		if (playerId == null) return;
		
		// Creates an entry for players not seen before, so onRenderPlayer can find them.
		PlayerRotationData data = playerDataMap.computeIfAbsent(playerId, 
			k -> new PlayerRotationData());
		
		synchronized (data) {
			data.setActive(active);
			if (active) {
				data.targetRotation = rotation;
				// Если это первый пакет, сразу устанавливаем displayRotation
				if (data.displayRotation == 0 && rotation != 0) {
					data.displayRotation = rotation;
				}
			}
		}
	}
}
