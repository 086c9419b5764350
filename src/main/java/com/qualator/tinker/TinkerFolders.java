/*
 * Manages an A/B layout under files/tinker: two dex folders, left and right, each with an _opt
 * sibling, plus a temp folder and a one-line file named active that records which side is read.
 * Readers use the active side and writers use the other, so a patch can be prepared without
 * touching what is loaded. The expected order is startUpdate to empty the inactive pair, then
 * writing into getWriteFolder and getWriteOptFolder, then finishUpdate. finishUpdate flips the
 * pointer and empties the newly inactive pair. State lives only on disk, so every call rereads the
 * pointer.
 */
package com.qualator.tinker;

import android.content.Context;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

public class TinkerFolders {

	// 存放补丁 Dex 和优化后的 Dex
	public static File getTinkerFolder(Context context){
		// Returns the path without creating it.
		return context == null ? null : new File(context.getFilesDir(), "tinker");
	}

	public static void cleanAll(Context context){
		if(context != null){
			TinkerLog.logError("[cleanAll]");
			File folder = TinkerFolders.getTinkerFolder(context);
			// deleteRecursively keeps any path ending in "tinker", so the root survives and only
			// its contents go. The pointer file goes too, which resets the active side to left.
			deleteRecursively(folder);
		}
	}

	// 存放补丁 Dex
	public static File getTempFolder(Context context){
		File folder = null;
		if(context == null){
			folder = null;
		} else {
			folder = new File(getTinkerFolder(context), "temp");
			if(!folder.exists()){
				folder.mkdirs();
			}
			TinkerLog.logError("[getTempDexFileFolder]" + folder.getAbsolutePath());
		}
		return folder;
	}

	// 对 left 或 right 目录进行重置
	public static void startUpdate(Context context){
		if(context != null){
			TinkerLog.logError("[startUpdate]");
			// 获取备用的 Dex 和优化 Dex 文件目录
			getWriteFolder(context, true);
			getWriteOptFolder(context, true);
		}
	}

	public static void finishUpdate(Context context){
		if(context != null){
			TinkerLog.logError("[finishUpdate]");
			swapFolders(context);
		}
	}

	public static File getReadFolder(Context context){
		File folder = null;
		if(context == null){
			folder = null;
		} else {
			// Only names the folder; unlike the write getters it does not create it, so it may not
			// exist before the first update.
			String folderName = isLeftActive(context) ? "left" : "right";
			folder = new File(getTinkerFolder(context), folderName);
			TinkerLog.logError("[getReadFolder]" + folder.getAbsolutePath());
		}
		return folder;
	}

	public static File getReadOptFolder(Context context){
		File folder = null;
		if(context == null){
			folder = null;
		} else {
			String folderName = isLeftActive(context) ? "left_opt" : "right_opt";
			folder = new File(getTinkerFolder(context), folderName);
			TinkerLog.logError("[getReadOptFolder]" + folder.getAbsolutePath());
		}
		return folder;
	}

	public static File getWriteOptFolder(Context context, boolean shouldEmptyIfExists){
		File folder = null;
		if(context == null){
			folder = null;
		} else {
			// Picks the inactive side: with left active this is right_opt.
			String folderName = isLeftActive(context) ? "right_opt" : "left_opt";
			folder = new File(getTinkerFolder(context), folderName);
			// Emptying means deleting the folder with its contents and recreating it; if the
			// recreate fails, it is logged and the exists check below tries again.
			if(shouldEmptyIfExists && folder.exists()){
				deleteRecursively(folder);
				boolean isSuccess = folder.mkdirs();
				if(!isSuccess){
					TinkerLog.logError("[Failed to create folder]" + folder.getAbsolutePath());
				}
			}
			if(!folder.exists()){
				boolean isSuccess = folder.mkdirs();
				if(!isSuccess){
					TinkerLog.logError("[Failed to create folder]" + folder.getAbsolutePath());
				}
			}
			TinkerLog.logError("[getWriteOptFolder]" + folder.getAbsolutePath());
		}
		return folder;
	}
	
	public static File getWriteFolder(Context context, boolean shouldEmptyIfExists){
		File folder = null;
		if(context == null){
			folder = null;
		} else {
			String folderName = isLeftActive(context) ? "right" : "left";
			folder = new File(getTinkerFolder(context), folderName);
			if(shouldEmptyIfExists && folder.exists()){
				deleteRecursively(folder);
				boolean isSuccess = folder.mkdirs();
				if(!isSuccess){
					TinkerLog.logError("[Failed to create folder]" + folder.getAbsolutePath());
				}
			}
			if(!folder.exists()){
				boolean isSuccess = folder.mkdirs();
				if(!isSuccess){
					TinkerLog.logError("[Failed to create folder]" + folder.getAbsolutePath());
				}
			}
			TinkerLog.logError("[getWriteFolder]" + folder.getAbsolutePath());
		}
		return folder;
	}
	
	// 标记另一边为活跃目录
	private static void swapFolders(Context context){
		TinkerLog.logError("[swapFolders]");
		// 将另一边更新为活跃目录
		boolean isLeftActive = !isLeftActive(context);
		writeActivePointer(context, isLeftActive);
		// 重置另一边的目录
		TinkerFolders.getWriteFolder(context, true);
		TinkerFolders.getWriteOptFolder(context, true);
	}
		
	private static void deleteRecursively(File file){
		if(file.isDirectory()){
			File[] files = file.listFiles();
			if(files != null){
				for(File child : files){
					deleteRecursively(child);
				}
			}
		}
		// Any path ending in "tinker" is kept, not just the root, though its children are still
		// deleted above.
		if(file.getAbsolutePath().endsWith("tinker")){
			TinkerLog.logError("[No need to delete tinker dir]" + file.getAbsolutePath());
		}else{
			boolean isDeleted = file.delete();
			if(!isDeleted){
				TinkerLog.logError("[Failed to delete file]" + file.getAbsolutePath());
			}
		}
	}

	private static boolean isLeftActive(Context context) {
		boolean isLeftActive = true;
		File tinkerFolder = getTinkerFolder(context);
		File activePointerFile = new File(tinkerFolder, "active");
		if (activePointerFile.exists()) {
			try {
				BufferedReader reader = new BufferedReader(new FileReader(activePointerFile));
				try {
					// Anything other than an exact first line "left" means right, while a missing
					// or unreadable file defaults to left.
					isLeftActive = "left".equals(reader.readLine());
				} finally {
					reader.close();
				}
			} catch (IOException ignored) {}
		}
		return isLeftActive;
	}

	private static void writeActivePointer(Context context, boolean setLeftAsActive) {
		File tinkerFolder = getTinkerFolder(context);
		File activePointerFile = new File(tinkerFolder, "active");
		// The old pointer is deleted before rewriting; a failed delete is only logged, and
		// FileOutputStream truncates the file anyway.
		if (activePointerFile.exists()) {
			boolean isDeleted = activePointerFile.delete();
			if (!isDeleted) {
				TinkerLog.logError("[Failed to delete file]" + activePointerFile.getAbsolutePath());
			}
		} else if (!tinkerFolder.exists()) {
			boolean isSuccess = tinkerFolder.mkdirs();
			if (!isSuccess) {
				TinkerLog.logError("[Failed to create directory]" + tinkerFolder.getAbsolutePath());
			}
			return;
		}
		try {
			Writer writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(activePointerFile),"UTF-8"));
			try {
				// Written without a newline; readLine still returns the whole word.
				writer.write(setLeftAsActive ? "left" : "right");
			} finally {
				writer.close();
			}
		} catch (IOException ignored) {}
	}

}
