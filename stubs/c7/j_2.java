// Stand-in for a Play services script object (shrunk c7.j_2): zzt tells whether it has a property,
// g reads one.
package c7;

public interface j_2 {
    boolean zzt(String name);

    n_2 g(String name);
}
