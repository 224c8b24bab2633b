// Stand-in for a Play services ads marker interface (shrunk u6.d92); no member is used.
package u6;

public interface d92 {
}
