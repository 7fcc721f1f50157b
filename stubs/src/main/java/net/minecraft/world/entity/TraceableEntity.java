// Stand-in for Minecraft's TraceableEntity: an entity that knows who sent it.
package net.minecraft.world.entity;

public interface TraceableEntity {
    Entity m_19749_();
}
