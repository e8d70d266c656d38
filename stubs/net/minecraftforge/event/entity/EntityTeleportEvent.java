// Stand-in (stubs/): an entity teleports; EnderPearl carries the damage the pearl deals.
package net.minecraftforge.event.entity;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

/**
 * No target or previous position here, unlike Forge's event, which carries both.
 */
public class EntityTeleportEvent extends EntityEvent {
    public EntityTeleportEvent(Entity entity) { super(entity); }

    public static class EnderPearl extends EntityTeleportEvent {
        private final ServerPlayer player;
        private float attackDamage;

        public EnderPearl(ServerPlayer player, float attackDamage) {
            super(player);
            this.player = player;
            this.attackDamage = attackDamage;
        }

        public ServerPlayer getPlayer() { return player; }
        public float getAttackDamage() { return attackDamage; }
        public void setAttackDamage(float d) { attackDamage = d; }
    }
}
