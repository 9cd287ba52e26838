// Stand-in for Fabric Loader's ClientModInitializer (the loader can't be had here): a "client" entrypoint.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
