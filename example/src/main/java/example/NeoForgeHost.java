/*
 * Starts the mod under NeoForge and turns each game moment the example reports into the matching
 * NeoForge event. `start` scans the mod's compiled classes for `@Mod` types and constructs each
 * one with a private mod bus. It then posts the registration events on that bus and keeps the
 * GUI-layer event for later HUD drawing. The other methods post events on `NeoForge.EVENT_BUS`, or
 * read and write the player's serializable attachments as JSON keyed by the attachment type's
 * registry id. `start` must run before `renderHud`, which uses the GUI layers that `start` stores.
 */
package example;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.serialization.JsonOps;

import dev.dalvitro.hungerreborn.HungerReborn;

import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.ClientboundCustomPayloadPacket;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.ICancellableEvent;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AddServerReloadListenersEvent;
import net.neoforged.neoforge.event.OnDatapackSyncEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

import squeek.appleskin.api.event.HUDOverlayEvent;
import squeek.appleskin.api.event.TooltipOverlayEvent;

/** NeoForge's part: the @Mod classes constructed with the mod bus, and events on NeoForge.EVENT_BUS. */
final class NeoForgeHost implements Loader {
    private final IEventBus modBus = BusBuilder.builder().build();
    /**
     * Set only by `start` from the posted event; `renderHud` calls into it, so drawing before
     * `start` would hit null.
     */
    private RegisterGuiLayersEvent guiLayers;

