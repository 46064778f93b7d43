/*
 * Snaps a JTS geometry's coordinates to a PrecisionModel. Polygonal results that become invalid
 * are then repaired with a zero-width buffer. reduce runs reduceInternal, which applies
 * PrecisionCoordinateOp through a GeometryTransformer. That transformer keeps the input's factory
 * or, with changePrecisionModel set, uses a new factory with the target model and the same SRID
 * and coordinate sequence factory. Pointwise mode returns right after the coordinate pass and
 * skips the validity check and repair. The flags are read during each reduce call, so set them
 * first.
 */
package unnamed;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.PrecisionModel;

public class GeometryPrecisionReducer {
    public PrecisionModel precisionModel;
    public boolean changePrecisionModel = false;
    public boolean keepCollapsed = false;
    public boolean pointwise = false;

    /**
     * One-shot reduction with all three flags false: the input's factory is kept and invalid
     * polygonal output is repaired.
     */
    public static Geometry reducePrecision(Geometry g, PrecisionModel precModel) {
        GeometryPrecisionReducer reducer = new GeometryPrecisionReducer(precModel);
        return reducer.reduce(g);
    }

    /**
     * Same, but pointwise, so the reduced geometry is returned even if invalid.
     */
    public static Geometry reducePointwise(Geometry g, PrecisionModel precModel) {
        GeometryPrecisionReducer reducer = new GeometryPrecisionReducer(precModel);
        reducer.setPointwise(true);
        return reducer.reduce(g);
    }

    /**
     * Rebuilds geom through the identity operation, so coordinates are untouched and only the
     * factory, and with it the precision model, can change.
     */
    public final Geometry reduceGeometry(Geometry geom, PrecisionModel newPrecModel) {
        GeometryTransformer trans = createReducer(geom.getFactory(), newPrecModel);
        return trans.transform(geom, new GeometryTransformer.IdentityTransformation());
    }

    public final GeometryTransformer createReducer(GeometryFactory geomFact, PrecisionModel newPrecModel) {
        // This is a reference comparison. Only the very same PrecisionModel instance skips
        // building a factory; an equal but distinct model still gets a new one.
        if (geomFact.getPrecisionModel() == newPrecModel) {
            return new GeometryTransformer();
        }
        GeometryFactory newFactory = createFactory(geomFact, newPrecModel);
        return new GeometryTransformer(newFactory);
    }

    public final GeometryFactory createFactory(GeometryFactory factory, PrecisionModel precisionModel) {
        return new GeometryFactory(precisionModel, factory.getSRID(), factory.getCoordinateSequenceFactory());
    }

    /**
     * buffer(0) is the repair step. Without changePrecisionModel, the geometry is first copied
     * onto a factory carrying the target model so the buffer runs at that precision. The repaired
     * result is then moved back onto the input's original factory.
     */
    public final Geometry fixInvalid(Geometry reduced) {
        Geometry reducedFixed;
        if (this.changePrecisionModel) {
            reducedFixed = reduced;
        } else {
            reducedFixed = reduceGeometry(reduced, this.precisionModel);
        }
        Geometry reducedFixedOrig = reducedFixed.buffer(0.0d);
        if (!this.changePrecisionModel) {
            return reduced.getFactory().createGeometry(reducedFixedOrig);
        }
        return reducedFixedOrig;
    }

    public GeometryPrecisionReducer(PrecisionModel pm) {
        this.precisionModel = pm;
    }

    public void setChangePrecisionModel(boolean changePrecisionModel) {
        this.changePrecisionModel = changePrecisionModel;
    }

    public void setPointwise(boolean pointwise) {
        this.pointwise = pointwise;
    }

    public void setKeepCollapsed(boolean keepCollapsed) {
        this.keepCollapsed = keepCollapsed;
    }

    public Geometry reduce(Geometry g) {
        Geometry reduced = reduceInternal(g);
        if (this.pointwise) {
            return reduced;
        }
        // Only polygonal results are checked and repaired; points and lines come back as reduced.
        if (!(reduced instanceof PolygonalGeometry)) {
            return reduced;
        }
        if (reduced.isValid()) {
            return reduced;
        }
        Geometry fixed = fixInvalid(reduced);
        return fixed;
    }

    public final Geometry reduceInternal(Geometry g) {
        GeometryTransformer trans;
        // With changePrecisionModel, the output is built on a factory carrying the target model.
        // Otherwise it keeps the input's factory even though its coordinates were reduced.
        if (this.changePrecisionModel) {
            GeometryFactory newFactory = createFactory(g.getFactory(), this.precisionModel);
            trans = new GeometryTransformer(newFactory);
        } else {
            trans = new GeometryTransformer();
        }
        // True when keepCollapsed is not set, or whenever the input is areal (dimension 2 or more).
        boolean finalRemoveCollapsed = !this.keepCollapsed || g.getDimension() >= 2;
        return trans.transform(g, new PrecisionCoordinateOp(this.precisionModel, finalRemoveCollapsed));
    }
}
