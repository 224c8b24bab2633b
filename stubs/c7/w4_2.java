// Stand-in for the Play services script argument check (shrunk c7.w4_2).
package c7;

import java.util.List;

public final class w4_2 {
    public static void h(String name, int count, List args) {
        if (args.size() != count) {
            throw new IllegalArgumentException(String.format("%s requires %d arguments, found %d", name, count, args.size()));
        }
    }
}
