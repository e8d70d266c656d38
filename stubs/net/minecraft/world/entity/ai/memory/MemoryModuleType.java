// Stand-in (stubs/): the brain memories the mod erases.
package net.minecraft.world.entity.ai.memory;

import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public final class MemoryModuleType<U> {
    public static final MemoryModuleType<LivingEntity> f_26372_ = new MemoryModuleType<>(); // ATTACK_TARGET
    public static final MemoryModuleType<UUID> f_26334_ = new MemoryModuleType<>(); // ANGRY_AT
    public static final MemoryModuleType<Player> f_148206_ = new MemoryModuleType<>(); // a player the mob has in mind
}
