/*
 * Defines the codecs that turn food-stat override data into FoodOverrideRule and FoodOverrides
 * values and back. Each rule reads a required "items" list of target strings plus four optional
 * override fields, and absent fields come through as empty optionals in the FoodOverride. A target
 * string starting with "#" decodes to an item tag and any other string to a single item, and
 * encoding writes the same text back. RULE is wrapped in InvalidValues.asDecodeErrors, and
 * OVERRIDES is a plain list of rules.
 */
package dev.dalvitro.hungerreborn.food;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import dev.dalvitro.hungerreborn.codec.InvalidValues;
import dev.dalvitro.hungerreborn.core.food.FoodOverride;
import dev.dalvitro.hungerreborn.core.food.FoodOverrideRule;
import dev.dalvitro.hungerreborn.core.food.FoodOverrides;
import dev.dalvitro.hungerreborn.core.food.FoodTarget;

import net.minecraft.resources.Identifier;

public final class FoodOverrideCodecs {

    private static final String TAG_PREFIX = "#";

    /**
     * Both directions go through a plain string, and decoding fails with a DataResult error
     * whenever Identifier.read rejects the text.
     */
    private static final Codec<FoodTarget> TARGET = Codec.STRING.comapFlatMap(
            FoodOverrideCodecs::parseTarget, FoodOverrideCodecs::targetText);

    // Every field but the targets is optional.
    public static final Codec<FoodOverrideRule> RULE = InvalidValues.asDecodeErrors(RecordCodecBuilder.create(overrideRule -> overrideRule.group(
            TARGET.listOf().fieldOf("items").forGetter(FoodOverrideRule::targets),
            Codec.DOUBLE.optionalFieldOf("max_health").forGetter(rule -> rule.override().maxHealthBonus()),
            Codec.DOUBLE.optionalFieldOf("regen").forGetter(rule -> rule.override().regenPerInterval()),
            Codec.DOUBLE.optionalFieldOf("duration_minutes").forGetter(rule -> rule.override().durationMinutes()),
            Codec.BOOL.optionalFieldOf("always_edible").forGetter(rule -> rule.override().alwaysEdible()))
            .apply(overrideRule, (targets, maxHealth, regen, duration, alwaysEdible) ->
                    new FoodOverrideRule(targets,
                            new FoodOverride(maxHealth, regen, duration, alwaysEdible)))));

    /**
     * The list order of the rules is kept as is when it is wrapped into FoodOverrides, and rules()
     * unwraps it again for encoding.
     */
    public static final Codec<FoodOverrides> OVERRIDES = RULE.listOf()
            .xmap(FoodOverrides::new, FoodOverrides::rules);

    private FoodOverrideCodecs() {
    }

    /**
     * For example, "#minecraft:fishes" has its prefix stripped and becomes an ItemTag, while
     * "minecraft:apple" becomes a SingleItem. In both cases the stored id is the parsed
     * identifier's text, not the raw input.
     */
    private static DataResult<FoodTarget> parseTarget(String value) {
        if (value.startsWith(TAG_PREFIX)) {
            return Identifier.read(value.substring(TAG_PREFIX.length()))
                    .map(tag -> new FoodTarget.ItemTag(tag.toString()));
        }

        return Identifier.read(value)
                .map(id -> new FoodTarget.SingleItem(id.toString()));
    }

    private static String targetText(FoodTarget target) {
        // The switch has no default, so any new FoodTarget kind needs a case here. Re-adding the
        // "#" keeps decode and encode symmetric.
        return switch (target) {
            case FoodTarget.SingleItem single -> single.itemId();
            case FoodTarget.ItemTag tag -> TAG_PREFIX + tag.tagId();
        };
    }
}
