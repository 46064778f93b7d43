// Stand-in for MTOP (mtopsdk), which no registry serves: a request.
package mtopsdk.network.domain;

public class Request {
}
