// Stand-in for AppleSkin's EventHandler (AppleSkin can't be had here).
package squeek.appleskin.api.handler;

public interface EventHandler<T> {
    void interact(T event);
}
