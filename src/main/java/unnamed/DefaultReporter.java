/*
 * A container box whose type is always the default reporter box type.
 */
package unnamed;

public class DefaultReporter extends ContainerBox {

    public DefaultReporter() {
        super(BoxType.DEFAULT_REPORTER);
    }
}
