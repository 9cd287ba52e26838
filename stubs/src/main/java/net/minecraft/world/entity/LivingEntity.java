// Stand-in for Minecraft's LivingEntity (the game can't be had here): health, max health and effects.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;

public class LivingEntity extends Entity {
    private final AttributeInstance maxHealth = new AttributeInstance(Attributes.MAX_HEALTH);
    private final Map<Holder<MobEffect>, MobEffectInstance> effects = new LinkedHashMap<>();
    private float health;

    public LivingEntity(Level level) {
        super(level);
        health = getMaxHealth();
    }

    public @Nullable AttributeInstance getAttribute(Holder<Attribute> attribute) {
        // Any attribute but max health gives null here; Minecraft looks it up in the entity's
        // attribute map.
        return attribute == Attributes.MAX_HEALTH ? maxHealth : null;
    }

    public float getMaxHealth() {
        return (float) maxHealth.getValue();
    }

    /** Never above the max health, which may have dropped since the health was set. */
    public float getHealth() {
        // Minecraft returns the stored health without this clamp.
        return Math.min(health, getMaxHealth());
    }

    public void setHealth(float health) {
        this.health = Math.max(0, Math.min(health, getMaxHealth()));
    }

    public void heal(float amount) {
        if (isAlive()) {
            setHealth(getHealth() + amount);
        }
    }

    public boolean isAlive() {
        return getHealth() > 0;
    }

    public boolean showVehicleHealth() {
        return true;
    }

    public Collection<MobEffectInstance> getActiveEffects() {
        return effects.values();
    }

    public @Nullable MobEffectInstance getEffect(Holder<MobEffect> effect) {
        return effects.get(effect);
    }

    public void addEffect(MobEffectInstance effect) {
        // Replaces an instance of the same effect; Minecraft merges it into the existing one.
        effects.put(effect.getEffect(), effect);
    }

    public void removeEffect(Holder<MobEffect> effect) {
        effects.remove(effect);
    }

    /** Effects count down each tick and leave when they run out. */
    public void tickEffects() {
        effects.values().removeIf(effect -> !effect.tick());
    }
}
