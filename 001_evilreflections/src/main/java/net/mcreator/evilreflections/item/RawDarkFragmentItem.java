/*
 * A plain item with default properties and no behaviour of its own.
 */
package net.mcreator.evilreflections.item;

import net.minecraft.world.item.Item;

public class RawDarkFragmentItem extends Item {
    public RawDarkFragmentItem() {
        super(new Item.Properties());
    }
}
