/*
 * Inserts vertices into an IncrementalTriangulator mesh. Each insert locates the edge near the
 * vertex, connects the vertex to the surrounding face, then swaps edges that fail the in-circle
 * test.
 */
package unnamed;

import java.util.Collection;

public class ConstrainedTriangulator {

  public IncrementalTriangulator mesh;
  public boolean hasCapacity = false;

  public ConstrainedTriangulator(IncrementalTriangulator mesh) {
    this.mesh = mesh;
    hasCapacity = mesh.getCapacity() > 0.0;
  }

  public MeshEdge insert(MeshVertex seg) {
    MeshEdge startQE = mesh.locate(seg);
    // A vertex that is already in the mesh returns its existing edge and changes nothing.
    if (mesh.isVertexOfEdge(startQE, seg)) {
      return startQE;
    } else if (mesh.isOnEdge(startQE, seg.getCoordinate())) {
      startQE = startQE.originPrev();
      mesh.delete(startQE.originNext());
    }
    MeshEdge q = mesh.makeEdge(startQE.origin(), seg);
    MeshEdge.splice(q, startQE);
    MeshEdge qe = q;
    do {
      qe = mesh.connect(startQE, qe.symmetric());
      startQE = qe.originPrev();
    } while (startQE.leftNext() != q);
    // Swapping continues around the new vertex until the walk returns to the first edge, q.
    while (true) {
      MeshEdge eDel = startQE.originPrev();
      if (eDel.destination().isRightOf(startQE) && seg.isInCircle(startQE.origin(), eDel.destination(), startQE.destination())) {
        MeshEdge.swap(startQE);
        startQE = startQE.originPrev();
      } else if (startQE.originNext() == q) {
        break;
      } else {
        startQE = startQE.originNext().leftPrev();
      }
    }
    return qe;
  }

  public void insertAll(Collection segs) {

    for (MeshVertex seg : (Collection<MeshVertex>) segs) insert(seg);
  }
}
