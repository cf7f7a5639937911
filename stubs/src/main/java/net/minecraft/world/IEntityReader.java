// Stand-in for Minecraft 1.16.5's IEntityReader: entity searches by bounding box.
package net.minecraft.world;

import java.util.List;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.math.AxisAlignedBB;

public interface IEntityReader {
    /** Entities other than the excluded one whose box intersects the area and that pass the filter. */
    List<Entity> func_175674_a(@Nullable Entity except, AxisAlignedBB area, @Nullable Predicate<? super Entity> filter);

    <T extends Entity> List<T> func_175647_a(Class<? extends T> type, AxisAlignedBB area, @Nullable Predicate<? super T> filter);

    List<? extends PlayerEntity> func_217369_A();

    /**
     * Both defaults keep spectators; Minecraft filters with NOT_SPECTATING.
     */
    default List<Entity> func_72839_b(@Nullable Entity except, AxisAlignedBB area) { return func_175674_a(except, area, null); }

    default <T extends Entity> List<T> func_217357_a(Class<? extends T> type, AxisAlignedBB area) { return func_175647_a(type, area, null); }
}
