/*
 * Derives two ZIP header fields from an entry's parameters: the two-byte "version made by" value
 * and the "version needed to extract" level. Both methods are static and keep no state.
 */
package app.archive;

import zipenums.Compression;
import zipenums.Encryption;

import zipheaders.CreatorVersion;
import zipheaders.ExtractVersion;

import zipmodel.EntryParameters;

public abstract class ZipEntryHeaders {

    /**
     * Byte 0 holds the specification version and byte 1 the host system, and
     * writer.readShortLittleEndian turns the pair, read from offset 0, into the int that is
     * returned. Windows is written as the host only when running on Windows and the entry is not
     * in Unix mode.
     */
    public static int writeVersionMadeBy(EntryParameters header, ByteIO writer) {
        byte[] versionMadeBy = new byte[]{CreatorVersion.SPECIFICATION_VERSION.getCode(), CreatorVersion.UNIX.getCode()};
        if (PlatformUtils.isWindows() && !header.isUnixMode()) {
            versionMadeBy[1] = CreatorVersion.WINDOWS.getCode();
        }
        return writer.readShortLittleEndian(versionMadeBy, 0);
    }

    /**
     * Each later check overwrites the earlier ones, so AES encryption wins over ZIP64 size, which
     * wins over Deflate. For example, an AES-encrypted Deflate entry yields AES_ENCRYPTED.
     */
    public static ExtractVersion resolveHeaderType(EntryParameters entryMetaData) {
        ExtractVersion headerType = ExtractVersion.DEFAULT;
        if (entryMetaData.getCompressionMethod() == Compression.DEFLATE) {
            headerType = ExtractVersion.DEFLATE_COMPRESSED;
        }
        // 4294967295 is the largest value a 32-bit unsigned size field can hold, so any larger
        // entry needs ZIP64.
        if (entryMetaData.getEntrySize() > 4294967295L) {
            headerType = ExtractVersion.ZIP_64_FORMAT;
        }
        if (entryMetaData.isEncryptFiles() && entryMetaData.getEncryptionMethod().equals(Encryption.AES)) {
            headerType = ExtractVersion.AES_ENCRYPTED;
        }
        return headerType;
    }
}
