package calsavo.upgrade

/** A file to send with the wallet's upgrade, as FileSource gives it. */
interface FileSourceContract
