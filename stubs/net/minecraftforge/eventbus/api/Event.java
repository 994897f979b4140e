// Plain stand-in for Forge's Event: an event that can be cancelled.
package net.minecraftforge.eventbus.api;

public class Event {
    private boolean canceled;

    /**
     * Any event can be cancelled here; Forge throws on events that are not cancelable.
     */
    public void setCanceled(boolean canceled) { this.canceled = canceled; }
    public boolean isCanceled() { return canceled; }
}
