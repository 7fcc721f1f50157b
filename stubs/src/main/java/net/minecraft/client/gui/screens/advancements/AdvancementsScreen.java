// Stand-in for Minecraft's AdvancementsScreen: one tab per advancement root added.
package net.minecraft.client.gui.screens.advancements;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.advancements.Advancement;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class AdvancementsScreen extends Screen {
    public final List<Advancement> roots = new ArrayList<>();

    public AdvancementsScreen() {
        super(Component.m_237113_("Advancements"));
    }

    /**
     * Only stores the root, whereas Minecraft builds a tab for it and shows that tab.
     */
    public void m_5513_(Advancement root) {
        roots.add(root);
    }
}
