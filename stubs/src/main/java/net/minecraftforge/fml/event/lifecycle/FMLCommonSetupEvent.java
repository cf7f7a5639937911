// Stand-in for Forge 36's FMLCommonSetupEvent (mod bus).
package net.minecraftforge.fml.event.lifecycle;

public class FMLCommonSetupEvent extends ParallelDispatchEvent {
}
