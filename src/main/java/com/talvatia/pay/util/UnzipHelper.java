/*
 * Extracts a zip file entry by entry into a target directory.
 */
package com.talvatia.pay.util;

import java.io.File;
import java.io.FileInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class UnzipHelper {

	/**
	 * 把 zip 解压到 destDir（以 "/" 结尾），失败时返回 false
	 */
	public static boolean unzip(File zip, String destDir) {
		try {
			ZipInputStream in = new ZipInputStream(new FileInputStream(zip));
			for (ZipEntry entry; (entry = in.getNextEntry()) != null;) {
				File file = new File(destDir, entry.getName());
				if (entry.isDirectory()) {
					file.mkdirs();
				} else {
					// Reading the ZipInputStream to its end stops at the end of the current entry,
					// so each call writes one file and creates that file's parent directory.
					FileUtils.writeToDirFromInput(file.getParent() + "/", file.getName(), in);
				}
			}
			in.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure stops the extraction, and files already written remain.
			return false;
		}
	}
}
