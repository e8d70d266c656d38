// Stand-in (stubs/): an event's cancel flag and result.
package net.minecraftforge.eventbus.api;

public class Event {
    public enum Result { DENY, DEFAULT, ALLOW }

    private boolean canceled;
    private Result result = Result.DEFAULT;

    public boolean isCanceled() { return canceled; }
    /**
     * Forge throws for events not marked cancelable.
     */
    public void setCanceled(boolean c) { canceled = c; }
    public Result getResult() { return result; }
    public void setResult(Result r) { result = r; }
}
