// Stand-in for a Play services script call target (shrunk c7.r_2): u is the name called.
package c7;

public final class r_2 {
    public final String u;

    public r_2(String u) {
        this.u = u;
    }
}
