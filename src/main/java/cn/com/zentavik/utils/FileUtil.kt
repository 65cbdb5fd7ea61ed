/*
 * Gathers file helpers that find, copy, rename and delete upgrade package files under the app's
 * external files directory. getPathOfDeviceModel maps a model code to a subdirectory, collects its
 * ".bin" files through getAllFiles, and picks the highest three-digit version if it is newer than
 * the current one. copyFile, getRealPathFromUri and copyFileFromNet copy a package into a "temp"
 * folder under tempPath, while copyFileFromWeChat copies into a folder the caller names.
 * copyFileFromNet runs on its own thread and reports through an EventBus DownloadNetFileEvent.
 * getPath and getDataColumn turn a document or content Uri into a filesystem path, and
 * deleteFolderFile clears the temp folder afterwards.
 */
package cn.com.zentavik.utils

import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.TextUtils
import cn.com.zentavik.bean.event.DownloadNetFileEvent
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.text.DecimalFormat
import kotlin.concurrent.thread
import org.greenrobot.eventbus.EventBus

/**
Singleton Class

获取文件的工具类
 */
object FileUtil {

    /**
     * Root of the app's external files directory, read once when the object is first used; the
     * copy and cleanup helpers build their temp folder by appending "/temp" to it.
     */
    val tempPath=RxTool.getContext().getExternalFilesDir(null)?.path

    /**
     * Returns the path of the newest package for the model when its version is above
     * currentVersion. It returns "no data" when no file carries a usable nonzero version, and ""
     * when the newest one is not newer.
     */
    fun getPathOfDeviceModel(model: String, currentVersion: Int): String {
        var file: File? = null
        var dir = RxTool.getContext().getExternalFilesDir(null)?.path
        // An unrecognised model yields an empty directory string; File("") does not exist, so
        // getAllFiles returns null and the method answers "no data".
        dir = when (model) {
            "z3" -> {
                "$dir/Z3_quanxiji"
            }
            "z5" -> {
                "$dir/Z5_quanxiji"
            }
            "z6" -> {
                "$dir/Z6_quanxiji"
            }
            "z6h" -> {
                "$dir/Z6_Hquanxiji"
            }
            "z7" -> {
                "$dir/Z7_quanxiji"
            }
            "z7h" -> {
                "$dir/Z7_Hquanxiji"
            }
            "z3h" -> {
                "$dir/480_quanxiji"
            }
            "z5s" -> {
                "$dir/Z5S_quanxiji"
            }

            else -> ""
        }
        // 读取升级文件目录下的文件
        MyLog.e("meixi", "dir==$dir")
        // The search is recursive, so packages in nested subfolders of the model directory also
        // count. The order of the files follows listFiles, which decides which file wins a tie.
        val allFiles = getAllFiles(dir, ".bin")
        // v starts at 0, so a file whose version is 000 is never selected and leaves the result at
        // "no data".
        var v = 0
        allFiles?.forEach {
            //获取升级名文件名 Z3_BJ_BJ2002_V100_3.8(001).bin
            var s: String = it.name
            //获取第一个"."(格式) 前面的字符 Z3_BJ_BJ2002_V100_3.8(001)
            s = s.split(".")[0].takeIf { it.takeLast(3).all(Char::isDigit) } ?: s.substringBefore(")")
            MyLog.e("meixi", "s==$s")
            // 文件名最后三位为版本号
            val substring = s.takeLast(3)
            // The three characters before the first "." of the name, or else before the first ")",
            // are the version; a file without three digits there is skipped. For example,
            // "Z3_V100_001.bin" gives "001", which is 1. Because the
            // comparison is strict, the first file found keeps a tied version.
            val fileVersion = substring.takeIf { v3 -> v3.length == 3 && v3.all(Char::isDigit) }?.toInt() ?: return@forEach
            if (v < fileVersion) {
                v = fileVersion
                MyLog.e("meixi", "localVersion==$v")

                // 路径 Z3_BJ_BJ2002_V100_3.8(001).bin
                file = it
            }
        }
        // With files of versions 3 and 5 and currentVersion 4, this returns the path of version 5.
        // With currentVersion 5 or higher, it returns "".
        return if(v>currentVersion)
        file?.path.toString()
        else if(v==0)
           "no data"
            else
        ""
    }

    fun deleteFile(file: File) {
        if (file.exists()) {
            file.delete()
        }
    }

