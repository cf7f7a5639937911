// Stand-in for Minecraft 1.16.5's EntityType (a Forge registry entry): the factory and size of an entity kind.
package net.minecraft.entity;

import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class EntityType<T extends Entity> extends ForgeRegistryEntry<EntityType<?>> {
    public static final EntityType<ItemEntity> field_200765_E = func_200712_a("item", Builder.<ItemEntity>func_220322_a(ItemEntity::new, EntityClassification.MISC).func_220321_a(0.25F, 0.25F));
    /** Players are made by the host, not through the type. */
    public static final EntityType<PlayerEntity> field_200729_aH = func_200712_a("player", Builder.<PlayerEntity>func_220322_a((type, world) -> null, EntityClassification.MISC).func_220321_a(0.6F, 1.8F));

    private final IFactory<T> field_200732_aK;
    private final EntitySize field_220359_bi;

    public EntityType(IFactory<T> factory, EntitySize size) {
        this.field_200732_aK = factory;
        this.field_220359_bi = size;
    }

    private static <T extends Entity> EntityType<T> func_200712_a(String id, Builder<T> builder) {
        EntityType<T> type = builder.func_206830_a(id);
        // This only names the type; Minecraft also enters it in the entity type registry.
        type.setRegistryName(new ResourceLocation(id));
        return type;
    }

    public T func_200721_a(World world) { return field_200732_aK.create(this, world); }

    public EntitySize func_220334_j() { return field_220359_bi; }

    public interface IFactory<T extends Entity> {
        T create(EntityType<T> type, World world);
    }

    public static class Builder<T extends Entity> {
        private final IFactory<T> field_200709_a;
        private EntitySize field_220326_f = new EntitySize(0.6F, 1.8F, false);

        private Builder(IFactory<T> factory) { this.field_200709_a = factory; }

        /** The classification only steers natural spawning, which the stand-in host does not do. */
        public static <T extends Entity> Builder<T> func_220322_a(IFactory<T> factory, EntityClassification classification) {
            return new Builder<>(factory);
        }

        public Builder<T> func_220321_a(float width, float height) {
            field_220326_f = new EntitySize(width, height, false);
            return this;
        }

        // Network tracking is not modelled by the stand-in host: these keep the chain only.
        public Builder<T> func_233606_a_(int range) { return this; }
        public Builder<T> func_233608_b_(int interval) { return this; }
        public Builder<T> setTrackingRange(int range) { return this; }
        public Builder<T> setUpdateInterval(int interval) { return this; }
        public Builder<T> setShouldReceiveVelocityUpdates(boolean value) { return this; }

        public EntityType<T> func_206830_a(String id) { return new EntityType<>(field_200709_a, field_220326_f); }
    }
}