    /** The mod's classes are searched for @Mod ones; those for both sides are constructed before client-only ones. */
    @Override
    public void start(Path gameDir) throws Exception {
        // Done before any `@Mod` constructor runs, so FMLPaths answers with paths under the given
        // game folder while the mod starts.
        FMLPaths.loadAbsolutePaths(gameDir);
        // The loaded ids are set before the scan and construction below, so code running in a
        // constructor already sees them.
        ModList.get().setLoaded(Set.of(HungerReborn.MOD_ID, "appleskin"));
        List<Class<?>> modClasses = new ArrayList<>();
        // The location HungerReborn was loaded from: either a folder of class files or an archive.
        Path classes = Path.of(HungerReborn.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        // A folder is walked as it is; an archive is opened as a zip file system and walked from
        // its root.
        Path root = Files.isDirectory(classes) ? classes : FileSystems.newFileSystem(classes).getPath("/");
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(path -> path.toString().endsWith(".class")).toList()) {
                // Turns the relative path into a class name, for example
                // `dev/dalvitro/hungerreborn/HungerReborn.class` becomes
                // `dev.dalvitro.hungerreborn.HungerReborn`.
                String name = root.relativize(file).toString().replace('/', '.').replaceAll("\\.class$", "");
                // `false` keeps static initializers from running for every scanned class; only the
                // annotation is read here.
                Class<?> type = Class.forName(name, false, getClass().getClassLoader());
                if (type.isAnnotationPresent(Mod.class)) {
                    modClasses.add(type);
                }
            }
        }
        // Sorts by the negated length of `dist`, so a class listing two sides (-2) comes before
        // one listing one side (-1). The sort is stable, so classes of equal length keep their
        // walk order.
        modClasses.sort(Comparator.comparingInt(type -> -type.getAnnotation(Mod.class).dist().length));
        for (Class<?> modClass : modClasses) {
            // Each `@Mod` class needs a public constructor taking an `IEventBus`; otherwise
            // `getConstructor` throws and `start` fails with it.
            modClass.getConstructor(IEventBus.class).newInstance(modBus);
        }
        // Posted only after every constructor has run, so listeners they added to the mod bus
        // receive these events: first registries, then payload handlers, then GUI layers.
        modBus.post(new RegisterEvent());
        modBus.post(new RegisterPayloadHandlersEvent());
        guiLayers = modBus.post(new RegisterGuiLayersEvent());
    }

    /** Only Fabric asks which channels a client accepts. */
    @Override
    public Set<Identifier> clientChannels() {
        return Set.of();
    }

    @Override
    public void registerCommands(CommandDispatcher<CommandSourceStack> dispatcher) {
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
    }

    @Override
    public Collection<PreparableReloadListener> reloadListeners() {
        // Handlers add their listeners to the posted event; only the values of its map are
        // returned, and the keys are dropped.
        return NeoForge.EVENT_BUS.post(new AddServerReloadListenersEvent()).listeners().values();
    }

    @Override
    public void syncDatapacks(List<ServerPlayer> players, boolean joined) {
        NeoForge.EVENT_BUS.post(new OnDatapackSyncEvent(players));
    }

    @Override
    public void joined(ServerPlayer player) {
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    @Override
    public void respawned(ServerPlayer oldPlayer, ServerPlayer newPlayer, boolean alive) {
        // `Clone` takes the new player first and is posted before the respawn event, so respawn
        // handlers see whatever the clone handlers carried over.
        NeoForge.EVENT_BUS.post(new PlayerEvent.Clone(newPlayer, oldPlayer));
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(newPlayer));
    }

    /** Serialized attachments are copied when the player is alive; the mod's are not copied on death. */
    @Override
    public void copyData(ServerPlayer oldPlayer, ServerPlayer newPlayer, boolean alive) {
        oldPlayer.attachments().forEach((type, value) -> {
            // `alive` is checked for each entry, so on death nothing is copied here, and
            // attachments without a serializer are never copied.
            if (type instanceof AttachmentType<?> attachment && attachment.serializer() != null && alive) {
                newPlayer.attachments().put(type, value);
            }
        });
    }

    @Override
    public void changedLevel(ServerPlayer player, ServerLevel origin, ServerLevel destination) {
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(player));
    }

    @Override
    public void levelTicked(Level level) {
        NeoForge.EVENT_BUS.post(new LevelTickEvent.Post(level));
    }

    @Override
    public JsonObject save(ServerPlayer player) {
        JsonObject saved = new JsonObject();
        player.attachments().forEach((type, value) -> {
            if (type instanceof AttachmentType<?> attachment && attachment.serializer() != null) {
                // Each serializable attachment becomes one JSON member named by its type's
                // registry id, which `load` parses back.
                saved.add(NeoForgeRegistries.ATTACHMENT_TYPES.getKey(attachment).toString(), encode(attachment, value));
            }
        });
        return saved;
    }

    @SuppressWarnings("unchecked")
    private static <T> JsonElement encode(AttachmentType<T> type, Object value) {
        // The cast is unchecked because the attachment map holds plain objects; `getOrThrow` makes
        // a failed encoding abort the whole save.
        return type.serializer().codec().encodeStart(JsonOps.INSTANCE, (T) value).getOrThrow();
    }

    @Override
    public void load(ServerPlayer player, JsonObject saved) {
        for (Map.Entry<String, JsonElement> entry : saved.entrySet()) {
            // Entries whose id is not a registered attachment type, or whose type has no
            // serializer, are skipped; a key that is not a valid identifier makes `parse` throw.
            NeoForgeRegistries.ATTACHMENT_TYPES.getOptional(Identifier.parse(entry.getKey()))
                    .filter(type -> type.serializer() != null)
                    .ifPresent(type -> load(player, type, entry.getValue()));
        }
    }

    private static <T> void load(ServerPlayer player, AttachmentType<T> type, JsonElement saved) {
        // A value that fails to parse throws from `getOrThrow`, leaving entries already loaded in
        // place and the remaining ones unloaded.
        player.setData(() -> type, type.serializer().codec().parse(JsonOps.INSTANCE, saved).getOrThrow());
    }

    @Override
    public void receive(ClientboundCustomPayloadPacket packet) {
        PayloadRegistrar.receive(packet);
    }

    @Override
    public void disconnected() {
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
    }

    @Override
    public void renderHud(GuiGraphicsExtractor graphics) {
        // Draws the registered layers with `DeltaTracker.ZERO` as the frame timing.
        guiLayers.render(graphics, DeltaTracker.ZERO);
    }

    @Override
    public String statusBars() {
        var hud = Minecraft.getInstance().gui.hud;
        // Yields text such as "left 49, right 58", the form the client tests compare against.
        return "left " + hud.leftHeight + ", right " + hud.rightHeight;
    }

    @Override
    public void tooltip(ItemStack stack, Item.TooltipContext context, List<Component> lines) {
        NeoForge.EVENT_BUS.post(new ItemTooltipEvent(stack, context, lines));
    }

    @Override
    public List<String> appleSkin() {
        // The five events fire in this fixed order, which is the order the tests' expected overlay
        // lines follow.
        return List.of(fire("exhaustion", new HUDOverlayEvent.Exhaustion()), fire("saturation", new HUDOverlayEvent.Saturation()),
                fire("hunger restored", new HUDOverlayEvent.HungerRestored()),
                fire("health restored", new HUDOverlayEvent.HealthRestored()), fire("tooltip", new TooltipOverlayEvent.Pre()));
    }

    private static <E extends net.neoforged.bus.api.Event & ICancellableEvent> String fire(String overlay, E event) {
        // Reads the cancelled flag from the event returned by `post`, and reuses FabricHost's
        // formatting so both loaders print the same lines.
        return FabricHost.shown(overlay, NeoForge.EVENT_BUS.post(event).isCanceled());
    }
}
