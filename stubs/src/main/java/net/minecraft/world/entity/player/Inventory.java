// Stand-in for Minecraft's player Inventory.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public int f_35977_;
    public int timesChanged;
    private final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.f_41583_));

    public int m_6643_() {
        return items.size();
    }

    public ItemStack m_8020_(int slot) {
        return items.get(slot);
    }

    public void m_6836_(int slot, ItemStack stack) {
        items.set(slot, stack);
    }

    public void m_6596_() {
        timesChanged++;
    }

    public boolean add(ItemStack stack) {
        // Unlike Minecraft, never merges into matching stacks; uses the first slot holding the
        // shared empty stack.
        int slot = items.indexOf(ItemStack.f_41583_);
        if (slot < 0)
            return false;
        items.set(slot, stack);
        m_6596_();
        return true;
    }
}
