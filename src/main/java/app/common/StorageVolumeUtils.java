/*
 * Lists the mount paths of storage volumes, filtered by whether they are removable. It calls
 * StorageManager.getVolumeList and the StorageVolume accessors through reflection.
 */
package app.common;

import android.content.Context;
import android.os.storage.StorageManager;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class StorageVolumeUtils {
    public static List<String> getStorageVolumePaths(Context context, boolean isRemovable) {
        List<String> paths = new ArrayList<>();
        StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        try {
            Class<?> volumeCls = Class.forName("android.os.storage.StorageVolume");
            Method getVolumeList = StorageManager.class.getMethod("getVolumeList");
            Method getPath = volumeCls.getMethod("getPath");
            Method isRemovableMethod = volumeCls.getMethod("isRemovable");

            // getVolumeList returns an array, so its elements are read with
            // java.lang.reflect.Array instead of a cast to a typed array.
            Object invoke = getVolumeList.invoke(sm);
            final int length = Array.getLength(invoke);
            for (int i = 0; i < length; i++) {
                Object storageVolume = Array.get(invoke, i);
                String path = (String) getPath.invoke(storageVolume);
                // Passing true collects the removable volumes, false the non-removable ones.
                if (isRemovable == (Boolean) isRemovableMethod.invoke(storageVolume)) {
                    paths.add(path);
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Reflection failures are only printed, so callers get the paths collected before the
        // failure, possibly none, but never null.
        return paths;
    }
}
