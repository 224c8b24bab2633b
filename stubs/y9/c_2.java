// Stand-in for the Firebase event publisher (shrunk y9.c_2); only its type is used.
package y9;

public interface c_2 {
}
