// Stand-in for the Firebase injection Provider (shrunk ca.b_2): hands out an instance on each get().
package ca;

public interface b_2<T> {
    T get();
}