    /**
     * 获取文件大小
     *
     * @param size
     * @return
     */
    fun fileSize(size: Double): Array<String> {
        // The input is treated as kilobytes and divided by 1024 at most three times. For example,
        // 1536.0 gives ["1.5", "MB"] and 500.0 gives ["500.0", "KB"]. The number is formatted with
        // exactly one decimal place.
        var file_size = size
        var size_type = "KB"
        if (file_size >= 1024) {
            file_size /= 1024
            size_type = "MB"
            if (file_size >= 1024) {
                file_size /= 1024
                size_type = "GB"
                if (file_size >= 1024) {
                    file_size /= 1024
                    size_type = "T"
                }
            }
        }
        val df = DecimalFormat("0.0")
        df.groupingSize = 3
        val strs = df.format(file_size)
        return arrayOf(strs, size_type)
    }

    /**
     * 遍历给定目录下的所有文件和目录
     *
     * @param dirPath
     * @param type
     * @return
     */
    fun getAllFiles(dirPath: String, type: String): List<File>? {
        val f = File(dirPath)
        if (!f.exists()) { //判断路径是否存在
            return null
        }
        val files = f.listFiles() ?: return null
        val list: MutableList<File> = ArrayList()
        for (_file in files) {
            if (_file.isFile) {
                val file = _file.name
                if (file.endsWith(type)) {
                    try {
                        list.add(_file)
                    } catch (e: Exception) {
                    }
                }
            } else if (_file.isDirectory) {
                val absolutePath = _file.absolutePath.toString()
                // Results from subdirectories are appended after the files seen so far at this
                // level, so the list is in depth-first order.
                getAllFiles(absolutePath, type)?.let { list.addAll(it) }
            }
        }
        return list
    }

    /**
     * Deletes every direct entry of dirPath except the one named fileName. A non-empty
     * subdirectory stays, because File.delete does not remove directories that still hold entries.
     */
    fun deleteDirFile(dirPath: String, fileName: String) {
        val f = File(dirPath)
        if (!f.exists()) { //判断路径是否存在
            return
        }
        val files: Array<File> = f.listFiles()
        for (file in files) {
            if(file.name!=fileName){
                file.delete()
            }
        }
    }


    /**
     * Makes sure oldPath exists, then renames it to newName while keeping the extension taken from
     * the last "." of the old name. For example, "/a/b/pkg.bin" with newName "v2" becomes
     * "/a/b/v2.bin". The renamed File is returned, or the original File if the rename fails. The
     * old file name must contain a dot.
     */
    fun createFile(oldPath: String, newName: String): File {
        val f = File(oldPath)
        var mFinalFile:File
        if (!f.exists()) {
            try {
                f.createNewFile()
                val oldFileName = f.name
                val newFileType = f.name.substring(f.name.lastIndexOf("."))
                val new_path = oldPath.replace(oldFileName, newName+newFileType)
                MyLog.e("meixi","createFile newPath=="+new_path)
                mFinalFile = if(renameFile(oldPath,new_path))File(new_path)else File(oldPath)
            } catch (e: IOException) {
                mFinalFile = File(oldPath)
                e.printStackTrace()
            }

        }else if(!TextUtils.isEmpty(oldPath)){
                val oldFileName = f.name
                val newFileType = f.name.substring(f.name.lastIndexOf("."))
                val new_path = oldPath.replace(oldFileName, newName+newFileType)
                MyLog.e("meixi","createFile newPath=="+new_path)
                mFinalFile = if(renameFile(oldPath,new_path))File(new_path)else File(oldPath)

        }else
            mFinalFile = f
        return mFinalFile

    }


    /**
     * Copies the package at oldPath into tempPath/temp under the same file name and returns the
     * new path. If the source is missing, it returns that path without copying. It returns oldPath
     * if any exception is thrown.
     */
    fun copyFile(oldPath: String, hardVersion: String): String {
        MyLog.e("meixi", "oldPath==$oldPath------hardVersion==$hardVersion")
        // src -> dest
        val tempPath = tempPath+"/temp"

        try {
            //升级包
            val oldfile = File(oldPath)
            MyLog.e("meixi", "oldfile.size==" + oldfile.length())
            //temp/
            val newDir = File(tempPath)
            //temp/2022.5.3(004).bin
            val newPath = tempPath + "/" + oldfile.name
            MyLog.e("meixi", "newPath==$newPath")
            //temp/2022.5.3(004).bin
            val newFile = File(newPath)
            //判断有无升级包
            if (oldfile.exists()) {
                //temp/
                if (!newDir.exists()) newDir.mkdir()
                if (!newFile.exists()) newFile.createNewFile()
                // 读取src文件
                FileInputStream(oldPath).use { `in` ->
                    // 将数据写到dest文件
                    FileOutputStream(newPath).use { out ->
                        val buffer = ByteArray(1024)
                        // src文件的 buffer.length 个字节读到byte 类型的数组buffer里
                        MyLog.e("meixi", "newFile.size==" + newFile.length())
                        // Reads until read returns -1 and writes only the i bytes actually read.
                        // For example, a final chunk of 300 bytes writes 300 bytes, not the full
                        // 1024-byte buffer.
                        while (`in`.read(buffer).also { i ->
                            if (i != -1) {
                                out.write(buffer, 0, i)
                            }
                        } != -1);
                        MyLog.e("meixi", "newFile.size==" + newFile.length())
                    }
                }
                return newPath;
            }
            return newPath
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            MyLog.e("meixi", "e===" + e.message)
            return oldPath
        }
    }

