/*
 * Extracts a zip archive's entries, from a file or any input stream, into a target directory,
 * recreating subdirectories. The file overload opens and closes its own stream around a call to
 * the stream overload, which writes each entry's bytes through one reused 8 KB buffer.
 */
package com.zenrovo.mt.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class MtUnZip {

    public static void unzip(File zipFilePath, File toDirPath) throws IOException {
        try (FileInputStream fis = new FileInputStream(zipFilePath)) {
            unzip(fis, toDirPath);
        }
    }

    /**
     * Closing the passed stream is left to the caller.
     */
    public static void unzip(InputStream in, File toDirPath) throws IOException {
        ZipInputStream zis = new ZipInputStream(in);
        ZipEntry entry = null;
        byte[] buffer = new byte[8192];
        int len = 0;
        // The trailing separator stops a sibling such as "/out2" from passing the prefix check
        // meant for "/out".
        String canonicalDir = toDirPath.getCanonicalPath() + File.separator;

        while ((entry = zis.getNextEntry()) != null) {
            File outFile = new File(toDirPath, entry.getName());

            // skip entries that would land outside the target directory
            if (!outFile.getCanonicalPath().startsWith(canonicalDir)) {
                zis.closeEntry();
                continue;
            }

            if (!entry.isDirectory()){
                File parentFile = outFile.getParentFile();
                // Parents are created here so nested files extract even when the archive has no
                // separate directory entries.
                if (!parentFile.exists())
                    parentFile.mkdirs();

                FileOutputStream fos = new FileOutputStream(outFile);
                // Here -1 marks the end of the current entry, not of the whole archive.
                while ((len = zis.read(buffer)) != -1)
                    fos.write(buffer, 0, len);
                fos.close();
            } else {
                outFile.mkdirs();
            }
            zis.closeEntry();
        }
    }
}
