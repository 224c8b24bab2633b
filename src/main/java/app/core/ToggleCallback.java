/*
 * Listens for AppComponent state changes and calls c() on the controller's current value whenever
 * the new state is false; true does nothing.
 */
package app.core;

public final class ToggleCallback implements AppComponent.Listener {
    public final AppComponent component;

    @Override
    public final void onStateChanged(boolean state) {
        AppComponent component = this.component;
        if (!state) {
            component.controller.get().c();
        }
    }

    public ToggleCallback(AppComponent component) {
        this.component = component;
    }
}
