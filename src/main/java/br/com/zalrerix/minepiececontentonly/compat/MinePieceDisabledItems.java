/*
 * Decides which items from the MinePiece mod family are disabled for players: a starter lodestone
 * compass, a fixed set of exact items, and anything recognised as a devil fruit. Apart from the
 * compass, items in the mineminenomi namespace or outside the family namespaces are never
 * disabled. Fruits are found by tag first and then by patterns in the item path.
 */
package br.com.zalrerix.minepiececontentonly.compat;

import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

public final class MinePieceDisabledItems {
	private static final String MINE_MINE_NO_MI_NAMESPACE = "mineminenomi";
	/**
	 * The feather is in DISABLED_EXACT_ITEMS and is also checked on its own by
	 * isHakMinePieceStarterFeather.
	 */
	private static final ResourceLocation HAKMINEPIECE_STARTER_FEATHER = id("hakminepiece", "feather_infinite_satiety");
	private static final Set<String> MINEPIECE_FAMILY_NAMESPACES = Set.of(
			"minepiece", "hakminepiece", "minepieceaddon", "ultimateminepiece", "minepiece_w", "minepiecew");
	private static final Set<ResourceLocation> DISABLED_EXACT_ITEMS = Set.of(
			id("minepiece", "treasure_chest"),
			id("minepiece", "treasure_chest_locked"),
			id("minepiece", "skill_selector"),
			id("minepiece", "raid_flag"),
			HAKMINEPIECE_STARTER_FEATHER);
	/**
	 * Matched on exact X, Y and Z, so a stored Y other than 0 never matches.
	 */
	private static final Set<BlockPos> MINEPIECE_STARTER_COMPASS_TARGETS = Set.of(
			new BlockPos(0, 0, 2000),
			new BlockPos(-2000, 0, 0),
			new BlockPos(6000, 0, 2000),
			new BlockPos(0, 0, 0),
			new BlockPos(-5000, 0, 5000),
			new BlockPos(-5000, 0, -5000),
			new BlockPos(5000, 0, 5000));
	private static final List<TagKey<Item>> DEVIL_FRUIT_TAGS = List.of(
			ItemTags.create(id("minepiece", "devil_fruit")),
			ItemTags.create(id("hakminepiece", "devil_fruit_1")),
			ItemTags.create(id("hakminepiece", "devil_fruit_2")),
			ItemTags.create(id("hakminepiece", "devil_fruit_3")),
			ItemTags.create(id("minepieceaddon", "devilfruit")),
			ItemTags.create(id("ultimateminepiece", "modified_devil_fruits")));

	private MinePieceDisabledItems() {}

	/**
	 * The compass is checked first because it is recognised by its NBT, not by a family namespace.
	 */
	public static boolean isDisabledPlayerItem(ItemStack stack) {
		if (stack.m_41619_())
			return false;

		if (isMinePieceStarterCompass(stack))
			return true;

		ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (itemId == null || MINE_MINE_NO_MI_NAMESPACE.equals(itemId.m_135827_()))
			return false;

		if (!MINEPIECE_FAMILY_NAMESPACES.contains(itemId.m_135827_()))
			return false;

		return DISABLED_EXACT_ITEMS.contains(itemId) || isMinePieceFruit(stack, itemId);
	}

	/**
	 * Uses the same namespace gates as isDisabledPlayerItem but only the fruit test, so the
	 * compass and the exact list are ignored.
	 */
	public static boolean isDisabledMinePieceFruit(ItemStack stack) {
		if (stack.m_41619_())
			return false;

		ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (itemId == null || MINE_MINE_NO_MI_NAMESPACE.equals(itemId.m_135827_()))
			return false;

		if (!MINEPIECE_FAMILY_NAMESPACES.contains(itemId.m_135827_()))
			return false;

		return isMinePieceFruit(stack, itemId);
	}

	/**
	 * Compares the exact registry id only, with no namespace gate.
	 */
	public static boolean isHakMinePieceStarterFeather(ItemStack stack) {
		if (stack.m_41619_())
			return false;

		return HAKMINEPIECE_STARTER_FEATHER.equals(ForgeRegistries.ITEMS.getKey(stack.m_41720_()));
	}

	/**
	 * Tags are tried first; untagged items fall back to path substrings, so a path such as
	 * mera_no_mi matches through _no_mi.
	 */
	private static boolean isMinePieceFruit(ItemStack stack, ResourceLocation itemId) {
		for (TagKey<Item> tag : DEVIL_FRUIT_TAGS) {
			if (stack.m_204117_(tag))
				return true;
		}

		String path = itemId.m_135815_();
		return path.contains("devil_fruit")
				|| path.contains("devilfruit")
				|| path.contains("_no_mi")
				|| path.endsWith("no_mi")
				|| path.contains("nomi");
	}

	// Untracked overworld lodestone compass pointing at one of the fixed starter locations
	private static boolean isMinePieceStarterCompass(ItemStack stack) {
		// Every lodestone key must also have the expected type: an overworld dimension string, a
		// false tracked byte and a position compound.
		if (!stack.m_150930_(Items.f_42522_) || !stack.m_41788_())
			return false;

		CompoundTag tag = stack.m_41783_();
		if (tag == null
				|| !tag.m_128425_("LodestoneDimension", Tag.TAG_STRING)
				|| !"minecraft:overworld".equals(tag.m_128461_("LodestoneDimension"))
				|| !tag.m_128425_("LodestoneTracked", Tag.TAG_BYTE)
				|| tag.m_128471_("LodestoneTracked")
				|| !tag.m_128425_("LodestonePos", Tag.TAG_COMPOUND))
			return false;

		CompoundTag position = tag.m_128469_("LodestonePos");
		// Example: LodestonePos -2000, 0, 0 matches, while -2000, 64, 0 does not.
		BlockPos target = new BlockPos(position.m_128451_("X"), position.m_128451_("Y"), position.m_128451_("Z"));
		return MINEPIECE_STARTER_COMPASS_TARGETS.contains(target);
	}

	private static ResourceLocation id(String namespace, String path) {
		return new ResourceLocation(namespace, path);
	}
}
