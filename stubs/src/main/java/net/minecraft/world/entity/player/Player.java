// Stand-in for Minecraft 1.19.4 / Forge 45 (host, not rebuilt): plain behaviour for this mod.
package net.minecraft.world.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public abstract class Player extends LivingEntity {
    protected Inventory inventory = new Inventory(this);
    protected ItemCooldowns cooldowns = new ItemCooldowns();
    private final Abilities abilities = new Abilities();
    private final CompoundTag persistentData = new CompoundTag();
    public final InventoryMenu inventoryMenu = new InventoryMenu();
    public AbstractContainerMenu f_36096_ = inventoryMenu;
    public final String name;
    /** The last message shown above the hotbar. */
    public Component lastActionBar;

    protected Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
    }

    public Inventory m_150109_() { return inventory; }

    public ItemCooldowns m_36335_() { return cooldowns; }

    public Abilities m_150110_() { return abilities; }

    public CompoundTag getPersistentData() { return persistentData; }

    public RandomSource m_217043_() { return f_19796_; }

    /**
     * Always false in this stub; in the game, whether a player is a spectator depends on its game
     * mode.
     */
    public boolean m_5833_() { return false; }

    /**
     * Keeps only the last action-bar message and drops all other messages; in the game, a server
     * player sends either kind to its client.
     */
    public void m_5661_(Component message, boolean actionBar) {
        if (actionBar) lastActionBar = message;
    }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return switch (slot.m_20743_()) {
            case HAND -> slot == EquipmentSlot.MAINHAND ? inventory.m_36056_() : inventory.offhand.get(0);
            case ARMOR -> inventory.armor.get(slot.index);
        };
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.f_35974_.set(inventory.selected, stack);
            case OFFHAND -> inventory.offhand.set(0, stack);
            default -> inventory.armor.set(slot.index, stack);
        }
    }

    /** PlayerTickEvent START, the living tick, item cooldowns, each held stack's inventory tick, PlayerTickEvent END. */
    @Override
    public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.m_8119_();
        cooldowns.tick();
        for (var compartment : inventory.compartments()) {
            for (int i = 0; i < compartment.size(); i++) {
                ItemStack stack = compartment.get(i);
                if (!stack.m_41619_()) stack.m_41720_().m_6883_(stack, f_19853_, this, i, compartment == inventory.f_35974_ && i == inventory.selected);
            }
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    /** Host: attack with the held item: a player-attack hurt, then the item's hit. */
    public boolean attack(Entity target) {
        ItemStack stack = m_21205_();
        // Damage is a flat 1 plus the sword's damage, without the game's attack-strength scaling,
        // critical hits, enchantment bonus, knockback or sweep.
        float damage = 1.0F;
        if (stack.m_41720_() instanceof SwordItem sword) damage += sword.getDamage();
        boolean hurt = target.m_6469_(f_19853_.m_269111_().playerAttack(this), damage);
        if (hurt && target instanceof LivingEntity living) stack.m_41720_().m_7579_(stack, living, this);
        return hurt;
    }

    /** Host: open the chest at pos. */
    public void openContainer(BlockPos pos) {
        if (f_19853_.m_7702_(pos) instanceof ChestBlockEntity chest) {
            f_36096_ = new ChestMenu(chest);
            chest.m_5856_(this);
        }
    }

    /** Host: close the open container. */
    public void closeContainer() {
        if (f_36096_ instanceof ChestMenu menu) {
            menu.chest.m_5785_(this);
        }
        f_36096_ = inventoryMenu;
    }
}