    /**
     * Returns at once; the result arrives only as a DownloadNetFileEvent. The event carries
     * (newPath, name) after a download or when a cached copy is reused, and ("", "") after any
     * exception. Listeners therefore must treat an empty path as failure.
     */
    fun copyFileFromNet(oldPath: String,name: String) {
        thread {
            MyLog.e("meixi", "oldPath==$oldPath")
            // src -> dest
            val tempPath = tempPath+"/temp"


            try {
                //temp/
                val newDir = File(tempPath)
                //temp/2022.5.3(004).bin
                val newPath = "$tempPath/$name"
                MyLog.e("meixi", "newPath==$newPath")
                //temp/2022.5.3(004).bin
                val newFile = File(newPath)
                    //temp/
                    if (!newDir.exists()) newDir.mkdir()
                    val url = URL(oldPath)
                    val conn = url.openConnection() as HttpURLConnection
                    conn.requestMethod="GET"
                    conn.doInput=true
                    conn.doOutput=false
                    conn.connectTimeout=5000
                    conn.useCaches=false
                    // An existing file is reused only when its length equals the server's
                    // Content-Length. An unknown length reads as -1 and never matches, so that
                    // case always downloads again.
                    if (!newFile.exists())
                        newFile.createNewFile()
                    else
                        if(newFile.length()==conn.contentLengthLong){
                            EventBus.getDefault().post(DownloadNetFileEvent(newPath,name))
                            return@thread
                        }

                    // 读取src文件
                    url.openStream().use { `in` ->
                        // 将数据写到dest文件
                        FileOutputStream(newPath).use { out ->
                            val buffer = ByteArray(1024)
                            while (`in`.read(buffer).also { i ->
                                    if (i != -1) {
                                        out.write(buffer, 0, i)
                                    }
                                } != -1);
                        }
                    }
                    // Posted from the worker thread, so subscribers receive it on that thread
                    // unless their EventBus thread mode says otherwise.
                    EventBus.getDefault().post(DownloadNetFileEvent(newPath,name))

            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                EventBus.getDefault().post(DownloadNetFileEvent("",""))
                MyLog.e("meixi", "e===" + e.message)

            }
        }
    }


    /**
     * Returns false for an empty path. Otherwise it returns File.renameTo's result, which is false
     * when the move cannot be done in place, for example across filesystems.
     */
    fun renameFile(oldPath: String, newPath: String): Boolean {
        if (TextUtils.isEmpty(oldPath)) {
            return false
        }
        if (TextUtils.isEmpty(newPath)) {
            return false
        }
        val file: File = File(oldPath)
        return file.renameTo(File(newPath))
    }

    /**
     * The destination comes first in the parameter list. Each direct child of oldPath is moved
     * into newPath, creating only the last directory level if needed. Then
     * deleteFolderFile(oldPath) clears whatever could not be moved and removes oldPath itself.
     */
    fun renameFolder(newPath: String, oldPath: String) {
        //老文件夹
        var oldfile = File(oldPath)
        //源文件夹
        val oldFileName = oldfile.name
        //新文件夹
        val newfile = File(newPath)
        //新文件夹
        if (!newfile.exists()) {
            newfile.mkdir()
        }
        //新文件夹
        val newFileName = newfile.name
        val mListOldFile:Array<File> = oldfile.listFiles()
        mListOldFile.forEach {
            val oldFilePath = it.path
            val newFilePath = File(newfile, it.name).path
            it.renameTo(File(newFilePath))
        }

        deleteFolderFile(oldPath)

    }

