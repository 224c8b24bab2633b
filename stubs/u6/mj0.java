// Stand-in for a Play services ads listener (shrunk u6.mj0) with its one notification zzb().
package u6;

public interface mj0 {
    void zzb();
}
