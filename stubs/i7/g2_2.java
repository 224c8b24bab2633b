// Stand-in for the Play services measurement flag registry (shrunk i7.g2_2): every declared flag.
package i7;

import java.util.ArrayList;
import java.util.List;

public final class g2_2 {
    public static final List<Object> a = new ArrayList<>();
}
