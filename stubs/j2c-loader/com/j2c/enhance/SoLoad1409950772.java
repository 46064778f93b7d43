// Stand-in for the j2c native loader (com.j2c.enhance), which no registry serves: it loads nothing and gives no body to a native method.
package com.j2c.enhance;

public class SoLoad1409950772 {
    public static void loadJ2CSo(String libraryName, Class<?> owner) {
    }
}
