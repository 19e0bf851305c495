package com.peltatra.filemanager.util;

import java.io.File;
import java.net.URLConnection;

public class MimeUtil {

	/**
	 * The MIME type known for the file name's extension, for example "image/jpeg" for "a.jpg".
	 * An unknown extension, or no path, gives the wildcard type, so callers can always test its
	 * prefix.
	 */
	public static String getMimeType(String filePath) {
		// Only the extension of the name is used. The file need not exist.
		String type = filePath == null ? null
				: URLConnection.guessContentTypeFromName(new File(filePath).getName());
		return type == null ? "*/*" : type;
	}
}
