package example;

import com.mojang.brigadier.CommandDispatcher;

import java.util.Collection;
import java.util.List;
import java.util.Set;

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

/** What one mod loader does when the game calls on it: each hands the game's moments to the mod its own way. */
interface Loader {
    /** Starts the mod as this loader does, with the game in the given folder. */
    void start(java.nio.file.Path gameDir) throws Exception;

    /** The payload channels the client with the mod accepts. */
    Set<Identifier> clientChannels();

    void registerCommands(CommandDispatcher<CommandSourceStack> dispatcher);

    Collection<PreparableReloadListener> reloadListeners();

    /** The datapacks' contents go to these players: on joining, or after a reload. */
    void syncDatapacks(List<ServerPlayer> players, boolean joined);

    void joined(ServerPlayer player);

    /** A new player object took the old one's place; its data has been copied as the loader copies it. */
    void respawned(ServerPlayer oldPlayer, ServerPlayer newPlayer, boolean alive);

    void copyData(ServerPlayer oldPlayer, ServerPlayer newPlayer, boolean alive);

    void changedLevel(ServerPlayer player, ServerLevel origin, ServerLevel destination);

    /** After a level ticked, on the server or the client. */
    void levelTicked(Level level);

    /** The player's saved data, as the game keeps it in its save; loaded back by load. */
    com.google.gson.JsonObject save(ServerPlayer player);

    void load(ServerPlayer player, com.google.gson.JsonObject saved);

    /** The client receives a payload. */
    void receive(ClientboundCustomPayloadPacket packet);

    void disconnected();

    void renderHud(GuiGraphicsExtractor graphics);

    /** The status-bar stacks' heights after a frame, as the loader keeps them. */
    String statusBars();

    void tooltip(ItemStack stack, Item.TooltipContext context, List<Component> lines);

    /** Fires AppleSkin's overlay events and tells for each whether it was cancelled. */
    List<String> appleSkin();
}
