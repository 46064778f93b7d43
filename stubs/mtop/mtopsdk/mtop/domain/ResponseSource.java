// Stand-in for MTOP (mtopsdk), which no registry serves: where a response came from.
package mtopsdk.mtop.domain;

public class ResponseSource {
}