    /**
     * Empties tempPath/temp two levels deep: the files directly inside it and the entries of its
     * immediate subdirectories. The subdirectories and the temp folder itself remain. All
     * exceptions are printed and swallowed.
     */
    fun deleteFolderFile() {
        try {
            val dir = File(tempPath+"/temp")
            val files = dir.listFiles()
            if (files != null) {
                for (file in files) {
                    if (file.isFile) {
                        File(file.path).delete()
                    } else if (file.isDirectory) {
                        val files = file.listFiles()
                        for (file in files) {
                            File(file.path).delete()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same two-level cleanup for any path, followed by removing the path itself. That last delete
     * succeeds only if everything beneath it was emptied.
     */
    fun deleteFolderFile(path:String) {
        try {
            val dir = File(path)
            val files = dir.listFiles()
            if (files != null) {
                for (file in files) {
                    if (file.isFile) {
                        File(file.path).delete()
                    } else if (file.isDirectory) {
                        val files = file.listFiles()
                        for (file in files) {
                            File(file.path).delete()
                        }
                    }
                }
            }
            dir.delete()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * getPath is used only to check that a local file exists and to take its name. The bytes
     * themselves are read through the ContentResolver from the Uri. The return values match
     * copyFile: the new temp path, or the resolved path after an exception.
     */
    fun getRealPathFromUri(context: Context,string: String):String{
        val mUri= Uri.parse(string)
        val oldpath:String=getPath(context,mUri).toString()
        MyLog.e("meixi", "oldPath==$oldpath")
        // src -> dest
        val tempPath = tempPath+"/temp"

        try {
            //升级包
            val oldfile = File(oldpath)
            MyLog.e("meixi", "oldfile.size==" + oldfile.length())
            //temp/
            val newDir = File(tempPath)
            //temp/2022.5.3(004).bin
            val newPath = tempPath + "/" + oldfile.name
            MyLog.e("meixi", "newPath==$newPath")
            //temp/2022.5.3(004).bin
            val newFile = File(newPath)
            //判断有无升级包
            if (oldfile.exists()) {
                //temp/
                if (!newDir.exists()) newDir.mkdir()
                if (!newFile.exists()) newFile.createNewFile()
                // 读取src文件
                val `in`: InputStream? = context.contentResolver?.openInputStream(mUri)
                // 将数据写到dest文件
                val out: OutputStream = FileOutputStream(newPath)
                val buffer = ByteArray(1024)
                // src文件的 buffer.length 个字节读到byte 类型的数组buffer里
                MyLog.e("meixi", "newFile.size==" + newFile.length())
                // The loop stops when read returns -1, and each pass writes only the i bytes just
                // read.
                while (`in`?.read(buffer).also { i ->
                    if (i != -1) {
                        if (i != null) {
                            out.write(buffer, 0, i)
                        }
                    }
                } != -1);
                MyLog.e("meixi", "newFile.size==" + newFile.length())
                // Streams are closed by hand here, so an exception during the copy skips these
                // closes and goes straight to the catch.
                `in`?.close()
                out.close()
                return newPath
            }
            return newPath
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            MyLog.e("meixi", "e===" + e.message)
            return oldpath
        }
    }
    /**
     * Maps a Uri with this file-provider prefix to a path under /storage/emulated/0 by replacing
     * the prefix. That path is used only to check existence and take the file name; the data is
     * read from the Uri. The copy goes into newDirPath, and the mapped path is returned after an
     * exception.
     */
    fun copyFileFromWeChat(context: Context,uriPath: String,newDirPath: String):String{
        val path:String=uriPath.replace("content://com.tencent.mm.external.fileprovider/external","/storage/emulated/0")
        MyLog.e("meixi", "oldPath==$path")
        // src -> dest

        try {
            //升级包
            val oldfile = File(path)
            val mUri= Uri.parse(uriPath)
            MyLog.e("meixi", "mUri==$mUri")
            MyLog.e("meixi", "oldfile.size==" + oldfile.length())
            //temp/
            val newDir = File(newDirPath)
            //temp/2022.5.3(004).bin
            val newPath = newDirPath + "/" + oldfile.name
            MyLog.e("meixi", "newPath==$newPath")
            //temp/2022.5.3(004).bin
            val newFile = File(newPath)
            //判断有无升级包
            MyLog.e("meixi", "oldfile.exists()==" + oldfile.exists())
            if (oldfile.exists()) {
                //temp/
                if (!newDir.exists()) newDir.mkdir()
                if (!newFile.exists()) newFile.createNewFile()
                // 读取src文件
                val packageName = APKVersionCodeUtils.getAppProcessName(context)
                // Grants read access on the Uri to the name returned by
                // APKVersionCodeUtils.getAppProcessName before the ContentResolver opens it.
                context.grantUriPermission(packageName,
                    Uri.parse(uriPath),
                    Intent.FLAG_GRANT_READ_URI_PERMISSION)
                val `in`:InputStream ? = context.contentResolver?.openInputStream(mUri)
                // 将数据写到dest文件
                val out: OutputStream = FileOutputStream(newPath)
                val buffer = ByteArray(1024)
                // src文件的 buffer.length 个字节读到byte 类型的数组buffer里
                MyLog.e("meixi", "newFile.size==" + newFile.length())
                while (`in`?.read(buffer).also { i ->
                        if (i != -1) {
                            if (i != null) {
                                out.write(buffer, 0, i)
                            }
                        }
                    } != -1);
                MyLog.e("meixi", "newFile.size==" + newFile.length())
                `in`?.close()
                out.close()
                return newPath;
            }
            return newPath
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            MyLog.e("meixi", "e===" + e.message)
            return path
        }
    }
    /**
     * Resolves a Uri to a filesystem path, or returns null when no rule applies. It handles
     * document Uris from the external storage, downloads and media providers, other content Uris
     * through the _data column, and file Uris directly.
     */
    fun getPath(context: Context, uri: Uri): String? {
        var isKitKat: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT

        // DocumentProvider
        if (isKitKat && DocumentsContract.isDocumentUri(context, uri)) {
            // ExternalStorageProvider
            if (isExternalStorageDocument(uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                // Document ids have the form "volume:relative/path". For example,
                // "primary:Download/a.bin" maps to the external storage root plus
                // "/Download/a.bin"; any other volume falls through to the final null.
                val split = docId.split(":").toTypedArray()
                val type = split[0]
                if ("primary".equals(type, ignoreCase = true)) {
                    return Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                }
                // TODO handle non-primary volumes
            } else if (isDownloadsDocument(uri)) {
                val id = DocumentsContract.getDocumentId(uri)
                // An id such as "raw:/storage/emulated/0/Download/a.bin" already holds the path,
                // so the four characters of "raw:" are dropped. Any other id must be numeric, or
                // the method returns null.
                if (id.startsWith("raw:")) return id.substring(4)
                val contentUri = ContentUris.withAppendedId(
                    Uri.parse("content://downloads/public_downloads"), id.toLongOrNull() ?: return null)
                return getDataColumn(context, contentUri, null, null)
            } else if (isMediaDocument(uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":").toTypedArray()
                val type = split[0]
                var contentUri: Uri? = null
                // A media id such as "image:42" selects the images table, and split[1] ("42") is
                // bound to the _id placeholder below.
                if ("image" == type) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                } else if ("video" == type) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                } else if ("audio" == type) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                }
                val selection = "_id=?"
                val selectionArgs = arrayOf(
                    split[1]
                )
                return getDataColumn(context, contentUri, selection, selectionArgs)
            }
        } else if ("content".equals(uri.scheme, ignoreCase = true)) {
            // MediaStore (and general)
            return if (isGooglePhotosUri(uri)) uri.lastPathSegment else getDataColumn(context,
                uri,
                null,
                null)

        } else if ("file".equals(uri.scheme, ignoreCase = true)) {
            return uri.path
        }
        return null
    }

    /**
     * Queries only the MediaStore _data column for the Uri and returns the first row's value. It
     * returns null when the cursor is null or empty. The cursor is closed in finally on every
     * path, while query exceptions still propagate to the caller.
     */
    fun getDataColumn(
        context: Context, uri: Uri?,
        selection: String?, selectionArgs: Array<String>?
    ): String? {
        var cursor: Cursor? = null
        val column = MediaStore.Images.Media.DATA
        val projection = arrayOf(
            column
        )
        try {
            cursor = context.contentResolver.query(uri!!, projection, selection, selectionArgs,
                null)
            if (cursor != null && cursor.moveToFirst()) {
                val index = cursor.getColumnIndexOrThrow(column)
                return cursor.getString(index)
            }
        } finally {
            cursor?.close()
        }
        return null
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is ExternalStorageProvider.
     */
    fun isExternalStorageDocument(uri: Uri): Boolean {
        // Each of these checks is an exact string comparison of the authority, so a Uri with a
        // null authority gives false.
        return "com.android.externalstorage.documents" == uri.authority
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is DownloadsProvider.
     */
    fun isDownloadsDocument(uri: Uri): Boolean {
        return "com.android.providers.downloads.documents" == uri.authority
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is MediaProvider.
     */
    fun isMediaDocument(uri: Uri): Boolean {
        return "com.android.providers.media.documents" == uri.authority
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is Google Photos.
     */
    fun isGooglePhotosUri(uri: Uri): Boolean {
        // getPath returns the last path segment for Uris with this authority instead of querying
        // their _data column.
        return "com.google.android.apps.photos.content" == uri.authority
    }
}
