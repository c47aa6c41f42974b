package files

/** Told about a file a source hands on (see calsavo.upgrade.FileSource). */
interface FileCallback
