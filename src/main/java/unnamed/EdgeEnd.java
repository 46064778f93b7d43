package unnamed;

import com.vividsolutions.jts.geom.Coordinate;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * One end of an edge, starting at the coordinate of a node.
 * EdgeEnds can be linked in a ring through their next end
 * and sorted around their origin by quadrant and direction.
 */
public class EdgeEnd extends GraphComponent implements Comparable {

  public CoordinateNode edge;  // the node this EdgeEnd starts from
  public Label label;

  public EdgeEnd next;

  public CoordinateNode sym;
  public Coordinate origin; //the source node of this edgeEnd
  public Coordinate dest; // the direction vector for this edge from its starting node

  public int quadrant;
  public double angle;
  public boolean forward;

  public EdgeEnd(CoordinateNode edge, CoordinateNode sym, Coordinate dest, boolean isForward)
  {
    this.dest = dest;
    this.edge = edge;
    this.sym = sym;
    this.forward = isForward;
    // This origin is fixed here, while getOrigin re-reads the node coordinate on each call.
    origin =  edge.getCoordinate();
    double dx = this.dest.x - origin.x;
    double dy = this.dest.y - origin.y;
    quadrant = MathUtil2.quadrant(dx, dy);
    // The angle is in radians, in (-π, π]. For example, dx=0 and dy=1 give π/2.
    angle = Math.atan2(dy, dx);
  }

  /**
   * Every element must be an EdgeEnd, or the cast throws. Null labels are added as they are.
   */
  public static List extractLabels(Collection colecao)
  {
    List list = new ArrayList();

    Iterator i =  colecao.iterator();
    while(i.hasNext()){
      EdgeEnd edgeEnd = (EdgeEnd)i.next();
      Label p = edgeEnd.label;
      list.add(p);
    }
    return list;
  }

  public double getAngle() { return angle; }

  public boolean isForward() {  return forward; }
  public CoordinateNode getSym(){ return sym; }

// return The coordinate for the node at which this edge originates
  public   Coordinate getOrigin()
  {
    return edge.getCoordinate();
  }

  public Coordinate getDest() { return dest; }

  public CoordinateNode getEdge() { return  edge; }

  public   int getQuadrant()
  {
    return quadrant;
  }

  public void setNext(EdgeEnd n)
  {
    next = n;
  }

  public  EdgeEnd getNext() { return next; }

  public void setLabel(Label label) { this.label = label; }

  public Label getLabel()
  {
    return  label;
  }

  @Override
  public boolean isUnlabeled()
  {
	  // True until setLabel is given a non-null label, and again after clear.
	  return  label == null;
  }
  
  /**
   * EdgeEnds can be ordered by their position around the node
   */
  @Override
  public int compareTo(Object obj)
  {
    // A non-EdgeEnd argument throws ClassCastException.
    EdgeEnd e  = (EdgeEnd) obj;
    return compareDirection(e);
  }
  /**
   * Compares the direction of two EdgeEnds: first by quadrant,
   * then by the orientation of this end's destination relative
   * to the other end's segment.
   *
   * @param e the EdgeEnd
   * @return an integer based on the direction comparison
   */
  public int compareDirection(EdgeEnd e)
  {

	// Quadrant decides first. Only ends in the same quadrant are ordered by Orientation.index of
	// dest against e's origin-dest segment.
	if (quadrant > e.quadrant) return 1;
    if (quadrant < e.quadrant) return -1;

    return Orientation.index(e.origin,e.dest,dest);
  }

  /**
   * Resets only the label and the ring link; the geometry is kept.
   */
  public void clear()
  {
    label = null;
    next = null;
  }
  public void printDebug(PrintStream out)
  {
    String className = getClass().getName();

    out.print("  " + className.substring(className.lastIndexOf('.') + 1) + ": " + origin +" - "+dest+" "+quadrant+":"+angle);
  }
}
