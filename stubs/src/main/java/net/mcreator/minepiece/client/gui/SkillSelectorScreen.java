// Stand-in for MinePiece's SkillSelectorScreen.
package net.mcreator.minepiece.client.gui;

import net.mcreator.minepiece.world.inventory.SkillSelectorMenu;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class SkillSelectorScreen extends AbstractContainerScreen<SkillSelectorMenu> {
    public SkillSelectorScreen(SkillSelectorMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
    }
}
