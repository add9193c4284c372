package app.imagecache

import java.io.File

/*
 * Resolves the "image_cache" directory against the given root directory, unless that path is already rooted.
 */
class ImageCacheDirs {
    companion object {
        @JvmStatic
        fun resolveImageCacheFile(cacheRootFile: File): File {
            val cacheRootPath = File("image_cache").path
            // A positive prefix means the name is already rooted and is kept as is; "image_cache"
            // yields 0.
            val prefix = getAdornedRootDirLength(cacheRootPath)
            return if (prefix > 0) {
                File(cacheRootPath)
            } else {
                val cacheRootPathString = "$cacheRootFile"
                // Avoids a doubled separator: "/data" gives "/data/image_cache", "/" gives
                // "/image_cache"; an empty root leaves the name relative.
                if (cacheRootPathString.isEmpty() || cacheRootPathString.endsWith(File.separatorChar)) {
                    File(cacheRootPathString + cacheRootPath)
                } else {
                    File(cacheRootPathString + File.separatorChar + cacheRootPath)
                }
            }
        }
    }
}

/**
 * Root prefix length, 0 if relative: "/a" gives 1, "//srv/share/x" gives 12.
 */
@Suppress("CyclomaticComplexMethod")
fun getAdornedRootDirLength(path: String): Int {
    val len: Int = path.length
    var nextPos = path.indexOf(File.separatorChar)
    if (nextPos == 0) {
// POSIX or UNC
        if (len > 1) {
            if (path[1] == File.separatorChar) {
// UNC: "//server/share/" is the root
                nextPos = path.indexOf(File.separatorChar, 2)
                if (nextPos >= 0) {
                    nextPos = path.indexOf(File.separatorChar, nextPos + 1)
                    return if (nextPos >= 0) nextPos + 1 else len
                }
            }
        }
        return 1
    }
    if (nextPos > 0 && path[nextPos - 1] == ':') {
// drive letter followed by a separator
        return nextPos + 1
    }
    return if (nextPos == -1 && path.endsWith(':')) {
// bare drive letter
        len
    } else {
        0
    }
}
