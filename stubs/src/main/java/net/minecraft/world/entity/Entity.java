// Stand-in for Minecraft's Entity (the game can't be had here): position, look, vehicle, and the data that
// each loader attaches to entities (Fabric's attachments and NeoForge's data attachments, both kept here).
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

public class Entity {
    private static int nextId;

    private final int id = ++nextId;
    private Level level;
    private Vec3 position = new Vec3(0, 64, 0);
    private @Nullable Entity vehicle;
    private final Map<Object, Object> attachments = new LinkedHashMap<>();

    public Entity(Level level) {
        this.level = level;
    }

    public int getId() {
        return id;
    }

    public Level level() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public double getX() {
        return position.x;
    }

    public double getY() {
        return position.y;
    }

    public double getZ() {
        return position.z;
    }

    public double getEyeHeight() {
        // Always 0 in this stub, so a plain entity's eye position is its feet; Minecraft takes it
        // from dimensions and pose.
        return 0;
    }

    public Vec3 getEyePosition() {
        return position.add(0, getEyeHeight(), 0);
    }

    /** Looking level, towards positive z. */
    public Vec3 getLookAngle() {
        // Fixed in this stub; Minecraft derives the look vector from pitch and yaw.
        return new Vec3(0, 0, 1);
    }

    public @Nullable Entity getVehicle() {
        return vehicle;
    }

    public void startRiding(@Nullable Entity vehicle) {
        // Only stores the vehicle, unlike Minecraft, which checks riding is allowed and adds the
        // passenger.
        this.vehicle = vehicle;
    }

    /** Every attachment of either loader, by its type. */
    public Map<Object, Object> attachments() {
        return attachments;
    }

    @SuppressWarnings("unchecked")
    public <A> A getAttachedOrCreate(net.fabricmc.fabric.api.attachment.v1.AttachmentType<A> type) {
        return (A) attachments.computeIfAbsent(type, key -> type.initializer().get());
    }

    public <A> void setAttached(net.fabricmc.fabric.api.attachment.v1.AttachmentType<A> type, A value) {
        attachments.put(type, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T getData(Supplier<net.neoforged.neoforge.attachment.AttachmentType<T>> type) {
        net.neoforged.neoforge.attachment.AttachmentType<T> attachment = type.get();
        return (T) attachments.computeIfAbsent(attachment, key -> attachment.defaultValue().get());
    }

    public <T> void setData(Supplier<net.neoforged.neoforge.attachment.AttachmentType<T>> type, T value) {
        attachments.put(type.get(), value);
    }
}
