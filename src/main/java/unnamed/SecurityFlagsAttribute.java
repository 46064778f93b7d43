package unnamed;

/**
 * Record holding a two-byte flag word
 */
public class SecurityFlagsAttribute extends BaseRequest
{
	/**
	 * The logging instance
	 */
	public static Logger2 LOG = Logger2.getLogger(SecurityFlagsAttribute.class);

	public static final int FLAG_COMPRESSED = 0x100;

	public static final int FLAG_ENCRYPTED = 0x400;

	public static final int FLAG_SIGNED = 0x800;

	public static final int DEFAULT_FLAGS = 0x4c1;

	/**
	 * The flags
	 */
	public int flags;

	/**
	 * Whether the compressed flag is set
	 */
	public boolean compressed;

	/**
	 * Whether the encrypted flag is set
	 */
	public boolean encrypted;

	/**
	 * Is this signed
	 */
	public boolean signed;

	/**
	 * Constructs the record from the given biff record
	 * 
	 * @param l
	 *            the biff record
	 */
	public SecurityFlagsAttribute(BiffRecord l)
	{
		super(l);

		byte[] data = getRecord().getData();
		// Flags come from the first two record bytes, so the record data needs at least two bytes.
		flags = ByteUtils.toInt(data[0], data[1]);
		compressed = (flags & FLAG_COMPRESSED) != 0;
		encrypted = (flags & FLAG_ENCRYPTED) != 0;
		signed = (flags & FLAG_SIGNED) != 0;
	}

	/**
	 * Accessor for the raw bytes
	 * 
	 * @return the raw bytes
	 */
	@Override
	public byte[] toBytes()
	{
		byte[] bytes = new byte[2];
		// Bits are only ORed in. Bits already in flags, including ones read from the record, are
		// written out unchanged.
		if (compressed)
			flags |= FLAG_COMPRESSED;
		if (encrypted)
			flags |= FLAG_ENCRYPTED;
		if (signed)
			flags |= FLAG_SIGNED;

		ByteUtils.putTwoBytes(flags, bytes, 0);
		return bytes;
	}

	/**
	 * Accessor for the compressed flag
	 * 
	 * @return TRUE if the compressed flag is set
	 */
	public boolean isCompressed()
	{
		return compressed;
	}

	/**
	 * Sets the encrypted flag
	 */
	public void setEncrypted(boolean e)
	{
		encrypted = e;
	}

	/**
	 * Sets the compressed flag
	 * 
	 * @param wr
	 *            the new value of the compressed flag
	 */
	public void setCompressed(boolean wr)
	{
		compressed = wr;
	}

	/**
	 * Sets the signed flag
	 */
	public void setSigned(boolean s)
	{
		signed = s;
	}

	public SecurityFlagsAttribute()
	{
		super(RequestTypes.FLAGS_RECORD);
		// The boolean fields are not derived from DEFAULT_FLAGS, so isCompressed() reports false
		// until it is set.
		flags = DEFAULT_FLAGS;
	}
}
