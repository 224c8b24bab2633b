// Stand-in for a Play services measurement flag supplier (shrunk i7.d2_2).
package i7;

public interface d2_2 {
    Object zza_4();
}
