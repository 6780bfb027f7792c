// Stand-in for libp7zip (com.hzy:libp7zip, not served here; it runs the native 7-Zip program).
// No native 7-Zip can load here, so every command ends with 7-Zip's "fatal error" exit code and
// extracts nothing.
package com.hzy.libp7zip;

public class P7ZipApi {
    public static final int EXIT_FATAL_ERROR = 2;

    public static int executeCommand(String command) {
        return EXIT_FATAL_ERROR;
    }
}
