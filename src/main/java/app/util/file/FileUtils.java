/*
 * Helpers for files and storage on the device. buildFilePath joins a directory and file name onto
 * the storage root that getStorageDir picks, and getStorageDir finds that root by reading the
 * StorageManager's volume list through reflection in findStorageVolume. writeFile makes a missing
 * parent directory and file first, through isPathPresent, createDir, isPathExists and createFile,
 * and only then opens the stream. encodeText and decodeText turn a string into '&'-separated
 * decimal numbers and back by adding or subtracting 88.
 */
package app.util.file;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.text.TextUtils;
import android.util.Log;

import app.util.context.ContextChecker;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.StringTokenizer;

/**
 * 文件管理类
 * 
 * 创建文件夹，解析，读取/写入文件等
 */
@SuppressLint("NewApi")
public class FileUtils {
	/**
	 * Tag for the volume log lines in findStorageVolume.
	 */
	private static String tag = "";

	/**
	 * 构建完整路径
	 * 
	 * @param context
	 * @param dirName
	 *            目录名称
	 * @param fileName
	 *            文件名称（包含后缀）
	 * @return 完整的文件路径
	 */
	public static String buildFilePath(Context context, String dirName, String fileName) {
		// The result stays "" when the context is invalid, a name is empty, or no storage root is
		// found. For example, a root of "/storage/emulated/0" with "logs" and "a.txt" gives
		// "/storage/emulated/0/logs/a.txt".
		String path = "";
		if (ContextChecker.isValid(context) && !TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(dirName)) {
			// TextUtils.isEmpty treats the null that findStorageVolume can return the same as "",
			// so both give an empty path.
			String parentDir = getStorageDir(context, false);
			if (!TextUtils.isEmpty(parentDir)) {
				path = parentDir + File.separator + dirName + File.separator + fileName;
			}
		} else {
			path = "";
		}
		return path;
	}
	
	/**
	 * 解密
	 */
	public static String decodeText(String str) {
		String result="";
	    if (TextUtils.isEmpty(str)) {
        	result = "";
		}else {
			try {
		            StringBuffer sb = new StringBuffer();
		            // StringTokenizer skips empty tokens, so the trailing '&' that encodeText
		            // writes adds no character. For example, "153&" yields 153 - 88 = 65, which is
		            // 'A'.
		            StringTokenizer st = new StringTokenizer(str,"&");
		            while(st.hasMoreElements())
		                sb=sb.append((char)(Integer.parseInt((String)st.nextElement())-88));
		            result=sb.toString();
		        } catch (Exception e) {
		            e.printStackTrace();
		        }
		}
        return result;
	}
	
	public static boolean deleteFile(String path){
		boolean result = false;
		if (!TextUtils.isEmpty(path)) {
			File file = new File(path);
			// Only regular files are deleted, so a directory path returns false.
			if (file.isFile() && file.exists()) {
				 result = file.delete();
			}
		}
		return result;
	}
	
	/**
	 * 加密，出错时返回null
	 */
	public static String encodeText(String str) {
		String result = "";
	    if (TextUtils.isEmpty(str)) {
        	result = "";
		}else {
			 try {
		            // Each character becomes one ISO-8859-1 byte, and the byte's signed value plus
		            // 88 is written in decimal followed by '&'. For example, "A" is 65, which
		            // gives "153&".
		            byte[] buf = str.getBytes("ISO-8859-1");
		            StringBuffer sb = new StringBuffer();
		            for(int i = 0;i<buf.length;i++){
		                int value = buf[i] + 88;
		                buf[i] = (byte) value;
		                sb=sb.append(value+"&");
		            }
		            result =  sb.toString();
		        } catch (Exception e) {
		            e.printStackTrace();
		            result = null;
		        }
		}
        return result;
	}

	/**
	 * 判断创建文件/文件夹是否存在
	 * 
	 * @param path
	 * @return true/false
	 */
	public static boolean isPathExists(String path) {
		if (TextUtils.isEmpty(path)) {
			return false;
		} else {
			File file = new File(path);
			return file.exists();
		}
	}

	/**
	 * Same check as isPathExists, used by writeFile for the parent directory.
	 */
	public static boolean isPathPresent(String path) {
		if (TextUtils.isEmpty(path)) {
			return false;
		} else {
			File file = new File(path);
			return file.exists();
		}
	}

	/**
	 * 根据路径创建文件夹
	 * 
	 * @param path
	 *            连路径一起
	 * @return 文件夹路径
	 */
	public static String createDir(String path) {
		String dir = "";
		if (TextUtils.isEmpty(path)) {
			dir = "";
		} else {
			// The path is returned only when external storage is mounted. The result of mkdirs is
			// not checked, so a returned path does not prove the directory exists.
			if (isExternalStorageMounted()) {
				dir = path;
				File file = new File(dir);
				file.mkdirs();
			} else {
				dir = "";
			}
		}
		return dir;
	}

