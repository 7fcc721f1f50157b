// Stand-in for Minecraft's Style: a colour (or null) and a set of modifiers such as BOLD.
package net.minecraft.network.chat;

import java.util.EnumSet;
import java.util.Set;

import net.minecraft.ChatFormatting;

public record Style(ChatFormatting color, Set<ChatFormatting> modifiers) {
    public static final Style EMPTY = new Style(null, Set.of());

    public Style apply(ChatFormatting format) {
        if (format == ChatFormatting.RESET) {
            return EMPTY;
        }
        if (format.isColor()) {
            return new Style(format, modifiers);
        }
        Set<ChatFormatting> added = EnumSet.of(format);
        added.addAll(modifiers);
        return new Style(color, Set.copyOf(added));
    }
}
