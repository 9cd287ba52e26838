/*
 * Simulates a single-player game around the mod. Its state is two server levels sharing one set of
 * game rules, a separate client level, the joined players by name, operator names and the
 * Minecraft client's local player. main builds a Game, calls start, which runs the loader's
 * entrypoints, loads translations and datapacks, and then passes each input line to act. act
 * dispatches on the first word. Events go through the Loader, while the bodies that the mod's
 * mixins would run inside vanilla methods are called directly through HungerReborn. start must run
 * before any action, because it creates the command dispatcher.
 */
package example;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import dev.dalvitro.hungerreborn.HungerReborn;
import dev.dalvitro.hungerreborn.core.food.FixedFoodData;
import dev.dalvitro.hungerreborn.core.slot.FoodSlot;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.common.ClientboundCustomPayloadPacket;
import net.minecraft.network.protocol.game.ClientboundLevelParticlesPacket;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.network.protocol.game.ClientboundUpdateAttributesPacket;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.tags.TagKey;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.Consumable;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gamerules.GameRules;

import vectorwing.farmersdelight.common.block.PieBlock;

/**
 * Plays the game's part for the mod, server and client in one process as in a single-player game: it starts
 * the mod the way the chosen loader does, then reads host actions from standard input, one a line, and prints
 * what the game would show. Usage: {@code Game fabric|neoforge <game directory>}; the README lists the actions.
 */
public final class Game {
    private final Path dir;
    private final Loader loader;
    private final PrintStream out;
    private final MinecraftServer server;
    /**
     * One rules object is shared by every server level, so the gamerule action changes them all at
     * once; the client level has its own.
     */
    private final GameRules gameRules = new GameRules();
    /**
     * Insertion order puts the overworld before the_end, which is the order in which each tick
     * advances them.
     */
    private final Map<String, ServerLevel> levels = new LinkedHashMap<>();
    private final Level clientLevel = new Level(true, new GameRules());
    /**
     * Keyed by name in join order; kick and leave remove entries, and respawn replaces a player's
     * entry with its new object.
     */
    private final Map<String, ServerPlayer> players = new LinkedHashMap<>();
    /**
     * Names listed here run commands at permission level 4 and everyone else at 0.
     */
    private final Set<String> operators = new HashSet<>();
    /**
     * Particle packets arriving during one action are counted here per player and kind, then
     * printed in sorted order, one line per kind with its count, by flushParticles.
     */
    private final Map<String, Integer> particles = new TreeMap<>();
    /**
     * Replaced by every datapack load, so commands always come from the latest registration; null
     * until start runs.
     */
    private CommandDispatcher<CommandSourceStack> dispatcher;
    /**
     * Name of the player whose client runs the mod; null before any such join and after leave, and
     * local() then returns null.
     */
    private String localName;

