package com.lorvivio.ottertaming;

import net.minecraft.nbt.CompoundTag;

/**
 * Implemented on OtterEntity through a mixin, so any otter can be cast to this to reach its taming
 * state.
 */
public interface OtterTameAccess {
    /** Persisted taming state for this otter. */
    CompoundTag ottertaming$getData();
}
