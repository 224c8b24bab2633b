// Stand-in for a Play services ads source tag (shrunk u6.va0), built from its number.
package u6;

public final class va0 {
    public final int id;

    public va0(int id) {
        this.id = id;
    }
}
