// Stand-in for Forge 36's FMLClientSetupEvent (mod bus, physical client only).
package net.minecraftforge.fml.event.lifecycle;

public class FMLClientSetupEvent extends ParallelDispatchEvent {
}
