/*
 * Maps a file path to one of six categories from the MIME type MimeUtil gives for it, testing type
 * prefixes in a fixed order and falling back to Other when none match.
 */
package com.peltatra.filemanager.util;

public class FileCategoryUtil {

	public enum FileCategory {
		Music, Video, Picture, Apk, Txt, Other
	}

	public static FileCategory getFileCatogeryFromPath(String path) {
		String mimeType = MimeUtil.getMimeType(path);
		if (mimeType.startsWith("audio/"))
			return FileCategory.Music;

		if (mimeType.startsWith("video/"))
			return FileCategory.Video;

		if ("application/vnd.android.package-archive".endsWith(mimeType))
			return FileCategory.Apk;

		if (mimeType.startsWith("image/"))
			return FileCategory.Picture;

		if (mimeType.startsWith("text/"))
			return FileCategory.Txt;

		return FileCategory.Other;
	}

}
