// Stand-in for a Play services script value (shrunk c7.n_2), with the boolean constants h (true)
// and i (false).
package c7;

public interface n_2 {
    n_2 h = () -> "true";
    n_2 i = () -> "false";

    String zzi();
}
