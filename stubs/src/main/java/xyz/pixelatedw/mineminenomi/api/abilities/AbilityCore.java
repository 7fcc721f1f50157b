// Stand-in for Mine Mine no Mi's AbilityCore.
package xyz.pixelatedw.mineminenomi.api.abilities;

import net.minecraft.resources.ResourceLocation;

public record AbilityCore<A extends IAbility>(ResourceLocation id) {
}
