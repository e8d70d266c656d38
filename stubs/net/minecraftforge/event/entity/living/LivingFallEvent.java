// Stand-in (stubs/): a fall with its changeable distance.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

/**
 * Forge's also has a changeable damage multiplier.
 */
public class LivingFallEvent extends LivingEvent {
    private float distance;

    public LivingFallEvent(LivingEntity entity, float distance) {
        super(entity);
        this.distance = distance;
    }

    public float getDistance() { return distance; }
    public void setDistance(float d) { distance = d; }
}
