// Stand-in for Fabric Loader's ClientModInitializer: the "client" entry point that the loader starts.
package net.fabricmc.api;

@FunctionalInterface
public interface ClientModInitializer {
    void onInitializeClient();
}
