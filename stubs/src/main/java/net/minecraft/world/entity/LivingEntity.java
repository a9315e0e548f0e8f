// Stand-in for Minecraft 1.19.4 / Forge 45 (host, not rebuilt): plain behaviour for this mod.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private boolean dead;
    private ItemStack useItem = ItemStack.f_41583_;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    public float yBodyRot, yHeadRot, walkPosition, walkSpeed;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = new AttributeMap(DefaultAttributes.get(type));
        this.health = m_21233_();
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return new AttributeSupplier.Builder().add(Attributes.f_22276_).add(Attributes.f_22278_).add(Attributes.f_22279_).add(Attributes.f_22284_);
    }

    public AttributeInstance m_21051_(Attribute attribute) { return attributes.getInstance(attribute); }

    public double getAttributeValue(Attribute attribute) {
        AttributeInstance instance = m_21051_(attribute);
        return instance == null ? 0 : instance.getValue();
    }

    // ---- health ----

    public float m_21223_() { return health; }

    public float m_21233_() { return (float) getAttributeValue(Attributes.f_22276_); }

    public void m_21153_(float value) { this.health = Math.max(0, Math.min(value, m_21233_())); }

    public void m_5634_(float amount) {
        // Posts no LivingHealEvent, unlike Forge, where that event can change or cancel the
        // healing.
        if (health > 0) m_21153_(health + amount);
    }

    public boolean isDeadOrDying() { return health <= 0; }

    @Override
    protected void m_7380_(CompoundTag tag) { tag.m_128350_("Health", health); }

    @Override
    protected void m_7378_(CompoundTag tag) { if (tag.m_128441_("Health")) m_21153_(tag.m_128457_("Health")); }

    @Override
    public boolean m_6084_() { return !m_213877_() && health > 0; }

    /** Immunity, then LivingHurtEvent on the Forge bus (cancelled: no damage), health down; at 0 the entity dies. */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Unlike Minecraft with Forge, this posts no LivingAttackEvent and applies no
        // hurt-cooldown window, armor, enchantment protection or absorption, so the amount left on
        // the event comes straight off health.
        if (m_6673_(source) || f_19853_.f_46443_ || isDeadOrDying()) return false;
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        m_21153_(health - event.getAmount());
        if (isDeadOrDying()) m_6667_(source);
        return true;
    }

    public void m_6667_(DamageSource source) {
        if (dead || MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        dead = true;
        if (!f_19853_.f_46443_) {
            int looting = source.m_7639_() instanceof LivingEntity killer ? EnchantmentHelper.m_44843_(Enchantments.f_44982_, killer.m_21205_()) : 0;
            m_7472_(source, looting, source.m_7639_() != null);
        }
        // Non-players are removed at once, unlike Minecraft, which waits for the death animation
        // to finish; looting also comes straight from the killer's main-hand enchantment with no
        // Forge looting event.
        if (!(this instanceof net.minecraft.world.entity.player.Player)) m_142687_(RemovalReason.KILLED);
    }

    /** Host: alive again at full health with no effects, as after a respawn. */
    public void revive() {
        dead = false;
        effects.clear();
        health = m_21233_();
    }

    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
    }

    // ---- effects ----

    public boolean m_7292_(MobEffectInstance effect) { return m_147207_(effect, null); }

    public boolean m_147207_(MobEffectInstance effect, Entity source) {
        if (!m_7301_(effect)) return false;
        MobEffectInstance old = effects.get(effect.getEffect());
        // A new instance replaces any existing one of the same effect, unlike Minecraft, which
        // merges the two and posts Forge effect events.
        effects.put(effect.getEffect(), effect);
        if (old == null) effect.getEffect().m_6385_(this, attributes, effect.m_19564_());
        return true;
    }

    public boolean m_7301_(MobEffectInstance effect) { return true; }

    public boolean m_21023_(MobEffect effect) { return effects.containsKey(effect); }

    public MobEffectInstance m_21124_(MobEffect effect) { return effects.get(effect); }

    public boolean removeEffect(MobEffect effect) {
        MobEffectInstance removed = effects.remove(effect);
        if (removed == null) return false;
        effect.m_6386_(this, attributes, removed.m_19564_());
        return true;
    }

    protected void tickEffects() {
        for (MobEffectInstance effect : List.copyOf(effects.values())) {
            if (!effect.tick(this) && effects.get(effect.getEffect()) == effect) removeEffect(effect.getEffect());
        }
    }

    // ---- equipment and using items ----

    public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }

    public ItemStack m_21120_(InteractionHand hand) { return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public ItemStack m_21205_() { return m_21120_(InteractionHand.MAIN_HAND); }

    public ItemStack m_21206_() { return m_21120_(InteractionHand.OFF_HAND); }

    public void m_6672_(InteractionHand hand) {
        useItem = m_21120_(hand);
        usedHand = hand;
    }

    public void m_5810_() { useItem = ItemStack.f_41583_; }

    public boolean m_6117_() { return !useItem.m_41619_(); }

    public ItemStack m_21211_() { return useItem; }

    public InteractionHand m_7655_() { return usedHand; }

    public void m_21190_(InteractionHand hand) {
    }

    // ---- ticking ----

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!f_19853_.f_46443_) tickEffects();
        m_8107_();
    }

    /** Moves by the entity's movement, which fades a little each tick. */
    public void m_8107_() {
        // Applies no gravity, collision or ground friction, unlike Minecraft's movement step.
        net.minecraft.world.phys.Vec3 v = m_20184_();
        if (v.f_82479_ != 0 || v.f_82480_ != 0 || v.f_82481_ != 0) {
            m_6034_(m_20185_() + v.f_82479_, m_20186_() + v.f_82480_, m_20189_() + v.f_82481_);
            walkPosition += (float) Math.sqrt(v.f_82479_ * v.f_82479_ + v.f_82481_ * v.f_82481_) * 4;
            m_20256_(v.m_82490_(0.91));
        }
        walkSpeed = (float) Math.min(1.0, Math.sqrt(v.f_82479_ * v.f_82479_ + v.f_82481_ * v.f_82481_) * 4);
    }
}
