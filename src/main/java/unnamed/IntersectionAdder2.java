/*
 * Tests pairs of segments, taken by index from two point sequences, for intersection through a
 * LineIntersector. It keeps flags for any, proper and non-proper hits, plus one recorded point
 * together with the four endpoints of the segments that produced it. A driver calls copy for each
 * segment pair and can poll isDone to stop early. interiorOnly and properOnly, set before the run,
 * change both what is recorded and when isDone reports true.
 */
package unnamed;

import com.vividsolutions.jts.geom.Coordinate;

/**
 * Checks pairs of segments for intersections and records
 * the intersection point and the segments that produced it.
 */

public class IntersectionAdder2 implements CopyOperation {

    /**
     * Public and also settable through setInteriorOnly; changing it in the middle of a run affects
     * only the pairs tested afterwards.
     */
    public boolean interiorOnly = false;
	
    public boolean properOnly = false;
    public boolean hasIntersection = false;
    public boolean hasProperIntersection = false;
    public boolean hasNonProperIntersection = false;

    /**
     * The intersection point found (if any)
     */
    public Coordinate intersectionPoint = null;
    public Coordinate[] intersectionEdges = null;
    
    public Coordinate getIntersectionPoint()
    {
      return intersectionPoint;
    }
  
    public Coordinate[] getIntersectionEdges()
    {
      return intersectionEdges;
    }
  
    public boolean hasIntersection() {      return hasIntersection;    }
    public boolean hasNonProperIntersection() {     return hasNonProperIntersection; }
    public boolean hasProperIntersection() {      return hasProperIntersection;  }

    public LineIntersector lineIntersector;

    public void setProperOnly(boolean properOnly) {
      this.properOnly = properOnly;
    }
    
    public void setInteriorOnly(boolean interiorOnly) {
      this.interiorOnly = interiorOnly;
    }

    public IntersectionAdder2()
    {
      this(new IndexBuilder());
    }
    
    @Override
    public boolean isDone()
    {
      if (properOnly) {
        return hasProperIntersection && hasNonProperIntersection;
      }
      if (interiorOnly) {
        return hasProperIntersection;
      }
      // With neither option set, the first intersection of any kind ends the search.
      return hasIntersection;
    }

	public IntersectionAdder2(LineIntersector li)
	{
		this.lineIntersector = li;
	}

	@Override
	public void copy(PointSequence seq1, int segIndx1, PointSequence seq2, int segIndx2) {
		// A segment is never tested against itself; the sequences are compared by reference.
		if (seq1 == seq2 && segIndx1 == segIndx2) return;
        // Each segment index must be below the last coordinate index, because the segment's end
        // point is read at index plus one.
        Coordinate p00 = seq1.getCoordinates()[segIndx1];
        Coordinate p01 = seq1.getCoordinates()[segIndx1 + 1];
        Coordinate p10 = seq2.getCoordinates()[segIndx2];
        Coordinate p11 = seq2.getCoordinates()[segIndx2 + 1];

        this.lineIntersector.computeIntersection(p00, p01, p10, p11);
        if (this.lineIntersector.hasIntersection()) {
          this.hasIntersection = true;
          
          // Every hit counts as exactly one of proper or non-proper, so at least one of the two
          // flags is set whenever hasIntersection is.
          boolean isProper = this.lineIntersector.isProper();
          if (isProper) {
            this.hasProperIntersection = true;
          }
          if (! isProper) {
            this.hasNonProperIntersection = true;
          }
          // with interiorOnly set, a non-proper intersection is only recorded when none was recorded yet
          boolean keepIntersection = true;
          if (this.interiorOnly && ! isProper) {
            keepIntersection = false;
          }
          // Without interiorOnly, each hit overwrites the record, so the latest intersection found
          // is the one kept.
          if ((intersectionPoint == null) || keepIntersection) {
            // Takes the intersection point at index 0 from the intersector.
            this.intersectionPoint = this.lineIntersector.getIntersection(0);
            // Endpoints are stored as the first segment's start and end, followed by the second
            // segment's start and end.
            this.intersectionEdges = new Coordinate[]{p00, p01, p10, p11};
          }
  	  }	
	}
}
