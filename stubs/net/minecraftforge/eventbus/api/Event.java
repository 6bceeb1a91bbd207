// Stand-in for Forge 47: base class of all events (cancel flag).
package net.minecraftforge.eventbus.api;

/**
 * There is no result support here, unlike Forge's Event with getResult and setResult.
 */
public class Event {
    private boolean canceled;

    public boolean isCancelable() {
        return getClass().isAnnotationPresent(Cancelable.class);
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean cancel) {
        if (!isCancelable()) throw new UnsupportedOperationException(getClass().getName() + " is not cancelable");
        canceled = cancel;
    }
}
