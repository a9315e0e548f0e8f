// Stand-in for Minecraft 1.19.4 / Forge 45 (host, not rebuilt): plain behaviour for this mod.
package net.minecraft.world.item;

public class Items {
    public static final Item f_42415_ = new Labelled("f_42415_");
    public static final Item f_42416_ = new Labelled("f_42416_");
    public static final Item f_42417_ = new Labelled("f_42417_");
    public static final Item f_42418_ = new Labelled("f_42418_");
    public static final Item f_42616_ = new Labelled("f_42616_");

    private static class Labelled extends Item {
        private final String label;

        Labelled(String label) {
            super(new Item.Properties());
            this.label = label;
        }

        /**
         * Gives the field name, where the game's items give their registry path.
         */
        @Override
        public String toString() { return label; }
    }
}
