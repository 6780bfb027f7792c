/*
 * Formats a 7z extract command, quoting the archive and output paths.
 */
package com.tellador.customer.util

class SevenZipCommands {

    fun buildExtractCommand(archivePath: String, outPath: String): String {
        return String.format("7z x '%s' '-o%s' -aoa", archivePath, outPath)
    }
}
