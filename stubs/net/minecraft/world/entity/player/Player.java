// Plain stand-in for Minecraft 1.19.2's Player: a named player who interacts, attacks and reads messages.
package net.minecraft.world.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public class Player extends LivingEntity {
    private final String name;
    private final Abilities abilities = new Abilities();

    public Player(Level level, String name) {
        super(new EntityType<>("player"), level);
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
    }

    /** Right-click: the Forge event first; if no handler cancels it, the mob's own interaction. */
    public InteractionResult m_36157_(Entity target, InteractionHand hand) {
        PlayerInteractEvent.EntityInteract event = new PlayerInteractEvent.EntityInteract(this, hand, target);
        if (MinecraftForge.EVENT_BUS.post(event)) return event.getCancellationResult();
        // A PASS ends here, while Minecraft then lets the held item try the entity.
        return target instanceof Mob mob ? mob.m_6071_(this, hand) : InteractionResult.PASS;
    }

    public void m_5706_(Entity target) {
        // A flat 1 damage and no Forge attack event here, unlike Minecraft.
        if (target instanceof LivingEntity living) living.m_6469_(new DamageSource("player", this), 1.0F);
    }

    public boolean m_5833_() { return false; }
    public Abilities m_150110_() { return abilities; }
    public void m_5661_(Component message, boolean actionBar) { f_19853_.show("[" + name + "] " + message); }

    @Override public String toString() { return name; }
}
