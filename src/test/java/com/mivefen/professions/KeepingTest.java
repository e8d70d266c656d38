/*
 * Checks that profession data outlives the player object and that logout clears the server's
 * per-player state. Clone moves the data to the new ServerPlayer, and respawn resends it to the
 * client. After logout, ticks on the same player must ignore anything recorded before.
 */
package com.mivefen.professions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.inventory.EnchantmentMenu;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

class KeepingTest {

    @Test
    void dataIsCopiedToTheNewPlayerAndResentOnRespawn() {
        Game g = Game.client();
        g.main(Profession.FISHER, 12).perks("fs_luck_1");
        ServerPlayer reborn = new ServerPlayer(g.level, "Player");
        Game.post(new PlayerEvent.Clone(reborn, g.player, true));
        g.mc.connectedAs = reborn;
        // The client copy is cleared so that only the respawn event can refill it.
        ClientData.set(null);

        // Editing the clone afterwards leaves the old player on fisher, so the clone holds its own
        // tag. The client reads miner only after respawn resends the data.
        reborn.getPersistentData().m_128469_(ProfData.KEY).m_128359_("main", "miner");
        assertEquals(Profession.FISHER, ProfData.main(g.player));
        Game.post(new PlayerEvent.PlayerRespawnEvent(reborn));
        assertEquals(Profession.MINER, ProfData.main(g.mc.f_91074_));
        assertEquals(12, ProfData.getLevel(g.mc.f_91074_, Profession.FISHER));
        assertEquals(true, ProfData.hasPerk(reborn, "fs_luck_1"));
    }

    @Test
    void logoutForgetsThePerPlayerBaselines() {
        Game g = Game.server();
        g.main(Profession.MINER, 10).traits(Trait.NO_HUNGER);
        g.player.random = Game.rolls(0.0);
        g.player.f_36078_ = 30;
        g.ticks(10);
        Game.post(new LivingHurtEvent(g.player, new DamageSource(DamageTypes.FALL, null, null), 1));
        Game.post(new PlayerEvent.PlayerLoggedOutEvent(g.player));
        // Logout must drop the LAST_HURT entry that the fall hit above created.
        assertFalse(ServerEvents.LAST_HURT.containsKey(g.player.m_20148_()));

        // The second round ticks with an enchantment menu open. No MAGE xp may appear, and the
        // value set to 12 must still read 12 afterwards.
        g.player.f_36078_ = 10;
        g.player.f_36096_ = new EnchantmentMenu();
        g.player.m_36324_().m_38705_(12);
        g.ticks(10);
        assertEquals(0, ProfData.getXp(g.player, Profession.MAGE));
        assertEquals(12, g.player.m_36324_().m_38702_());
    }
}
