/*
 * A static minimum of two doubles, delegating to Math.min.
 */
package unnamed;

public class MathUtil {
    
    public static double min(double a, double b) {
        return Math.min(a, b);
    }
    
}
