/*
 * A table of multiplying factors between point, meter, centimeter and inch, indexed by each
 * MeasureUnit's index() and filled once when the class loads. To convert, multiply a value in from
 * by getFactor(from, to): 2 inches × 72 = 144 points. Every unit maps to itself with 1.0. Any pair
 * not set here stays 0.0, the Java default for array cells, so converting with it gives 0.
 */
package unnamed;

public class UnitConversion {

	public static double[][] factors;

	static {
		// A square table sized by MeasureUnit.count(), so each index() must fall in 0 to
		// count()-1.
		factors = new double[MeasureUnit.count()][MeasureUnit.count()];
		factors[MeasureUnit.POINT.index()][MeasureUnit.POINT.index()] = 1.0;
		factors[MeasureUnit.METER.index()][MeasureUnit.METER.index()] = 1.0;
		factors[MeasureUnit.CENTIMETER.index()][MeasureUnit.CENTIMETER.index()] = 1.0;
		factors[MeasureUnit.INCH.index()][MeasureUnit.INCH.index()] = 1.0;
		// One point is 1/72 inch, so 0.0254 / 72 ≈ 0.00035277777778 meters.
		factors[MeasureUnit.POINT.index()][MeasureUnit.METER.index()] = 0.00035277777778;
		factors[MeasureUnit.POINT.index()][MeasureUnit.CENTIMETER.index()] = 0.035277777778;
		factors[MeasureUnit.POINT.index()][MeasureUnit.INCH.index()] = 0.013888888889;
		factors[MeasureUnit.METER.index()][MeasureUnit.POINT.index()] = 2834.6457;
		factors[MeasureUnit.METER.index()][MeasureUnit.CENTIMETER.index()] = 100.0;
		// 39.37 is a rounded inverse of 0.0254, so meter→inch→meter gives 39.37 × 0.0254 =
		// 0.999998, not exactly 1.
		factors[MeasureUnit.METER.index()][MeasureUnit.INCH.index()] = 39.37;
		factors[MeasureUnit.CENTIMETER.index()][MeasureUnit.POINT.index()] = 28.34643;
		factors[MeasureUnit.CENTIMETER.index()][MeasureUnit.METER.index()] = 0.01;
		factors[MeasureUnit.CENTIMETER.index()][MeasureUnit.INCH.index()] = 0.3937;
		factors[MeasureUnit.INCH.index()][MeasureUnit.POINT.index()] = 72.0;
		factors[MeasureUnit.INCH.index()][MeasureUnit.METER.index()] = 0.0254;
		factors[MeasureUnit.INCH.index()][MeasureUnit.CENTIMETER.index()] = 2.54;
	}

	/**
	 * For example getFactor(CENTIMETER, INCH) is 0.3937, so 10 cm becomes 3.937 in.
	 */
	public static double getFactor(MeasureUnit from, MeasureUnit to) {
		return factors[from.index()][to.index()];
	}
}
