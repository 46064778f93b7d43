package unnamed;

/**
 * Reads whether a feature is enabled from the first byte of the record data.
 */
public class FeatureToggle extends BiffRecordBase {

  public boolean enabled;

  public FeatureToggle(BiffRecord record) {
    super(record);
    byte[] data = getRecord().getData();
    // Only the exact byte 0x1 means enabled. Empty data throws ArrayIndexOutOfBoundsException.
    enabled = data[0] == 0x1;
  }

  /**
   * Enable / Disable property of the feature
   */
  public boolean isEnabled() {
    return enabled;
  }

}
