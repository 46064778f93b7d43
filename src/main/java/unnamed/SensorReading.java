/*
 * Holds one three-value sensor sample; clear discards the value array.
 */
package unnamed;

public class SensorReading {
  public float[] values = new float[3];
  public long timestamp;
  public int sampleCount;

  public void clear() {
    values = null;
  }
}
