// Stand-in for Minecraft, the host, not the real game: a dropped stack at a point.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private final ItemStack stack;

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        super(level, x, y, z);
        this.stack = stack;
    }

    @Override
    public String toString() {
        return "item " + stack + " at " + m_20182_().x() + " " + m_20182_().y() + " " + m_20182_().z();
    }
}
