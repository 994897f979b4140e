package com.lorvivio.ottertaming;

import net.minecraft.class_2487;

/**
 * Implemented on OtterEntity through a mixin, so any otter can be cast to this to reach its taming
 * state.
 */
public interface OtterTameAccess {
    /** Persisted taming state for this otter. */
    class_2487 ottertaming$getData();
}