	/**
	 * 读取文本文件内容
	 * 
	 * @throws java.io.IOException
	 */
	public static String readFile(String path) throws IOException {

		String content = "";
		if (!TextUtils.isEmpty(path)) {
			FileInputStream fis = new FileInputStream(path);
			ByteArrayOutputStream ops = new ByteArrayOutputStream();
			byte[] bts = new byte[1024];
			int len = 0;
			// Copies the file in 1024-byte chunks until read returns -1 at end of file.
			while ((len = fis.read(bts)) != -1) {
				ops.write(bts, 0, len);
			}
			fis.close();
			byte[] data = ops.toByteArray();
			// Bytes are decoded with the platform default charset.
			content = new String(data);
		}

		return content;
	}

	/**
	 * 写入文本文件，必要时先创建目录和文件
	 * 
	 * @param path
	 * @param context
	 * @param isAppend
	 */
	public static void writeFile(String path, String context, boolean isAppend) {
		// The parameter named context is the text to write, and empty text writes nothing.
		if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(context)) {
			// getParent is null for a bare file name, and then isPathPresent returns false and
			// createDir returns "" without creating anything.
			String parentPath = new File(path).getParent();
			if (!isPathPresent(parentPath)) {
				createDir(parentPath);
			}
			if (!isPathExists(path)) {
				try {
					// A failure here is only logged, and the FileOutputStream below then tries to
					// open the path itself.
					createFile(path);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			// With isAppend false the file is truncated first. The text is encoded with the
			// platform default charset.
			try (FileOutputStream fos = new FileOutputStream(path, isAppend)) {
				fos.write(context.getBytes());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * 通过反射查找是否可移除与参数一致的存储卷路径，找不到或出错时返回null
	 */
	private static String findStorageVolume(final Context context, boolean isRemovable) {
		// "" means the context was invalid. null means no volume matched or a reflection step
		// failed. Otherwise the result is the path of the first matching volume.
		String result = "";
		if (!ContextChecker.isValid(context)) {
			result = "";
		} else {

			StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
			try {
				Class<?> storageVolumeClazz = Class.forName("android.os.storage.StorageVolume");
				Method getVolumeList = storageManager.getClass().getMethod("getVolumeList");
				Method getPath = storageVolumeClazz.getMethod("getPath");
				Method isRemovableMethod = storageVolumeClazz.getMethod("isRemovable");

				Object volumes = getVolumeList.invoke(storageManager);
				final int length = Array.getLength(volumes);
				// Set to null before the loop so that "no match" gives null rather than "".
				result = null;
				for (int i = 0; i < length; i++) {
					Object storageVolumeElement = Array.get(volumes, i);
					String path = (String) getPath.invoke(storageVolumeElement);
					// The first volume whose removable flag equals the argument wins, so volume
					// order decides the result when several match.
					boolean volumeRemovable = ((Boolean) isRemovableMethod.invoke(storageVolumeElement)).booleanValue();
					Log.i(tag, storageVolumeElement.toString());
					if (isRemovable == volumeRemovable) {
						result = path;
						break;
					}
				}
			} catch (ClassNotFoundException e) {
				result = null;
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				result = null;
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				result = null;
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				result = null;
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 创建文件
	 * 
	 * @return File实例
	 * @throws java.io.IOException
	 */
	public static File createFile(String path) throws IOException {
		File file = null;
		if (TextUtils.isEmpty(path)) {
			file = null;
		} else {
			file = new File(path);
			// The boolean from createNewFile is ignored, so an existing file is returned
			// unchanged.
			file.createNewFile();
		}
		return file;
	}

	/**
	 * 外部存储是否已挂载
	 */
	public static boolean isExternalStorageMounted() {
		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}
	}

	// API 23及以上总是取不可移除的存储卷；否则先按参数查找，找不到再取另一种
	public static String getStorageDir(Context context, boolean isRemovable) {
		String result;
		if (!ContextChecker.isValid(context)) {
			result = "";
		} else {
			// From API 23 the argument is ignored and only a non-removable volume is searched for,
			// with no fallback.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				result = findStorageVolume(context, false);
			} else {
				result = findStorageVolume(context, isRemovable);
				if (TextUtils.isEmpty(result)) {
					// Below API 23, if no volume of the requested kind exists, the other kind is
					// used.
					result = findStorageVolume(context, !isRemovable);
				}
			}

		}
		return result;
	}
}
