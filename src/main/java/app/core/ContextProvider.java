/*
 * On each get() call, creates a new ha.a_2 from the stored Context, the component's key and the
 * y9.c_2 instance looked up by class in the component's components.
 */
package app.core;

import android.content.Context;

public final class ContextProvider implements ca.b_2 {
    public final AppComponent component;
    public final Context context;

    public ContextProvider(AppComponent component, Context context) {
        this.component = component;
        this.context = context;
    }

    @Override
    public final Object get() {
        AppComponent component = this.component;
        Context context = this.context;
        return new ha.a_2(context, component.getKey(), (y9.c_2) component.components.a(y9.c_2.class));
    }
}
