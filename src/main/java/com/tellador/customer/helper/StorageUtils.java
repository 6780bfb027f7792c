/*
 * Finds a storage directory path. From API level R on it returns the primary storage volume's
 * directory. On older versions it calls StorageManager.getVolumeList through reflection and
 * returns the path of the first volume whose removability equals the flag. It returns null when no
 * volume matches or a reflective call fails.
 */
package com.tellador.customer.helper;

import android.content.Context;
import android.os.Build;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class StorageUtils {

    public static String getStoragePath(Context context, boolean is_removale) {
        //得到存储设备管理类
        StorageManager mStorageManager = (StorageManager)
                context.getSystemService(Context.STORAGE_SERVICE);
        final int sdk = Build.VERSION.SDK_INT;
        // The removable flag is ignored on this branch; the primary volume is returned either way.
        if (sdk >= Build.VERSION_CODES.R) {
            StorageVolume storageVolume = mStorageManager.getPrimaryStorageVolume();
            return storageVolume.getDirectory().toString();
        }
        Class<?> storageVolumeClazz;
        try {
            //通过反射获取接口的全路径与方法
            storageVolumeClazz = Class.forName("android.os.storage" +
                    ".StorageVolume");
            Method getVolumeList = mStorageManager.getClass().getMethod(
                    "getVolumeList");
            Method getPath = storageVolumeClazz.getMethod("getPath");
            //判断SD卡是否可以移除
            Method isRemovable = storageVolumeClazz.getMethod(
                    "isRemovable");
            //获取SD卡状态
            Method getState = storageVolumeClazz.getMethod("getState");
            //执行通过反射获得的接口与方法，调用后的返回结果的集合
            Object result = getVolumeList.invoke(mStorageManager);
            // With volumes [internal, not removable] and [SD card, removable], passing true skips
            // the first and returns the SD card's path, while passing false returns the internal
            // path.
            for (int i = 0; i<Array.getLength(result); i++) {
                Object storageVolumeElement = Array.get(result, i);
                String path = (String) getPath.invoke(storageVolumeElement);
                String state = (String) getState.invoke(storageVolumeElement);
                boolean removable = (Boolean) isRemovable.invoke(storageVolumeElement);
                if (is_removale == removable) {
                    return path;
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
        // Reached when no volume matches or one of the caught reflection exceptions was thrown.
        return null;
    }

}
