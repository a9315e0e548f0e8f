// Stand-in for Minecraft 1.19.4 / Forge 45 (host, not rebuilt): plain behaviour for this mod.
package net.minecraft.world.effect;

public class MobEffects {
    public static final MobEffect f_19597_ = effect("f_19597_");
    public static final MobEffect f_19598_ = effect("haste");
    public static final MobEffect f_19610_ = effect("f_19610_");
    public static final MobEffect f_19613_ = effect("f_19613_");

    private static MobEffect effect(String label) {
        return new MobEffect(MobEffectCategory.NEUTRAL, 0) {
            @Override
            public String m_19481_() { return "effect.minecraft." + label; }
        };
    }
}
