/*
 * Runs the mod under a Fabric-style host. start reads the entrypoints section of fabric.mod.json
 * from the classpath, builds each listed class with its no-argument constructor and calls it,
 * first the main list, then client, then appleskin. Most other methods turn a host action from the
 * game driver into a call on the matching Fabric API event invoker or registry, so the mod's own
 * listeners run as they would under Fabric. save, load and copyData work on player attachments
 * directly: they move the ones that have a persistence codec to and from a JSON object keyed by
 * attachment identifier, or onto a respawned player.
 */
package example;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.serialization.JsonOps;

import java.nio.file.Path;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudStatusBarHeightRegistry;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerEntityLevelChangeEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.resource.v1.ResourceLoader;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.ClientboundCustomPayloadPacket;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import squeek.appleskin.api.AppleSkinApi;
import squeek.appleskin.api.event.HUDOverlayEvent;
import squeek.appleskin.api.event.TooltipOverlayEvent;

/** Fabric's part: entrypoints read from fabric.mod.json, and Fabric API's events. */
final class FabricHost implements Loader {

    @Override
    public void start(Path gameDir) throws Exception {
        // The game directory is set before any entrypoint is built, so initializer code that asks
        // the loader for it already sees the driver's directory.
        FabricLoader.getInstance().setGameDir(gameDir);
        JsonObject entrypoints;
        // If fabric.mod.json is not on the classpath, the stream is null and reading it throws, so
        // start fails before any mod code runs.
        try (var modJson = getClass().getClassLoader().getResourceAsStream("fabric.mod.json")) {
            // The whole file is parsed with Gson and only its entrypoints object is kept; the
            // main, client and appleskin keys must each hold an array, because a missing key gives
            // null and its loop throws.
            entrypoints = JsonParser.parseString(new String(modJson.readAllBytes())).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        // Common initializers run before client ones, so client setup can rely on whatever
        // onInitialize registered.
        for (JsonElement main : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) create(main)).onInitialize();
        }
        for (JsonElement client : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(client)).onInitializeClient();
        }
        // AppleSkin, installed here, calls its entrypoints once it has loaded.
        for (JsonElement appleSkin : entrypoints.getAsJsonArray("appleskin")) {
            ((AppleSkinApi) create(appleSkin)).registerEvents();
        }
    }

    /**
     * Each entry must be a JSON string holding a fully qualified class name with a no-argument
     * constructor; a class that can't be found or built throws out of start.
     */
    private static Object create(JsonElement entrypoint) throws Exception {
        return Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance();
    }

    @Override
    public Set<Identifier> clientChannels() {
        // Game gives this set to the server-side connection of a player whose client has the mod,
        // and an empty set to a vanilla client.
        return ClientPlayNetworking.channels();
    }

    @Override
    public void registerCommands(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Fires the registration event with an empty anonymous build context and the INTEGRATED
        // selection, as in a single-player world; Game calls this with a new dispatcher after
        // every datapack load, so commands are registered anew each time.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new CommandBuildContext() {
        }, Commands.CommandSelection.INTEGRATED);
    }

    @Override
    public Collection<PreparableReloadListener> reloadListeners() {
        // Game calls reload on each of these listeners with a resource manager over the enabled
        // packs.
        return ResourceLoader.get(PackType.SERVER_DATA).listeners().values();
    }

    @Override
    public void syncDatapacks(List<ServerPlayer> players, boolean joined) {
        // Fires one sync event per player; Game passes joined as true for a player who is joining
        // and false for a reload, where every player is synced.
        players.forEach(player -> ServerLifecycleEvents.SYNC_DATA_PACK_CONTENTS.invoker().onSyncDataPackContents(player, joined));
    }

    @Override
    public void joined(ServerPlayer player) {
        ServerPlayerEvents.JOIN.invoker().onJoin(player);
    }

    @Override
    public void respawned(ServerPlayer oldPlayer, ServerPlayer newPlayer, boolean alive) {
        // alive is true when the player returns from the End and false after a death.
        ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(oldPlayer, newPlayer, alive);
    }

    /** Persistent attachments are copied when the player is alive; the mod's are not copied on death. */
    @Override
    public void copyData(ServerPlayer oldPlayer, ServerPlayer newPlayer, boolean alive) {
        oldPlayer.attachments().forEach((type, value) -> {
            // The alive test sits inside the loop, so on death the loop still walks every
            // attachment but copies none; an attachment type without a persistence codec is never
            // copied.
            if (type instanceof AttachmentType<?> attachment && attachment.persistenceCodec() != null && alive) {
                newPlayer.attachments().put(type, value);
            }
        });
    }

    @Override
    public void changedLevel(ServerPlayer player, ServerLevel origin, ServerLevel destination) {
        ServerEntityLevelChangeEvents.AFTER_PLAYER_CHANGE_LEVEL.invoker().afterChangeLevel(player, origin, destination);
    }

    @Override
    public void levelTicked(Level level) {
        // A ServerLevel fires the server end-of-tick event and any other level counts as the
        // client's; Game calls this once for each server level and then once for its client level
        // on every tick.
        if (level instanceof ServerLevel serverLevel) {
            ServerTickEvents.END_LEVEL_TICK.invoker().onEndTick(serverLevel);
        } else {
            ClientTickEvents.END_LEVEL_TICK.invoker().onEndTick(level);
        }
    }

    @Override
    public JsonObject save(ServerPlayer player) {
        // Keys are attachment identifiers as strings and values are each codec's JSON encoding;
        // attachments with no persistence codec are left out, so they do not survive leaving and
        // rejoining.
        JsonObject saved = new JsonObject();
        player.attachments().forEach((type, value) -> {
            if (type instanceof AttachmentType<?> attachment && attachment.persistenceCodec() != null) {
                saved.add(attachment.identifier().toString(), encode(attachment, value));
            }
        });
        return saved;
    }

    @SuppressWarnings("unchecked")
    private static <A> JsonElement encode(AttachmentType<A> type, Object value) {
        // The unchecked cast holds because the value came from the attachment map under this same
        // type; getOrThrow makes an encoding error fail the whole save rather than drop one entry.
        return type.persistenceCodec().encodeStart(JsonOps.INSTANCE, (A) value).getOrThrow();
    }

    @Override
    public void load(ServerPlayer player, JsonObject saved) {
        for (Map.Entry<String, JsonElement> entry : saved.entrySet()) {
            // A key whose type is not registered, or whose type has no persistence codec, is
            // skipped, so such entries in a saved file do not stop a join.
            AttachmentType<?> type = AttachmentRegistry.types().get(Identifier.parse(entry.getKey()));
            if (type != null && type.persistenceCodec() != null) {
                load(player, type, entry.getValue());
            }
        }
    }

    private static <A> void load(ServerPlayer player, AttachmentType<A> type, JsonElement saved) {
        // A value the codec can't parse throws here, and the exception leaves Game.join before the
        // player is added.
        player.setAttached(type, type.persistenceCodec().parse(JsonOps.INSTANCE, saved).getOrThrow());
    }

    @Override
    public void receive(ClientboundCustomPayloadPacket packet) {
        // Game calls this only for clients that have the mod; a vanilla client's payloads are just
        // printed.
        ClientPlayNetworking.receive(packet);
    }

    @Override
    public void disconnected() {
        // The disconnect event gets a new ClientPacketListener made for this call; Game fires it
        // while its client player is still set and only clears that player afterwards.
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new ClientPacketListener(), Minecraft.getInstance());
    }

    @Override
    public void renderHud(GuiGraphicsExtractor graphics) {
        // Renders with a zero delta tracker, so no partial-tick progress is passed to the HUD
        // elements.
        HudElementRegistry.render(graphics, DeltaTracker.ZERO);
    }

    @Override
    public String statusBars() {
        // true selects the left stack, as the label shows, for example "left 10, right 0".
        return "left " + HudStatusBarHeightRegistry.stackHeight(true) + ", right " + HudStatusBarHeightRegistry.stackHeight(false);
    }

    @Override
    public void tooltip(ItemStack stack, Item.TooltipContext context, List<Component> lines) {
        // Uses the normal, not the advanced, tooltip flag; listeners add their lines to the given
        // list in place, which Game then prints.
        ItemTooltipCallback.EVENT.invoker().getTooltip(stack, context, TooltipFlag.NORMAL, lines);
    }

    @Override
    public List<String> appleSkin() {
        // Each of the five AppleSkin events fires once with a fresh event object; a listener that
        // sets isCanceled hides that overlay, and the result lists them in a fixed order.
        var exhaustion = new HUDOverlayEvent.Exhaustion();
        HUDOverlayEvent.Exhaustion.EVENT.invoker().interact(exhaustion);
        var saturation = new HUDOverlayEvent.Saturation();
        HUDOverlayEvent.Saturation.EVENT.invoker().interact(saturation);
        var hungerRestored = new HUDOverlayEvent.HungerRestored();
        HUDOverlayEvent.HungerRestored.EVENT.invoker().interact(hungerRestored);
        var healthRestored = new HUDOverlayEvent.HealthRestored();
        HUDOverlayEvent.HealthRestored.EVENT.invoker().interact(healthRestored);
        var tooltip = new TooltipOverlayEvent.Pre();
        TooltipOverlayEvent.Pre.EVENT.invoker().interact(tooltip);
        return List.of(shown("exhaustion", exhaustion.isCanceled), shown("saturation", saturation.isCanceled),
                shown("hunger restored", hungerRestored.isCanceled), shown("health restored", healthRestored.isCanceled),
                shown("tooltip", tooltip.isCanceled));
    }

    /**
     * For example, shown("saturation", true) gives "AppleSkin saturation overlay: cancelled".
     */
    static String shown(String overlay, boolean cancelled) {
        return "AppleSkin " + overlay + " overlay: " + (cancelled ? "cancelled" : "shown");
    }
}
