// Stand-in for the Play services script evaluation context (shrunk b0.a_2): c evaluates a value.
package b0;

public interface a_2 {
    c7.n_2 c(c7.n_2 value);
}
