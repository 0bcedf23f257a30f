/*
 * Stand-in for SQLCipher's native library (libsqlcipher.so, not served): an empty library, so that
 * the app's System.loadLibrary("sqlcipher") finds one on this host. The Java side of SQLCipher
 * (stubs/app/net/zetetic) keeps Room on the platform's plain SQLite.
 */
void sqlcipher_stand_in(void) {
}
