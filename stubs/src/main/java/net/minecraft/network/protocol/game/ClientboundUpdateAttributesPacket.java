// Stand-in for Minecraft's ClientboundUpdateAttributesPacket (the game can't be had here): the attributes'
// values as they are when the packet is made.
package net.minecraft.network.protocol.game;

import java.util.Collection;
import java.util.List;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;

public record ClientboundUpdateAttributesPacket(List<AttributeSnapshot> values) implements Packet {

    public ClientboundUpdateAttributesPacket(int entityId, Collection<AttributeInstance> attributes) {
        this(attributes.stream()
                .map(attribute -> new AttributeSnapshot(attribute.getAttribute().value().name(), attribute.getValue()))
                .toList());
    }

    public record AttributeSnapshot(String attribute, double value) {
    }
}
