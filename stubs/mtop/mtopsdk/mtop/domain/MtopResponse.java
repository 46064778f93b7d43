// Stand-in for MTOP (mtopsdk), which no registry serves: a response (none arrive).
package mtopsdk.mtop.domain;

public class MtopResponse {
}
