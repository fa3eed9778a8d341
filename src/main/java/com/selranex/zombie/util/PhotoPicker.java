/*
 * Opens one of three system image pickers from the game activity, each under its own request code
 * so that a result can be matched to its source.
 */
package com.selranex.zombie.util;

import android.content.Intent;
import android.provider.MediaStore;

import com.selranex.zombie.GameContext;

/**
 * Opens a system picker of one photo source from the game activity.
 */
public class PhotoPicker {
	private static final PhotoPicker instance = new PhotoPicker();

	public static PhotoPicker getInstance() {
		return instance;
	}

	/**
	 * uid and idx are not used here; the request code alone identifies the source.
	 */
	public void showCameraPicker(int uid, int idx) {
		open(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1);
	}

	public void showGalleryPicker(int uid, int idx) {
		open(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
	}

	/** Images only. */
	public void showDocumentPicker(int uid, int idx) {
		// OPENABLE limits the choice to documents that can be opened as a stream.
		open(new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*"), 3);
	}

	private void open(Intent intent, int requestCode) {
		GameContext.getGameActivity().startActivityForResult(intent, requestCode);
	}
}
