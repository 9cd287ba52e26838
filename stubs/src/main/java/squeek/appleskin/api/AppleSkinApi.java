// Stand-in for AppleSkin's API (AppleSkin can't be had here): an "appleskin" entrypoint on Fabric.
package squeek.appleskin.api;

public interface AppleSkinApi {
    void registerEvents();
}
