// Stand-in for Minecraft 1.16.5's GlobalEntityTypeAttributes (with Forge's additions): the attribute map of each living entity type.
package net.minecraft.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;

public class GlobalEntityTypeAttributes {
    private static final Map<EntityType<?>, AttributeModifierMap> field_233833_b_ = new HashMap<>();

    static {
        // Plain living defaults; Minecraft's players move at speed 0.1.
        put(EntityType.field_200729_aH, LivingEntity.func_233639_cI_().func_233813_a_());
    }

    /** The type's map, or null when none was registered. */
    public static AttributeModifierMap func_233835_a_(EntityType<? extends LivingEntity> type) {
        return field_233833_b_.get(type);
    }

    /** Host helper: the launcher stores what EntityAttributeCreationEvent collected. */
    public static void put(EntityType<? extends LivingEntity> type, AttributeModifierMap map) {
        field_233833_b_.put(type, map);
    }
}
