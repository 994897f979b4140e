package com.lorvivio.ottertaming;

import com.mojang.logging.LogUtils;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;

/**
 * Add-on that makes Critters &amp; Companions otters tameable with fish.
 * Registers {@link OtterEvents} on the Forge event bus.
 */
@Mod(OtterTamingMod.MOD_ID)
public class OtterTamingMod {
    public static final String MOD_ID = "ottertaming";
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Registers an instance, because OtterEvents uses instance handler methods. A class
     * registration would only pick up static ones.
     */
    public OtterTamingMod() {
        MinecraftForge.EVENT_BUS.register(new OtterEvents());
        LOGGER.info("Lorvivio Otter Taming loaded — Critters & Companions otters can be tamed with fish.");
    }
}
