/*
 * Plays a looping sound that follows one energy pellet, moving its position to the pellet each
 * tick and stopping once the pellet is no longer alive.
 */
package ua.renbedor.portalmodadditions.client.renderer;

import net.minecraft.client.audio.TickableSound;
import net.minecraft.util.SoundCategory;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import ua.renbedor.portalmodadditions.entity.EnergyPelletEntity;
import ua.renbedor.portalmodadditions.init.ModSounds;

@OnlyIn(Dist.CLIENT)
public class EnergyPelletLoopSound extends TickableSound {
    private final EnergyPelletEntity pellet;

    public EnergyPelletLoopSound(EnergyPelletEntity pellet) {
        super(ModSounds.ENERGY_SING_LOOP.get(), SoundCategory.HOSTILE);
        this.pellet = pellet;
        // Loops with no delay between repeats, at normal pitch, starting at the pellet's position
        // when the sound is created.
        this.field_147659_g = true;
        this.field_147665_h = 0;
        this.field_147662_b = 0.3f; // Base volume
        this.field_147663_c = 1.0f;
        this.field_147660_d = (float)pellet.func_226277_ct_();
        this.field_147661_e = (float)pellet.func_226278_cu_();
        this.field_147658_f = (float)pellet.func_226281_cx_();
    }

    public void func_73660_a() {
        // Checked before copying the position, so a dead pellet ends the sound and the method
        // returns at once without touching the coordinates.
        if (!pellet.func_70089_S()) {
            this.func_239509_o_();
            return;
        }
        // Coordinates are narrowed from double to float because the sound's position fields are
        // floats.
        this.field_147660_d = (float)pellet.func_226277_ct_();
        this.field_147661_e = (float)pellet.func_226278_cu_();
        this.field_147658_f = (float)pellet.func_226281_cx_();
    }

    public boolean func_211503_n() {
        // Returns true for every pellet sound.
        return true;
    }
}
