// Stand-in for Forge, the mod loader, not the real one: common setup, posted on the mod bus after construction.
package net.minecraftforge.fml.event.lifecycle;

public class FMLCommonSetupEvent {
}
