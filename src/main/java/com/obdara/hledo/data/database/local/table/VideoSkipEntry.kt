package com.obdara.hledo.data.database.local.table

/** The seconds skipped at the start and the end of a video's episodes, a row of the skip table. */
class VideoSkipEntry {
    var id = 0
    var progress_head = 0
    var progress_end = 0
}
