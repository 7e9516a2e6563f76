// Stand-in for Fabric API (stubs/).
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import java.util.ArrayList;

import net.minecraft.client.Minecraft;

public final class ClientTickEvents {
    public static final Event<EndTick> END_CLIENT_TICK = new Event<>();

    public interface EndTick {
        void onEndTick(Minecraft client);
    }

    /**
     * No invoker, unlike Fabric API's Event.
     */
    public static final class Event<T> extends ArrayList<T> {
        public void register(T listener) { add(listener); }
    }
}
