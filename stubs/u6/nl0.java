// Stand-in for a Play services ads callback taking one item (shrunk u6.nl0).
package u6;

public interface nl0 {
    void zza(Object item);
}
