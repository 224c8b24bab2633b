// Stand-in for a library interface CommonUtils implements (shrunk kc.u_2); no member is used.
package kc;

public interface u_2 {
}
