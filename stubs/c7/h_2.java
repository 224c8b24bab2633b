// Stand-in for a Play services script function value (shrunk c7.h_2): called with an evaluation
// context and its arguments.
package c7;

import java.util.List;

public abstract class h_2 implements n_2 {
    public abstract n_2 a(b0.a_2 context, List args);

    @Override
    public String zzi() {
        return "function";
    }
}
