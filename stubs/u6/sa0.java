// Stand-in for a Play services ads source tag (shrunk u6.sa0), built from its number.
package u6;

public final class sa0 {
    public final int id;

    public sa0(int id) {
        this.id = id;
    }
}
