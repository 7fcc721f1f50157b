// Stand-in for Mine Mine no Mi's HakiKnockoutEvent.
package xyz.pixelatedw.mineminenomi.api.events.ability;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingEvent;

public class HakiKnockoutEvent extends LivingEvent {
    private final int knockdownTimer;
    private final LivingEntity source;

    public HakiKnockoutEvent(LivingEntity entity, int knockdownTimer, @Nullable LivingEntity source) {
        super(entity);
        this.knockdownTimer = knockdownTimer;
        this.source = source;
    }

    public int getKnockdownTimer() {
        return knockdownTimer;
    }

    @Nullable
    public LivingEntity getSource() {
        return source;
    }

    public static class Post extends HakiKnockoutEvent {
        public Post(LivingEntity entity, int knockdownTimer, @Nullable LivingEntity source) {
            super(entity, knockdownTimer, source);
        }
    }
}
