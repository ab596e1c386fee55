// Stand-in for Forge, the mod loader, not the real one: an event bus.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** Calls the listener for every posted event of the type it takes. */
    <E> void addListener(Consumer<E> listener);

    /** Adds every @SubscribeEvent method of the object, for the events of its parameter's type. */
    void register(Object target);

    void post(Object event);
}
