package unnamed;

public class LoggedTask extends ContainerBox {

    public static final Logger2 LOGGER = Logger2.getLogger(LoggedTask.class);

    /**
     * Default constructor. Creates a new instance of this class.
     */
    public LoggedTask() {
        // A box built without a header gets BoxType.DEFAULT as its type.
        super(BoxType.DEFAULT);
    }

    /**
     * Creates a new instance of this class with given header.
     *
     * @param header Box header
     */
    public LoggedTask(ChunkHeader header) {
        super(header);
    }
}
