/*
 * Writer whose constructor stores 0xFFF0 under SETTING_ID, and which makes the parent's int and
 * boolean setting setters public.
 */
package unnamed;

public class DocumentSettingsWriter extends BaseDocumentWriter {

    public DocumentSettingsWriter(DocumentContext context, DocumentConfig config) {
        super(context, config);
        setSetting(SETTING_ID, 0xFFF0);
    }

    public final void applyIntSetting(int data) {
        super.setIntSetting(data);
    }

    public void applyBooleanSetting(boolean b) {
        super.setBooleanSetting(b);
    }
}
