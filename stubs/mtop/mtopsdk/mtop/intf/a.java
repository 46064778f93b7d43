// Stand-in for MTOP (mtopsdk), which no registry serves: the instance is set up and sends nothing. (its setup switches)
package mtopsdk.mtop.intf;

public class a {
    /** app key index for the online and test environments */
    public static void g(String instanceId, int onlineIndex, int testIndex) {
    }

    /** app version */
    public static void i(String instanceId, String version) {
    }
}
