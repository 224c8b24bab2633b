// Stand-in for the Play services ads media extractor type (shrunk u6.rq2); only its type is used.
package u6;

public interface rq2 {
}