    public Game(String loaderName, Path dir, PrintStream out) {
        // Made absolute so that relativize in leave can print paths relative to it.
        this.dir = dir.toAbsolutePath();
        this.out = out;
        // An unknown loader name throws before anything else is built; nothing touches the disk
        // until start.
        this.loader = switch (loaderName) {
            case "fabric" -> new FabricHost();
            case "neoforge" -> new NeoForgeHost();
            default -> throw new IllegalArgumentException("Unknown loader " + loaderName + ", expected fabric or neoforge");
        };
        server = new MinecraftServer(this.dir);
        // These are the only dimensions, and the dimension action looks its argument up among
        // these names.
        for (String dimension : List.of("overworld", "the_end")) {
            levels.put(dimension, new ServerLevel(Identifier.parse(dimension), gameRules));
        }
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 2) {
            System.err.println("Usage: Game fabric|neoforge <game directory>, with actions on standard input");
            // Exit status 2 marks wrong arguments.
            System.exit(2);
        }
        Game game = new Game(args[0], Path.of(args[1]), System.out);
        game.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // Each line is stripped and run in turn until end of input; an exception thrown by an
        // action ends the program.
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            game.act(line.strip());
        }
    }

    public void start() throws Exception {
        // Order matters: the entrypoints must run before the datapack load so that the reload
        // listeners and command callbacks they register exist for the first load.
        Files.createDirectories(dir);
        loader.start(dir);
        // The client loads each mod's translations.
        try (var lang = Game.class.getClassLoader().getResourceAsStream("assets/" + HungerReborn.MOD_ID + "/lang/en_us.json")) {
            Map<String, String> translations = new TreeMap<>();
            JsonParser.parseString(new String(lang.readAllBytes())).getAsJsonObject()
                    .entrySet().forEach(entry -> translations.put(entry.getKey(), entry.getValue().getAsString()));
            Language.inject(translations);
        }
        loadDatapacks();
        out.println("Started the mod on " + loader.getClass().getSimpleName() + " in " + dir);
    }

    /** Runs one action; a line that is empty or starts with # does nothing. */
    public void act(String line) throws Exception {
        // Arguments are taken by position, so an action missing one throws.
        if (line.isEmpty() || line.startsWith("#")) {
            return;
        }
        out.println("> " + line);
        String[] words = line.split("\\s+");
        String verb = words[0];
        // Only these verbs work with no local player; a player who joined with a vanilla client
        // does not count as local.
        if (!Set.of("join", "client", "reload", "tick", "gamerule", "appleskin").contains(verb) && local() == null) {
            out.println("No player is in the game");
            return;
        }
        switch (verb) {
            // The flags are looked for among all words, in any order: "join Alex vanilla op" joins
            // Alex as an operator with a vanilla client.
            case "join" -> join(words[1], List.of(words).contains("op"), List.of(words).contains("vanilla"));
            case "leave" -> leave(local());
            case "eat" -> eat(local(), item(words[1]));
            case "bite" -> bite(local(), words);
            case "tick" -> {
                // "tick 0" or a negative count runs no tick but still prints the message.
                for (int tick = Integer.parseInt(words[1]); tick > 0; tick--) {
                    tick();
                }
                out.println(words[1] + " ticks passed");
            }
            case "effect" -> effect(words);
            case "gamerule" -> {
                // parseBoolean gives true only for "true" in any case, so any other word turns
                // natural regeneration off.
                gameRules.set(GameRules.NATURAL_HEALTH_REGENERATION, Boolean.parseBoolean(words[1]));
                out.println("Natural regeneration is " + gameRules.get(GameRules.NATURAL_HEALTH_REGENERATION));
            }
            case "health" -> {
                local().setHealth(Float.parseFloat(words[1]));
                status(local());
            }
            case "reload" -> {
                loadDatapacks();
                // After a reload every player is synced with joined set to false.
                loader.syncDatapacks(List.copyOf(players.values()), false);
            }
            // The command is everything after the first space: "command say hi" runs "say hi".
            case "command" -> command(local(), line.substring(line.indexOf(' ') + 1));
            case "deop" -> {
                operators.remove(localName);
                out.println(localName + " is no longer an operator");
            }
            case "die" -> {
                // Only the server player's health is set; respawn then sees it as dead.
                local().setHealth(0);
                out.println(localName + " died");
            }
            case "respawn" -> respawn(local(), false);
            case "return" -> respawn(local(), true);
            case "dimension" -> changeLevel(local(), levels.get(words[1]));
            case "gamemode" -> gameMode(GameType.valueOf(words[1].toUpperCase()));
            case "status" -> status(local());
            case "client" -> clientStatus();
            case "hud" -> hud(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
            case "tooltip" -> tooltip(item(words[1]));
            case "ride" -> ride(Float.parseFloat(words[1]));
            case "dismount" -> {
                Minecraft.getInstance().player.startRiding(null);
                out.println(localName + " dismounted");
            }
            case "appleskin" -> loader.appleSkin().forEach(out::println);
            default -> out.println("Unknown action " + verb);
        }
        // Runs after every action, so particles sent during it are printed once, grouped and
        // counted.
        flushParticles();
    }

    private ServerPlayer local() {
        return players.get(localName);
    }

    private static Item item(String id) {
        return BuiltInRegistries.ITEM.getOptional(Identifier.parse(id))
                .orElseThrow(() -> new IllegalArgumentException("Unknown item " + id));
    }

    /** A player with the mod on its client becomes the local player; a vanilla client's player has none. */
    private void join(String name, boolean operator, boolean vanillaClient) throws IOException {
        ServerLevel level = levels.get("overworld");
        ServerPlayer player = new ServerPlayer(level);
        // Every packet sent to this player goes to received, tagged with whether its client has
        // the mod; a kick through the connection removes the player.
        player.connection = new ServerGamePacketListenerImpl(packet -> received(name, !vanillaClient, packet),
                reason -> kick(name, reason), vanillaClient ? Set.of() : loader.clientChannels());
        Path saved = playerData(name);
        // Saved attachments are restored before the player is listed and before any event fires,
        // so sync and join listeners see them.
        if (Files.exists(saved)) {
            loader.load(player, JsonParser.parseString(Files.readString(saved)).getAsJsonObject());
        }
        if (operator) {
            operators.add(name);
        }
        // Only a modded join sets up the client side, and a later modded join takes over as the
        // local player; the client starts in survival mode.
        if (!vanillaClient) {
            localName = name;
            Minecraft.getInstance().player = new LocalPlayer(clientLevel);
            Minecraft.getInstance().gameMode.setLocalMode(GameType.SURVIVAL);
        }
        players.put(name, player);
        level.players().add(player);
        out.println(name + " joined" + (operator ? " as an operator" : "") + (vanillaClient ? " with a vanilla client" : ""));
        // A sync listener may kick the player, which removes it from players, so the join event
        // fires only if the player is still there.
        loader.syncDatapacks(List.of(player), true);
        if (players.containsKey(name)) {
            loader.joined(player);
        }
    }

    private void kick(String name, Component reason) {
        // localName is left as it is, so after the local player is kicked local() returns null and
        // later actions report that no player is in the game.
        ServerPlayer player = players.remove(name);
        player.level().players().remove(player);
        out.println(name + " was disconnected: " + reason.getString());
    }

    /** The player's data is saved when it leaves, and its client forgets the server. */
    private void leave(ServerPlayer player) throws IOException {
        // The data is written first, so it is on disk even if a disconnect listener throws; with
        // name Alex the message ends "saved playerdata/Alex.json".
        Files.createDirectories(playerData(localName).getParent());
        Files.writeString(playerData(localName), loader.save(player).toString());
        players.remove(localName);
        player.level().players().remove(player);
        // The disconnect event fires while the client player is still set, and the client player
        // is cleared only afterwards.
        loader.disconnected();
        Minecraft.getInstance().player = null;
        out.println(localName + " left; saved " + dir.relativize(playerData(localName)));
        localName = null;
    }

    private Path playerData(String name) {
        return dir.resolve("playerdata").resolve(name + ".json");
    }

    /** What the client with the mod receives goes to its loader; a vanilla client's packets are only shown. */
    private void received(String name, boolean modded, Packet packet) {
        switch (packet) {
            case ClientboundCustomPayloadPacket payload -> {
                // A payload is always printed with its size, but only a modded client's loader
                // handles it.
                out.println("  -> " + name + ": payload " + payload.type().id() + " (" + payload.data().length + " bytes)");
                if (modded) {
                    loader.receive(payload);
                }
            }
            case ClientboundUpdateAttributesPacket attributes -> attributes.values().forEach(value ->
                    out.println("  -> " + name + ": attribute " + value.attribute() + " = " + value.value()));
            case ClientboundSoundPacket sound -> out.printf("  -> %s: sound %s at %.2f %.2f %.2f, volume %s, pitch %s%n", name,
                    sound.sound().value().location(), sound.x(), sound.y(), sound.z(), sound.volume(), sound.pitch());
            // Particles are merged rather than printed, so twenty identical item particles show up
            // later as one line ending "x20".
            case ClientboundLevelParticlesPacket particle -> particles.merge(name + ": particle "
                    + (particle.particle() instanceof ItemParticleOption item ? "item " + item.item() : particle.particle()), 1, Integer::sum);
            default -> out.println("  -> " + name + ": " + packet);
        }
    }

    private void flushParticles() {
        particles.forEach((particle, count) -> out.println("  -> " + particle + " x" + count));
        particles.clear();
    }

    /**
     * Eating goes as in the game: the client starts using the item only if it may be consumed, the server
     * checks again, and then the food's FoodProperties.onConsume runs.
     */
    private void eat(ServerPlayer player, Item item) {
        ItemStack stack = new ItemStack(item);
        FoodProperties food = stack.get(DataComponents.FOOD);
        // Items without a food component stop here, before either side is asked.
        if (food == null) {
            out.println(item + " is no food");
            return;
        }
        Consumable consumable = new Consumable();
        // The client check runs on the Minecraft client player and the server check on the server
        // player; when the mod has no eating handler for a player, the vanilla canConsume decides.
        LocalPlayer client = Minecraft.getInstance().player;
        // ConsumableMixin wraps the Player.canEat call in Consumable.canConsume: its body calls canEat.
        boolean clientAllows = HungerReborn.eating(client)
                .map(eating -> eating.canEat(client, item, food.canAlwaysEat()))
                .orElseGet(() -> consumable.canConsume(client, stack));
        boolean serverAllows = HungerReborn.eating(player)
                .map(eating -> eating.canEat(player, item, food.canAlwaysEat()))
                .orElseGet(() -> consumable.canConsume(player, stack));
        // The reason is added only when the client refused; a refusal by the server alone gets no
        // reason.
        if (!clientAllows || !serverAllows) {
            out.println(localName + " can't eat " + item + (clientAllows ? "" : " (the client refuses)"));
            return;
        }
        consume(player, item, food);
    }

    /**
     * Takes a Player so that bite can use the same path for a pie slice; the remaining food slots
     * are printed after eating.
     */
    private void consume(Player player, Item item, FoodProperties food) {
        // FoodPropertiesMixin injects at the head of FoodProperties.onConsume: its body calls eat.
        HungerReborn.eating(player).ifPresent(eating -> eating.eat(player, item, food.nutrition(), food.saturation()));
        // The rest of onConsume feeds FoodData.add, which FoodDataMixin cancels: vanilla hunger is off.
        out.println(localName + " ate " + item);
        slots(player);
    }

    /** A bite of a placed food: cake checks Player.canEat, a pie also knows its slice. */
    private void bite(ServerPlayer player, String[] words) {
        boolean allowed;
        // Any second word other than "cake" is treated as a pie, whose item id is the third word.
        if (words[1].equals("cake")) {
            // PlayerMixin wraps Player.canEat, which the cake calls with false: its body calls canEatAnyFood.
            allowed = HungerReborn.eating(player).map(eating -> eating.canEatAnyFood(player, false))
                    .orElseGet(() -> player.canEat(false));
            // The cake's bite then goes to FoodData.eat, which FoodDataMixin cancels.
            out.println(localName + (allowed ? " ate a bite of cake" : " can't eat cake"));
            return;
        }
        // The slice comes from the pie block, and the slice's own food component gives the
        // nutrition and saturation passed to consume.
        PieBlock pie = new PieBlock(item(words[2]));
        Item slice = pie.getPieSliceItem().getItem();
        // PieBlockMixin wraps the Player.canEat call in PieBlock.consumeBite: its body calls canEat with the slice.
        allowed = HungerReborn.eating(player).map(eating -> eating.canEat(player, slice, false))
                .orElseGet(() -> pie.consumeBite(player));
        if (allowed) {
            consume(player, slice, slice.components().get(DataComponents.FOOD));
        } else {
            out.println(localName + " can't eat a slice of " + slice);
        }
    }

    /** One game tick: every server level with its players, then the client's level. */
    private void tick() {
        // Read once per tick from the config, so a changed config takes effect on the next tick.
        FixedFoodData fixed = HungerReborn.config().fixedFoodData();
        for (ServerLevel level : levels.values()) {
            level.advanceTime();
            // Each player's effects tick before its food values are pinned; the level's
            // end-of-tick event fires only after all its players.
            for (ServerPlayer player : level.players()) {
                player.tickEffects();
                // FoodDataMixin cancels FoodData.tick at its head and pins the levels: its body does this.
                player.getFoodData().setFoodLevel(fixed.foodLevel());
                player.getFoodData().setSaturation((float) fixed.saturation());
            }
            loader.levelTicked(level);
        }
        clientLevel.advanceTime();
        // The client level still ticks when no client player exists; only the player's effects are
        // skipped.
        if (Minecraft.getInstance().player != null) {
            Minecraft.getInstance().player.tickEffects();
        }
        loader.levelTicked(clientLevel);
    }

    /** effect give <id> <level> <seconds>, or effect clear <id>; the client is told of the player's effects. */
    private void effect(String[] words) {
        var effect = BuiltInRegistries.MOB_EFFECT.wrapAsHolder(BuiltInRegistries.MOB_EFFECT.getOptional(Identifier.parse(words[2]))
                .orElseThrow(() -> new IllegalArgumentException("Unknown effect " + words[2])));
        // Given to both the server and client player so that client-side code sees the same
        // effects.
        for (LivingEntity player : List.of(local(), Minecraft.getInstance().player)) {
            // Any word other than "give" clears the effect.
            if (words[1].equals("give")) {
                // Seconds become ticks at 20 per second and the level is 1-based: "effect give
                // minecraft:regeneration 2 5" gives amplifier 1 for 100 ticks.
                player.addEffect(new MobEffectInstance(effect, Integer.parseInt(words[4]) * 20, Integer.parseInt(words[3]) - 1));
            } else {
                player.removeEffect(effect);
            }
        }
        out.println("Effects: " + local().getActiveEffects());
    }

    /** Runs a command as the player, with operator rights if it has them. */
    private void command(ServerPlayer player, String command) {
        // Permission comes from the local player's name, and command feedback goes to chat.
        CommandSourceStack source = new CommandSourceStack(server, operators.contains(localName) ? 4 : 0, this::chat);
        try {
            // The printed result is the integer that the dispatcher's execute returns.
            out.println("Command result: " + dispatcher.execute(command, source));
        } catch (CommandSyntaxException failure) {
            // A syntax error is shown as a chat message instead of ending the program.
            chat(Component.literal(failure.getMessage()));
        }
    }

    private void chat(Component message) {
        out.println("  [chat] " + message.getString() + describe(message.getStyle()));
        if (message instanceof MutableComponent mutable) {
            // Arguments with an empty style are skipped, so only styled parts, such as a clickable
            // value, get their own line.
            mutable.arguments().stream().filter(argument -> argument instanceof Component part && !part.getStyle().equals(Style.EMPTY))
                    .forEach(argument -> out.println("    " + ((Component) argument).getString() + ":" + describe(((Component) argument).getStyle())));
        }
    }

    private static String describe(Style style) {
        // A plain style gives an empty string; a red underlined one gives " red underlined".
        return (style.color() == null ? "" : " " + style.color().name().toLowerCase())
                + (style.underlined() ? " underlined" : "")
                + (style.clickEvent() instanceof ClickEvent.CopyToClipboard copy ? ", a click copies " + copy.value() : "")
                + (style.hoverEvent() instanceof HoverEvent.ShowText text ? ", hovering shows " + text.value().getString() : "");
    }

    /** After a death, or alive when leaving the End: a new player object takes the old one's place. */
    private void respawn(ServerPlayer old, boolean alive) {
        // A respawn after death needs a dead player; a return from the End skips this check.
        if (!alive && old.isAlive()) {
            out.println(localName + " is alive: only the dead respawn");
            return;
        }
        ServerLevel overworld = levels.get("overworld");
        // The new player always starts in the overworld and keeps the old connection, so packets
        // still reach the same client.
        ServerPlayer fresh = new ServerPlayer(overworld);
        fresh.connection = old.connection;
        // Data is copied before health is set; only a return from the End keeps the old health,
        // while a respawn after death keeps the new object's own health.
        loader.copyData(old, fresh, alive);
        if (alive) {
            fresh.setHealth(old.getHealth());
        }
        old.level().players().remove(old);
        overworld.players().add(fresh);
        // The name's entry now points to the new object, so later actions act on it.
        players.put(localName, fresh);
        newLocalPlayer();
        out.println(localName + (alive ? " returned from the End" : " respawned"));
        // The respawn event fires after both objects are in place, and the old object is passed
        // along for listeners to read.
        loader.respawned(old, fresh, alive);
        status(fresh);
    }

    private void changeLevel(ServerPlayer player, ServerLevel destination) {
        ServerLevel origin = player.level();
        // The player leaves the origin level's list before it joins the destination's, and the
        // level change event fires after the move with both levels.
        origin.players().remove(player);
        player.setLevel(destination);
        destination.players().add(player);
        newLocalPlayer();
        out.println(localName + " went to " + destination.dimension());
        loader.changedLevel(player, origin, destination);
    }

    /** After a respawn or a change of dimension, the client makes a new local player. */
    private void newLocalPlayer() {
        LocalPlayer client = new LocalPlayer(clientLevel);
        // The invulnerable flag carries over so game mode is kept; a client player must already
        // exist.
        client.getAbilities().invulnerable = Minecraft.getInstance().player.getAbilities().invulnerable;
        Minecraft.getInstance().player = client;
    }

    private void gameMode(GameType mode) {
        // Only creative mode makes the player invulnerable, on both sides.
        local().getAbilities().invulnerable = mode == GameType.CREATIVE;
        Minecraft.getInstance().player.getAbilities().invulnerable = mode == GameType.CREATIVE;
        Minecraft.getInstance().gameMode.setLocalMode(mode);
        out.println(localName + " is in " + mode.name().toLowerCase() + " mode");
    }

    private void status(ServerPlayer player) {
        out.printf("%s: health %s of max %s, food level %d, saturation %s%n", localName, player.getHealth(),
                player.getMaxHealth(), player.getFoodData().getFoodLevel(), player.getFoodData().getSaturationLevel());
        slots(player);
    }

    private void slots(Player player) {
        List<FoodSlot> slots = HungerReborn.foodStore().slotsOf(player).slots();
        // Remaining ticks are rounded: 599.6 of 1200 prints as "600/1200 ticks"; an empty list
        // prints "none".
        out.println("  slots" + (player.level().isClientSide() ? " on the client" : "") + ": "
                + (slots.isEmpty() ? "none" : String.join(", ", slots.stream().map(slot -> String.format("%s %.0f/%d ticks",
                slot.foodId(), slot.remainingTicks(), slot.stats().durationTicks())).toList())));
    }

    private void clientStatus() {
        out.println("Client: " + (dev.dalvitro.hungerreborn.network.ConnectedServer.runsHungerReborn()
                ? "has the server's rules" : "has no server rules"));
        // With no local client player only the server rules line is printed.
        if (Minecraft.getInstance().player != null) {
            slots(Minecraft.getInstance().player);
        }
    }

    private void hud(int width, int height) {
        out.println("HUD frame at " + width + "x" + height + ":");
        // The extractor prints each draw call on its own indented line as the HUD renders.
        loader.renderHud(new GuiGraphicsExtractor(width, height, call -> out.println("  " + call)));
        out.println("  status bars: " + loader.statusBars());
    }

    private void tooltip(Item item) {
        // The list is mutable so that tooltip listeners can add lines after the item's name.
        List<Component> lines = new ArrayList<>(List.of(Component.literal(item.toString())));
        loader.tooltip(new ItemStack(item), () -> 20.0f, lines);
        out.println("Tooltip:");
        lines.forEach(tooltipLine -> out.println("  " + tooltipLine.getString()
                + describe(tooltipLine.getStyle())));
    }

    private void ride(float maxHealth) {
        // The mount lives in the client level, and its max health is set through the attribute's
        // base value.
        LivingEntity mount = new LivingEntity(clientLevel);
        mount.getAttribute(Attributes.MAX_HEALTH).setBaseValue(maxHealth);
        Minecraft.getInstance().player.startRiding(mount);
        out.println(localName + " rides a mount with max health " + maxHealth);
    }

    /**
     * Each folder in datapacks/ is a pack, enabled in name order: its item tags are bound to the items, then
     * the reload listeners read it, and the commands are registered anew.
     */
    private void loadDatapacks() throws IOException {
        Path packsDir = dir.resolve("datapacks");
        // With no datapacks folder, no packs are enabled, so the tags come out empty.
        List<Path> packs = Files.isDirectory(packsDir) ? listSorted(packsDir) : List.of();
        Map<Identifier, List<String>> tagValues = new TreeMap<>();
        for (Path pack : packs) {
            for (var tagFile : new ResourceManager(List.of(pack)).listResources("tags/item", ".json").entrySet()) {
                JsonObject tag = JsonParser.parseString(Files.readString(tagFile.getValue())).getAsJsonObject();
                List<String> values = tagValues.computeIfAbsent(tagFile.getKey(), id -> new ArrayList<>());
                // replace drops what earlier packs listed: if pack a lists X and pack b lists Y
                // with replace, the tag holds Y; without replace it holds X and Y.
                if (tag.has("replace") && tag.get("replace").getAsBoolean()) {
                    values.clear();
                }
                tag.getAsJsonArray("values").forEach(value -> values.add(value.getAsString()));
            }
        }
        Map<TagKey<Item>, Set<Item>> tags = new LinkedHashMap<>();
        // Each tag is resolved with a fresh seen set, so tags are expanded independently of one
        // another.
        tagValues.keySet().forEach(id -> tags.put(TagKey.create(Registries.ITEM, id), tagMembers(id, tagValues, new HashSet<>())));
        // Tags are bound before the reload listeners run, so listeners can query tag membership.
        BuiltInRegistries.ITEM.bindTags(tags);
        ResourceManager resources = new ResourceManager(packs);
        loader.reloadListeners().forEach(listener -> listener.reload(resources));
        // A new dispatcher is built for every load, so commands from an earlier load do not
        // remain.
        dispatcher = new CommandDispatcher<>();
        loader.registerCommands(dispatcher);
        out.println("Loaded " + packs.size() + " datapacks with " + tags.size() + " item tags");
    }

    private static List<Path> listSorted(Path folder) throws IOException {
        try (Stream<Path> files = Files.list(folder)) {
            // Only directories count as packs, sorted by path; all share one parent, so this is
            // name order.
            return files.filter(Files::isDirectory).sorted().toList();
        }
    }

    /** A tag's items, with those of the tags it names with #; an unknown item is left out. */
    private Set<Item> tagMembers(Identifier id, Map<Identifier, List<String>> tagValues, Set<Identifier> seen) {
        Set<Item> members = new HashSet<>();
        // A tag already met in this resolution gives nothing, which ends cycles and counts a tag
        // named twice only once.
        if (!seen.add(id)) {
            return members;
        }
        // A tag that is named with # but never defined yields no items.
        for (String value : tagValues.getOrDefault(id, List.of())) {
            if (value.startsWith("#")) {
                members.addAll(tagMembers(Identifier.parse(value.substring(1)), tagValues, seen));
            } else {
                BuiltInRegistries.ITEM.getOptional(Identifier.parse(value)).ifPresentOrElse(members::add,
                        () -> out.println("Tag " + id + " names unknown item " + value));
            }
        }
        return members;
    }
}
