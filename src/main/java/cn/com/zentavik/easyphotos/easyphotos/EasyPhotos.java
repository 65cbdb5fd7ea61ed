package cn.com.zentavik.easyphotos.easyphotos;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;

import java.util.ArrayList;

import cn.com.zentavik.easyphotos.easyphotos.callback.SelectCallback;
import cn.com.zentavik.easyphotos.easyphotos.models.album.entity.Photo;

/**
 * Opens the album: the platform's own content picker, for one item of the given mime types. The
 * choice reaches the callback as a Photo whose path is the content:// uri; a screen that is
 * recreated meanwhile loses the callback.
 */
public class EasyPhotos {
    private static final int REQUEST_ALBUM = 1001;

    public static void start(Activity activity, SelectCallback callback, String... mimeTypes) {
        HolderFragment holder = new HolderFragment();
        holder.callback = callback;
        holder.mimeTypes = mimeTypes;
        activity.getFragmentManager().beginTransaction().add(holder, "EasyPhotos").commitAllowingStateLoss();
    }

    /** A fragment without a view that starts the picker and receives its result. */
    public static class HolderFragment extends Fragment {
        SelectCallback callback;
        String[] mimeTypes;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) return;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
                    .setType(mimeTypes.length == 1 ? mimeTypes[0] : "*/*")
                    .putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            startActivityForResult(intent, REQUEST_ALBUM);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != REQUEST_ALBUM || callback == null) return;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            Uri uri = data == null ? null : data.getData();
            if (resultCode != Activity.RESULT_OK || uri == null) {
                callback.onCancel();
                return;
            }
            Photo photo = new Photo(displayName(uri), uri.toString());
            ArrayList<Photo> photos = new ArrayList<>();
            photos.add(photo);
            ArrayList<String> paths = new ArrayList<>();
            paths.add(photo.path);
            callback.onResult(photos, paths, false);
        }

        private String displayName(Uri uri) {
            try (Cursor cursor = getActivity().getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) return cursor.getString(0);
            } catch (RuntimeException ignored) {
                // a provider that cannot answer leaves the name to the uri
            }
            return uri.getLastPathSegment();
        }
    }
}
