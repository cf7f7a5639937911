// Stand-in for the parent mod net.portalmod's TestElementEntity: a living test element that fizzles away.
package net.portalmod.common.entities;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.world.World;

public abstract class TestElementEntity extends LivingEntity implements Fizzleable {
    // Ticks from the first touch of a fizzler until the element is removed.
    public static final int FIZZLE_TICKS = 20;
    private static final DataParameter<Boolean> FIZZLING = EntityDataManager.func_187226_a(TestElementEntity.class, DataSerializers.field_187198_h);
    private int fizzleTicks;

    public TestElementEntity(EntityType<? extends TestElementEntity> type, World world) {
        super(type, world);
    }

    @Override
    protected void func_70088_a() {
        super.func_70088_a();
        this.field_70180_af.func_187214_a(FIZZLING, false);
    }

    @Override
    public void onTouchingFizzler() {
        this.field_70180_af.func_187227_b(FIZZLING, true);
    }

    public boolean isFizzling() {
        return this.field_70180_af.func_187225_a(FIZZLING);
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        if (isFizzling() && ++fizzleTicks >= FIZZLE_TICKS) func_70106_y();
    }
}
