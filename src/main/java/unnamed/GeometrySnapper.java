/*
 * Performs overlay operations on two geometries after snapping them together. A snap tolerance is
 * computed from both inputs at construction. overlayWithOp measures an offset over both inputs,
 * removes it from clones, snaps the clones to each other, runs the overlay and applies the offset
 * to the result. The static helpers map names to operation codes: intersection 1, union 2,
 * difference 3, symmetric difference 4.
 */
package unnamed;

import com.vividsolutions.jts.geom.Geometry;

/**
 * 几何快照
 */
public class GeometrySnapper {

    public static Geometry difference(Geometry geometry1, Geometry geometry2) {
        return GeometrySnapper.overlay(geometry1, geometry2, 3);
    }

    public static Geometry intersection(Geometry geometry1, Geometry geometry2) {
        return GeometrySnapper.overlay(geometry1, geometry2, 1);
    }

    public static Geometry overlay(Geometry geometry1, Geometry geometry2, int n2) {
        return new GeometrySnapper(geometry1, geometry2).overlayWithOp(n2);
    }

    public static Geometry symmetricDifference(Geometry geometry1, Geometry geometry2) {
        return GeometrySnapper.overlay(geometry1, geometry2, 4);
    }

    public static Geometry union(Geometry geometry1, Geometry geometry2) {
        return GeometrySnapper.overlay(geometry1, geometry2, 2);
    }

    public Geometry[] inputs = new Geometry[2];
    public double snapTolerance;
    /**
     * Created in reducePrecision; applyCleanup depends on it, so snapPair must run before any
     * overlay result is cleaned up.
     */
    public OffsetTransformer snapHelper;

    public GeometrySnapper(Geometry geometry1, Geometry geometry2) {
        this.inputs[0] = geometry1;
        this.inputs[1] = geometry2;
        this.computeTolerance();
    }

    public final void warnIfInvalid(Geometry geometry) {
        if (!geometry.isValid()) {
            System.out.println("Snapped geometry is invalid");
        }
    }

    public final void computeTolerance() {
        this.snapTolerance = SnapHelper.computeTolerance(this.inputs[0],
                this.inputs[1]);
    }

    public Geometry overlayWithOp(int n) {
        Geometry[] geometryArray = this.snapPair(this.inputs);
        Geometry geometry = geometryArray[0];
        Geometry geometry2 = geometryArray[1];
        Geometry geometry3 = GeometryOverlay.compute(geometry, geometry2, n);
        return this.applyCleanup(geometry3);
    }

    /**
     * Changes the geometry in place through snapHelper and returns the same object; snapHelper is
     * null until reducePrecision has run.
     */
    public final Geometry applyCleanup(Geometry geometry) {
        this.snapHelper.applyOffset(geometry);
        return geometry;
    }

    /**
     * Both offsets are measured before removeOffset runs, and only clones are shifted, so the
     * caller's geometries are left unchanged.
     */
    public final Geometry[] reducePrecision(Geometry[] geometryArray) {
        this.snapHelper = new OffsetTransformer();
        this.snapHelper.measureOffset(geometryArray[0]);
        this.snapHelper.measureOffset(geometryArray[1]);
        Geometry[] geometryArray2 = new Geometry[2];
        Geometry geometry = (Geometry) geometryArray[0].clone();
        geometryArray2[0] = this.snapHelper.removeOffset(geometry);
        Geometry geometry2 = (Geometry) geometryArray[1].clone();
        geometryArray2[1] = this.snapHelper.removeOffset(geometry2);
        return geometryArray2;
    }

    public final Geometry snapGeometry(Geometry geometry) {
        return new SnapHelper(geometry).snap(geometry, this.snapTolerance);
    }

    public final Geometry[] snapPair(Geometry[] geometryArray) {
        Geometry[] geometryArray2 = this.reducePrecision(geometryArray);
        // Snapping uses the tolerance computed in the constructor from the unshifted inputs.
        Geometry[] geometryArray3 = SnapHelper.snapBoth(geometryArray2[0], geometryArray2[1], this.snapTolerance);
        return geometryArray3;
    }

}
