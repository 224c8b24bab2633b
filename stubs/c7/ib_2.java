// Stand-in for a Play services measurement flag holder (shrunk c7.ib_2): a static singleton whose
// zza() gives the current flag values and zze() one of them.
package c7;

public final class ib_2 {
    public static final ib_2 v = new ib_2();

    private final Flags flags = new Flags();

    public Flags zza() {
        return flags;
    }

    public static final class Flags {
        public Object value;

        public Object zze() {
            return value;
        }
    }
}
