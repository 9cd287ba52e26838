// Stand-in for Fabric Loader's ModInitializer (the loader can't be had here): a "main" entrypoint.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
