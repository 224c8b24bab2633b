// Stand-in for the Firebase data-collection settings store (shrunk ha.a_2), bound to one app's
// persistence key and the publisher that announces changes of the setting.
package ha;

import android.content.Context;

public class a_2 {
    public final Context context;
    public final String key;
    public final y9.c_2 publisher;

    public a_2(Context context, String key, y9.c_2 publisher) {
        this.context = context;
        this.key = key;
        this.publisher = publisher;
    }
}
