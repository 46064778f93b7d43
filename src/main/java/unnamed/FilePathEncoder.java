package unnamed;

public class FilePathEncoder {

	public static Logger2 log = Logger2.getLogger(FilePathEncoder.class);
	/**
	 * Marker bytes written into the encoded path ahead of or between components.
	 */
	public static byte driveToken = 0x01;
	public static byte rootToken = 0x02;
	public static byte separatorToken = 0x03;
	public static byte parentToken = 0x04;
	public static byte urlToken = 0x05;

	/**
	 * Encodes the path as a formula path
	 * @param filename the path
	 * @param es the external sheets
	 */
	public static byte[] encodePath(String filename, ExternSheetTable es)
	{
		// Only the exact prefix "http:" is encoded as a URL. Everything else is encoded as a local
		// path.
		if (filename.startsWith("http:"))
		{
			return encodeUrl(filename, es);
		}

		return encodeLocalPath(filename, es);
	}

	/**
	 * Encodes the normal dos filepath in the form
	 * C:\myfile.xls
	 * @param filename the path
	 * @param es the external sheets
	 */
	public static byte[] encodeLocalPath(String filename, ExternSheetTable es)
	{
		ByteArrayBuilder chars = new ByteArrayBuilder();

		int lastPos = 0;
		// A drive is recognised only when the filename has at least two characters. A bare drive
		// or bare separators leave no components to encode.
		if (filename.length() > 1 && filename.charAt(1) == ':')
		{
			// The drive
			chars.add(driveToken);
			chars.add((byte) filename.charAt(0));
			lastPos = 2;
		}
		else if (filename.charAt(0) == '\\' || filename.charAt(0) == '/')
		{
			chars.add(rootToken);
			lastPos = 0;
		}

		// Skip any initial separators
		while (lastPos < filename.length() &&
					(filename.charAt(lastPos) == '\\' || 
					filename.charAt(lastPos) == '/'))
		{
			lastPos++;
		}

		while (lastPos < filename.length())
		{
			int pos = filename.indexOf('/', lastPos);
			int pos2 = filename.indexOf('\\', lastPos);

			int separatorPos = 0;
			// Takes the nearer separator of either kind. If one kind is absent, max picks the
			// other, or -1 when both are absent.
			if (pos != -1 && pos2 != -1)
			{
				separatorPos = Math.min(pos, pos2);
			}
			else if (pos == -1 || pos2 == -1)
			{
				separatorPos = Math.max(pos, pos2);
			}
			
			String nextToken = null;

			if (separatorPos == -1)
			{
				// This is the last component of the path
				nextToken = filename.substring(lastPos);
				lastPos = filename.length();
			}
			else
			{
				nextToken = filename.substring(lastPos, separatorPos);
				lastPos = separatorPos + 1;
			}

			// "." writes nothing, but a separator still follows it unless it is last.
			if (nextToken.equals("."))
			{
				// Do nothing...
			}
			else if (nextToken.equals(".."))
			{
				chars.add(parentToken);
			}
			else
			{
				// A normal component of the path - treat as a string
				chars.addAll(ByteUtils.getBytes(nextToken, es));
			}

			// If it is not the last component then add a separator
			if (lastPos < filename.length())
			{
				// "C:\a\..\b.xls" encodes as 01 'C', "a", 03, 04, 03, "b.xls". No separator
				// follows the drive, and a trailing slash adds none.
				chars.add(separatorToken);
			}

		}

		return chars.toByteArray();		
	}

	/**
	 * Encodes a url, where the number of characters is encoded in the
	 * byte before the string
	 * @param filename the URL
	 * @param es the external sheets
	 */
	public static byte[] encodeUrl(String filename, ExternSheetTable es)
	{
		ByteArrayBuilder chars = new ByteArrayBuilder();

		chars.add(urlToken);

		// The cast keeps the low 8 bits, so a length of 300 is written as 44.
		chars.add((byte) filename.length());

		chars.addAll(ByteUtils.getBytes(filename, es));

		return chars.toByteArray();
	}
}
