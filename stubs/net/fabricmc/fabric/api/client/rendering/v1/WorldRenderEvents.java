// Stand-in for Fabric API's WorldRenderEvents: only LAST, fired after the world is drawn.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;

public final class WorldRenderEvents {
    public static final Event<Last> LAST = new Event<>(listeners -> context -> listeners.forEach(listener -> listener.onLast(context)));

    @FunctionalInterface
    public interface Last {
        void onLast(WorldRenderContext context);
    }
}
