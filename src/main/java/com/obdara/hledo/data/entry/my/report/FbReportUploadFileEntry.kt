package com.obdara.hledo.data.entry.my.report

/** The server's name for an uploaded feedback image. */
class FbReportUploadFileEntry {
    var file_name = ""
}
