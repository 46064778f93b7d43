/*
 * Tests whether the geometry held by a GeometryIndex contains a given geometry. checkGeometry goes
 * through the inherited matches, this class supplies matchesGeometry, and contains2 wraps both in
 * a one-off checker.
 */
package unnamed;

import com.vividsolutions.jts.geom.Geometry;

public class GeometryContainsCheck extends GeometryCheck {

    /**
     * hierarchy结构体的geo指定的leaf区域中是否包含了geometry
     */
    public static boolean contains2(GeometryIndex index,
                                    Geometry geometry){
        GeometryContainsCheck checker = new GeometryContainsCheck(index);

        return checker.checkGeometry(geometry);
    }


    /**
     * hierarchy结构体的geo指定的leaf区域中是否包含了geometry
     */
    public GeometryContainsCheck(GeometryIndex index){
        super(index);
    }

    @Override
    public boolean matchesGeometry(Geometry geometry) {
        // JTS contains is false when the geometry only touches the boundary.
        return index.getGeometry().contains(geometry);
    }

    /**
     * hierarchy结构体的geo指定的leaf区域中是否包含了geometry
     */
    public  boolean checkGeometry(Geometry geometry){
        return matches(geometry);
    }

}
