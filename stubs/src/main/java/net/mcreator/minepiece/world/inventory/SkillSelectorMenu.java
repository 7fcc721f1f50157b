// Stand-in for MinePiece's SkillSelectorMenu.
package net.mcreator.minepiece.world.inventory;

import net.minecraft.world.inventory.AbstractContainerMenu;

public class SkillSelectorMenu extends AbstractContainerMenu {
}
