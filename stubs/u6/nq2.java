// Stand-in for the Play services ads extractor-constructor lookup (shrunk u6.nq2).
package u6;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public interface nq2 {
    Constructor zza() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;
}
