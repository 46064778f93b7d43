/*
 * Holds a node type string paired with a short message string.
 */
package unnamed;

public class NodeMessage {
    public String nodeType;
    public String miniMsg;
    public NodeMessage(String nodeType,String miniMsg){
        this.nodeType = nodeType;
        this.miniMsg = miniMsg;
    }
}
