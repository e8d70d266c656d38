// Stand-in (stubs/): a villager trade and the XP it rewards.
package net.minecraft.world.item.trading;

public record MerchantOffer(int m_45379_) {
}
